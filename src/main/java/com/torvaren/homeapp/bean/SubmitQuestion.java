package com.torvaren.homeapp.bean;

/**
 * A default instance reports Success false with a null FailureReason. The boolean uses getSuccess,
 * not isSuccess.
 */
public class SubmitQuestion {
	public void setSuccess(boolean success) {
		Success = success;
	}
	public boolean getSuccess() {
		return Success;
	}
	boolean Success;
	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}
	String FailureReason;
	public String getFailureReason() {
		return FailureReason;
	}
	
}
