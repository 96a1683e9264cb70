/*
 * Checked exception for the auth flow that carries an int code along with the message and cause.
 * Any constructor without a code argument leaves the code at TS_AUTH_EXCEPTION_UNKOWN_ERROR.
 */
package com.torvaren.homeapp.auth;

public class TSAuthException extends Exception {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 未知的异常类型 
	 */
	public static int TS_AUTH_EXCEPTION_UNKOWN_ERROR = 0;
	/**
	 * Json解析错误
	 */
	public static int TS_AUTH_EXCEPTION_JSON_PARSE_ERROR = 1; 
	/**
	 * Json对象映射错误
	 */
	public static int TS_AUTH_EXCEPTION_JSON_MAPPING_ERROR = 2; 
	/**
	 * IO错误
	 */
	public static int TS_AUTH_EXCEPTION_IO_ERROR = 3; 
	/**
	 * 链接超时错误
	 */
	public static int TS_AUTH_EXCEPTION_CONNECT_TIMEOUT = 4; 
	
	/**
	 * 异常Code
	 */
	private int code =  TS_AUTH_EXCEPTION_UNKOWN_ERROR;

	public TSAuthException() {
		super();
	}
	
	public TSAuthException(int code) {
		super();
		this.code = code;
	}
	public TSAuthException(Exception e) {
		super(e);
	}
	public TSAuthException(Exception e, int code) {
		super(e);
		this.code = code;
	}
	public TSAuthException(String message,Exception e) {
		super(message,e);
	}
	public TSAuthException(String message,Exception e, int code) {
		super(message,e);
		this.code = code;
	}
	/**
	 * Returns the code given at construction or by setCode. Compare it against the
	 * TS_AUTH_EXCEPTION_* constants to tell failure kinds apart.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
