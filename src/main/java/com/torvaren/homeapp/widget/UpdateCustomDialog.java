package com.torvaren.homeapp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * The update prompt that MyUpdateCustomDialog.Builder makes, and the forced update's own
 * dialog: the new version, downloaded at once, with the download's progress (layout
 * update_dialog).
 */
public class UpdateCustomDialog extends MyUpdateCustomDialog {

	public UpdateCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private UpdateResponse updateInfo;
		private ProgressBar progressBar;
		private TextView progressMessage;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setUpdateInfo(UpdateResponse updateInfo) {
			this.updateInfo = updateInfo;
			return this;
		}

		/** The dialog, which starts the download of the new version as it is made. */
		public UpdateCustomDialog create() {
			UpdateCustomDialog dialog = new UpdateCustomDialog(context, R.style.Dialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
			progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
			progressMessage = (TextView) layout.findViewById(R.id.update_content);
			progressMessage.setText("最新版本: " + updateInfo.version);
			dialog.setCancelable(false);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			UmengUpdateAgent.startDownload(context, updateInfo);
			return dialog;
		}

		public void updateProgressBar(int progress) {
			progressBar.setProgress(progress);
		}

		public void updateProgressBarMessage(String message) {
			progressMessage.setText(message);
		}
	}
}
