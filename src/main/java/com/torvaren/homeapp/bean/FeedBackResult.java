/*
 * Reports a call's outcome as a success flag plus a failure reason string, with no logic beyond
 * setters and getters.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class FeedBackResult implements Serializable {
	private static final long serialVersionUID = 1L;
	boolean Success;
	String FailureReason;

	public void setSuccess(boolean success) {
		Success = success;
	}

	public boolean getSuccess() {
		return Success;
	}

	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}

	public String getFailureReason() {
		return FailureReason;
	}
}
