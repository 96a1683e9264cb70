/*
 * Common status holder with a success flag and a failure reason, extended by ArticleDetial,
 * BrandInfo and BrandInfoImg.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 基本JSON返回状态对象
 * 
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean Success;
	private String FailureReason;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public String getFailureReasion() {
		return FailureReason;
	}

	public void setFailureReasion(String failureReasion) {
		FailureReason = failureReasion;
	}

}
