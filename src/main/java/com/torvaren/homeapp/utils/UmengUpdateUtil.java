/*
 * Runs an app update check through the update agent and splits the result into optional and forced
 * updates. It does this by comparing the installed version with a minimum version sent by the
 * server. The constructor reads the installed version once. update() registers callbacks that set
 * minVersion and keep the response, and the dialog-button and back-key handlers read both. A
 * forced update shows the agent's dialog and, on update now, a custom progress dialog whose
 * builder is static so the download callback can move its bar. Refusing a forced update ends the
 * process.
 */
package com.torvaren.homeapp.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.torvaren.homeapp.widget.MyUpdateCustomDialog;
import com.torvaren.homeapp.widget.ProgressDialog1;
import com.torvaren.homeapp.widget.UpdateCustomDialog;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class UmengUpdateUtil
{
    private Context context;
    private ProgressDialog1 mProgressDialog;
    /**
     * Installed version as an integer with its dots removed; it stays 0 if the package lookup
     * fails.
     */
    private int currentVersion;
    /**
     * Stays 0 until an update response arrives, so before then no installed version counts as
     * below the minimum.
     */
    private int minVersion;
    private PackageInfo pinfo;
    private UpdateResponse upResponse;
    public static UpdateCustomDialog.Builder builder;
    public UmengUpdateUtil(Context mContext){
    	this.context = mContext;
    	mProgressDialog = new ProgressDialog1(context);
		mProgressDialog.setTitle("开始");
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// With a forced update pending, the back key exits the app. Otherwise the first
				// press is swallowed so the progress dialog cannot be dismissed.
				if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getRepeatCount() == 0) {
					if(currentVersion < minVersion){
						System.exit(0);    //强制更新不允许取消当前activity的操作
					}else{
						return true;     //拦截返回键
					}
				}
				return false;
			}
		});
        try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			// Example: versionName "2.1.3-beta" gives "2.1.3" and then 213.
			String strVersion = pinfo.versionName.split("-")[0].replace(".", "");
			currentVersion = Integer.parseInt(strVersion);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
    }
    public void update(){
    	UmengUpdateAgent.update(context);  
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setRichNotification(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {  
		    @Override  
		    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {  
		        upResponse = updateInfo;
		        switch (updateStatus) {  
		        case 0:  // 有更新
		        	// 服务端版本格式为 "最新版本-最低版本"
		        	String[] versions = updateInfo.version.split("-");
		        	updateInfo.version = versions[0];
		        	// Example: a server version of "2.2.0-2.1.5" shows "2.2.0" as the latest and
		        	// sets minVersion to 215. An installed 213 is then below it and takes the
		        	// forced path.
		        	String strVersion = versions[1].replace(".", "");
		        	minVersion = Integer.parseInt(strVersion);
		            if (currentVersion < minVersion) {
		            	UmengUpdateAgent.showUpdateDialog(context, updateInfo);
		            }else{
		            	showMyAlertDialog(updateInfo);
		            } 
		            break;  
		        default:  
		            break;  
		        }  
		    }  
		}); 
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {  
		    @Override  
		    public void onClick(int status) {  
		        switch (status) {  

		        case 5:  // 立即更新
		            if (currentVersion < minVersion) {
		            	showAlertDialog(upResponse);
		            } 
		            break;  
		        case 6:  // 以后再说
		            if (currentVersion < minVersion) {
		            	System.exit(0);    //强制更新不允许取消当前activity的操作
		            }
		            break;  
		        default:
		            break;
		        }  
		    }  
		}); 
		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
			
			@Override
			public void OnDownloadUpdate(int progress) {
				// builder is set only once showAlertDialog has run, so downloads started from the
				// optional dialog update no progress bar here.
				if(builder != null){
					builder.updateProgressBar(progress);
				    builder.updateProgressBarMessage("百修宝" + "  " + progress + "%");
				}
			}
			
			@Override
			public void OnDownloadStart() {
				
			}
			
			@Override
			public void OnDownloadEnd(int result, String file) {
				System.out.println(file);
				// Any result other than 1 is reported to the user as a download paused for lack of
				// network.
				if (result != 1) { // 1: 下载成功
					ToastUtils.showToastLong(context, "当前无网络,下载暂停");
				}
			}
		});
    }
	protected void showAlertDialog(UpdateResponse updateInfo) {
		builder = new UpdateCustomDialog.Builder(this.context);
		builder.setUpdateInfo(updateInfo);
		UpdateCustomDialog dialog = builder.create();
		dialog.show();
	}
	protected void showMyAlertDialog(UpdateResponse updateInfo) {
		MyUpdateCustomDialog.Builder builder = new MyUpdateCustomDialog.Builder(this.context);
		MyUpdateCustomDialog dialog = builder.create();
		dialog.show();
		// The content is set on the builder after show(), and this local builder does not replace
		// the static one that the download callback uses.
		builder.setUpdateInfo(updateInfo);
		builder.setUpdateMessage(updateInfo.updateLog);
		builder.setVersionCode("最新版本: " + updateInfo.version);
		builder.setVersionSize(updateInfo.size);
	}
}
