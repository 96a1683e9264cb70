package com.torvaren.homeapp.auth;

/**
 * The signature that the auth server hands out: the token and secret that sign a request, the
 * once value and the server's time.
 */
public class TSSignatureBean {
	private String token;
	private String secret;
	private String once;
	private String timestamp;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getOnce() {
		return once;
	}

	public void setOnce(String once) {
		this.once = once;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
