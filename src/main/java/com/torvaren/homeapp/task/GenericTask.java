/*
 * Runs a subclass's _doInBackground on AsyncTask's worker thread. Each step of the task (start,
 * progress, result, cancel) goes to one optional TaskListener on the main thread, and with no
 * listener set the steps are simply dropped. Set the listener before execute, or onPreExecute will
 * not reach it.
 */
package com.torvaren.homeapp.task;

import android.os.AsyncTask;

import java.util.Observable;
import java.util.Observer;

/**
 * An AsyncTask whose work is done by _doInBackground and whose steps are reported to its
 * TaskListener. It observes the TaskManager.
 */
public abstract class GenericTask extends AsyncTask<Object, Object, TaskResult> implements Observer {

	private TaskListener mListener;

	private boolean isCancelable = true;

	protected abstract TaskResult _doInBackground(Object... params);

	public void setListener(TaskListener taskListener) {
		mListener = taskListener;
	}

	public void setCancelable(boolean flag) {
		isCancelable = flag;
	}

	@Override
	protected TaskResult doInBackground(Object... params) {
		// The subclass's work runs here on the worker thread, and its result goes on to
		// onPostExecute.
		return _doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null) {
			mListener.onPreExecute(this);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (mListener != null) {
			// Only the first progress value is passed on, or null when publishProgress was given
			// none.
			mListener.onProgressUpdate(this, values.length > 0 ? values[0] : null);
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		if (mListener != null) {
			mListener.onPostExecute(this, result);
		}
	}

	@Override
	protected void onCancelled() {
		if (mListener != null) {
			mListener.onCancelled(this);
		}
	}

	/** The TaskManager that it observes notifies nothing. */
	@Override
	public void update(Observable observable, Object data) {
	}
}
