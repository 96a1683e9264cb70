/*
 * Looks up the stored test-question status of a pushed message's customer product and compares it
 * with the test status constant. It also provides two ways to start screens: from the held context
 * as a new task, or from the held activity when a result must come back.
 */
package com.torvaren.homeapp.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torvaren.homeapp.bean.PushMessage;
import com.torvaren.homeapp.common.Constants;
import com.torvaren.homeapp.db.dao.T_TestQuestionDao;
import com.torvaren.homeapp.widget.CustomDialog;

public class CheckUpPushBusiness implements View.OnClickListener{
	private Activity activity;
	private Context mContext;
	private T_TestQuestionDao t_TestQuestionDao;
	private PushMessage pushMessage;
	private  ImageView image_exit1;
	public AlertDialog dialog;
	private Gallery gallery_question;
	private CustomDialog.Builder dialogs;
	public CheckUpPushBusiness(Context context,Activity activity){
		this.mContext=context;
		this.activity=activity;
		t_TestQuestionDao=new T_TestQuestionDao(context);
	}
	public void Check(PushMessage pushMessage){
		this.pushMessage=pushMessage;
		
		String status=t_TestQuestionDao.queryTestQuestionStatus(pushMessage.getCustomerProductId());
		
			// The constant is the receiver of equals, so a null status from the query gives false
			// instead of throwing.
			boolean is_Test=Constants.TEST_QUESTION_STATUS.equals(status);
			if(is_Test){
				Bundle bundle=new Bundle();
				bundle.putSerializable("result",pushMessage);
			}
	}
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 跳转到指定页面
	 * 
	 * @param classInd
	 * @param bundle
	 */
	public void qStartActivity(Class classInd, Bundle bundle) {
		
		Intent newIntent = new Intent();
		if (bundle != null)
			newIntent.putExtras(bundle);
		// NEW_TASK lets startActivity succeed when mContext is not an Activity, for example an
		// application context.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		newIntent.setClass(mContext, classInd);
		mContext.startActivity(newIntent);
	}
	public void qStartActivityForResult(Class classInd, Bundle bundle,
			int requestCode) {
		Intent newIntent = new Intent();
		if (bundle != null)
			newIntent.putExtras(bundle);
		newIntent.setClass(mContext, classInd);
		// Goes through activity rather than mContext so the result reaches that activity's
		// onActivityResult with requestCode; activity must therefore be non-null here.
		activity.startActivityForResult(newIntent, requestCode);
	}
}
