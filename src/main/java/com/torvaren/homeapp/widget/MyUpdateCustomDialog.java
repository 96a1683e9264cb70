/*
 * Builds the app-update dialog from a fixed layout. A Builder collects text, listeners and an
 * UpdateResponse, and create inflates the layout into an UpdateCustomDialog, looks up its three
 * text views and two buttons, and wires the buttons. The confirm button passes updateInfo to
 * UmengUpdateAgent.startDownload and then dismisses the dialog; the ignore button only dismisses
 * it.
 */
package com.torvaren.homeapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * 更新dialog
 * 
 */
public class MyUpdateCustomDialog extends Dialog {

	public MyUpdateCustomDialog(Context context) {
		super(context);
	}

	public MyUpdateCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each setter returns the Builder so calls can be chained, and the resource-id setters read
	 * their text through the context passed to the constructor.
	 */
	public static class Builder {
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;
		Context context;
		UpdateResponse updateInfo;

		public Builder(Context context) {
			this.context = context;
		}

		private String message;
		private String title;

		/**
		 * Set the Dialog message from String
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			// getText returns a CharSequence, so the cast works only when the resource holds
			// plain, unstyled text.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * @param title
		 * @return
		 */

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		/**
		 * These views are assigned only inside create, so setUpdateMessage, setVersionCode and
		 * setVersionSize must be called after create; before that, the fields are still null.
		 */
		private TextView update_content;
		private TextView version_code;
		private TextView version_size;

		public Builder setUpdateMessage(String update_content) {
			this.update_content.setText(update_content);
			return this;
		}

		public Builder setVersionCode(String version_code) {
			this.version_code.setText(version_code);
			return this;
		}

		public Builder setVersionSize(String version_size) {
			this.version_size.setText(version_size);
			return this;
		}

		private View contentView;

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}
		private Button umeng_update_but_ok;
		private Button umeng_update_but_ignore;

		/**
		 * updateInfo is read when the confirm button is clicked, not when create runs, so a value
		 * set after create still takes effect.
		 */
		public Builder setUpdateInfo(UpdateResponse updateInfo) {
			this.updateInfo = updateInfo;
			return this;
		}

		public UpdateCustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each create call inflates a fresh layout and points the Builder's view fields at it,
			// so later text setters change only the newest dialog.
			final UpdateCustomDialog dialog = new UpdateCustomDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.umeng_update_dialog_view,
					null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			update_content = (TextView) layout
					.findViewById(R.id.update_content);
			version_code = (TextView) layout.findViewById(R.id.version_code);
			version_size = (TextView) layout.findViewById(R.id.version_size);
			umeng_update_but_ok = (Button) layout
					.findViewById(R.id.umeng_update_id_ok);
			umeng_update_but_ignore = (Button) layout
					.findViewById(R.id.umeng_update_id_ignore);
			// The listeners capture the final dialog, so each button dismisses the dialog it
			// belongs to.
			umeng_update_but_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UmengUpdateAgent.startDownload(context, updateInfo);
					dialog.dismiss();
				}
			});
			umeng_update_but_ignore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

	}
}
