package com.torvaren.homeapp.auth;

/**
 * The auth server's answer: its code (200 is success), its message and the signature.
 */
public class TSAuthBean {
	private int code;
	private String msg;
	private TSSignatureBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public TSSignatureBean getData() {
		return data;
	}

	public void setData(TSSignatureBean data) {
		this.data = data;
	}
}
