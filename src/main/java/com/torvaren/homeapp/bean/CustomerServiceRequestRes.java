/*
 * Reports the outcome of a service-request call: a success flag, a failure reason and the id of
 * the created request, each with a plain setter and getter.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class CustomerServiceRequestRes implements Serializable {
	private static final long serialVersionUID = 1L;
	boolean Success;
	String FailureReason;
	String CustomerServiceRequestId;
	
	public void setSuccess(boolean success) {
		Success = success;
	}

	/**
	 * The boolean getter is named getSuccess rather than isSuccess.
	 */
	public boolean getSuccess() {
		return Success;
	}

	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}

	public String getFailureReason() {
		return FailureReason;
	}
	
	public void setCustomerServiceRequestId(String customerServiceRequestId) {
		CustomerServiceRequestId = customerServiceRequestId;
	}

	public String getCustomerServiceRequestId() {
		return CustomerServiceRequestId;
	}
}
