package com.torvaren.homeapp.bean;

public class VerifyCaptchaResult extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored as given and null until set. Nothing here checks its format.
	 */
	private String PvdId;

	public String getPvdId() {
		return PvdId;
	}

	public void setPvdId(String pvdId) {
		PvdId = pvdId;
	}
	
}
