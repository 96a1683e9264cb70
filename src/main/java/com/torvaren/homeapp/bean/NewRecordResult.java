/*
 * Carries a success flag, a customer product id, a last update time, a brand bean and a failure
 * reason as serializable fields. Each starts as null or false and changes only through its setter,
 * with no checks.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class NewRecordResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private CustomerProductBrand Brand;
	
	private boolean Success;
	
	private String  CustomerProductId;
	
	private String LastUpdateTime;
	
	private String  FailureReason;

	public CustomerProductBrand getBrand() {
		return Brand;
	}

	public void setBrand(CustomerProductBrand brand) {
		Brand = brand;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public String getCustomerProductId() {
		return CustomerProductId;
	}

	public void setCustomerProductId(String customerProductId) {
		CustomerProductId = customerProductId;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getFailureReason() {
		return FailureReason;
	}

	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}
}
