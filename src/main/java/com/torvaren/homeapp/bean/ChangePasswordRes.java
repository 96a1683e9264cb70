/*
 * Serializable success flag and failure reason for a password change. It has the same shape as
 * BaseBean but does not extend it, and getSuccess returns false until set.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 修改密码响应对象
 */
public class ChangePasswordRes implements Serializable {

	private static final long serialVersionUID = 1L;
	String FailureReason;
	boolean Success;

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
