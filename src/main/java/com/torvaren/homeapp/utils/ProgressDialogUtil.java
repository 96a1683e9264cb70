/*
 * Wraps a single ProgressDialog created in the constructor, which shows a spinner with no progress
 * value. Callers build it, may adjust the title, message or cancel listener, and then pair
 * showProgress with closeProgress.
 */
package com.torvaren.homeapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtil {
    private ProgressDialog pd;
    
    /**
     * 
     * @param context
     * @param title R.string.title
     * @param msg  R.string.msg
     */
    public ProgressDialogUtil(Context context, int title, int msg) {
        pd = new ProgressDialog(context);

        // -100 means skip: for example new ProgressDialogUtil(ctx, -100, R.string.msg) shows a
        // message but no title.
        if(title != -100)
        	pd.setTitle(title);
        if(msg != -100)
        	pd.setMessage(context.getResources().getText(msg));
        pd.setCancelable(true);
        // Because the dialog is cancelable, the back key can close it, which runs the listener
        // passed to setOnCancelListener.
        pd.setIndeterminate(true);
    }

    public void setMessage(String msg){
        if(pd != null){
        	pd.setMessage(msg);
        }
    }
    
    public void setTitle(String title){
    	if(pd != null){
        	pd.setTitle(title);
        }
    }
    
    public void showProgress() {
        if (pd != null){
        // The isShowing check keeps repeated calls from showing it twice, and any RuntimeException
        // from show is swallowed.
        if(!pd.isShowing()){
            try{
	        	pd.show();
	        } catch(RuntimeException e){}
        }
        }
    }

    public void closeProgress() {
        if (pd != null){
        if (pd.isShowing()){
            try{
	        	pd.dismiss();
            } catch(RuntimeException e){}
        }
        }
    }
    
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
    	if (pd != null){
    		pd.setOnCancelListener(onCancelListener);
    	}
    }
}
