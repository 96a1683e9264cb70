/*
 * Carries a registration outcome: a success flag, a customer id, a failure reason and a VIP flag,
 * each with a getter and a setter. A package-private Customer field is also declared, and it has
 * no accessors.
 */
package com.torvaren.homeapp.bean;

public class RegisterResult {
    private static final long serialVersionUID = 1L;
    String CustomerId;
    boolean Success;
    String  FailureReason;
    
	boolean Is_Vip;
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	Customer Customer;
	
	public boolean isIs_Vip() {
		return Is_Vip;
	}
	public void setIs_Vip(boolean is_Vip) {
		Is_Vip = is_Vip;
	}
	public String getFailureReason() {
		return FailureReason;
	}
	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}


}
