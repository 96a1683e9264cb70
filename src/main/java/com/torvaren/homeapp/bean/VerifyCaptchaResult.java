/*
 * Adds a single PvdId string to BaseBean, with a plain getter and setter.
 */
package com.torvaren.homeapp.bean;

public class VerifyCaptchaResult extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String PvdId;

	public String getPvdId() {
		return PvdId;
	}

	public void setPvdId(String pvdId) {
		PvdId = pvdId;
	}
	
}
