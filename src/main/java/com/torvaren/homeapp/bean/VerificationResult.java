/*
 * Carries a success flag, false by default, and a failure reason string, both private with plain
 * getters and setters.
 */
package com.torvaren.homeapp.bean;

public class VerificationResult {
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public String getFailReason() {
		return FailReason;
	}
	public void setFailReason(String failReason) {
		FailReason = failReason;
	}
	private boolean Success;
	private String FailReason;

}
