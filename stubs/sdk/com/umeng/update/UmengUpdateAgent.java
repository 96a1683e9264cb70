/*
 * Stand-in for Umeng's update SDK (com.umeng.update.UmengUpdateAgent), which no registry serves.
 * The update server can't be had: a check answers "no update" (1) unless the system properties
 * homeapp.update.latest and homeapp.update.min name the latest and the minimum version; then it answers
 * 0 with an UpdateResponse whose version is "latest-min", the form the app parses. The answer comes
 * on the main thread after the caller returns, as the real check answers from the network. No new
 * version can be downloaded here: a download starts and ends at once without a file.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String latest = System.getProperty("homeapp.update.latest");
				String min = System.getProperty("homeapp.update.min");
				if (updateListener == null) {
					return;
				}
				if (latest == null || min == null) {
					updateListener.onUpdateReturned(1, null);
					return;
				}
				UpdateResponse response = new UpdateResponse();
				response.version = latest + "-" + min;
				response.updateLog = "版本 " + latest;
				response.size = "";
				updateListener.onUpdateReturned(0, response);
			}
		});
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	/**
	 * Ignored: checks run on any network, unlike the real agent, which with this set checks only
	 * over Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/**
	 * Ignored: with auto popup on, the real agent shows its own dialog when an update is found;
	 * here a dialog appears only through showUpdateDialog.
	 */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setRichNotification(boolean rich) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	/** The library's own prompt: "update now" reports 5 to the dialog listener, "not now" 6. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version).setMessage(response.updateLog)
				.setPositiveButton("立即更新", new ButtonListener(5)).setNegativeButton("以后再说", new ButtonListener(6))
				.show();
	}

	public static void startDownload(Context context, UpdateResponse response) {
		if (downloadListener != null) {
			downloadListener.OnDownloadStart();
			downloadListener.OnDownloadEnd(0, null);
		}
	}

	private static class ButtonListener implements DialogInterface.OnClickListener {
		private final int status;

		ButtonListener(int status) {
			this.status = status;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			if (dialogListener != null) {
				dialogListener.onClick(status);
			}
		}
	}
}
