/*
 * Extends BaseBean with one account id string, which is set and read through plain accessors.
 */
package com.torvaren.homeapp.bean;

public class VerifyCaptchaTwoResult extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String AccountId;

	public String getAccountId() {
		return AccountId;
	}

	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	
}
