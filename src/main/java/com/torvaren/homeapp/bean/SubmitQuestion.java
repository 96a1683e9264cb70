/*
 * Carries a submission outcome as a success flag and a failure reason. The flag defaults to false
 * and is read through getSuccess rather than isSuccess.
 */
package com.torvaren.homeapp.bean;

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
