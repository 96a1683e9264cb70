package com.torvaren.homeapp.http;

/**
 * A failed plain HTTP request (SimpleHttpRequest), with the reason as its code.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/** No response, or not status 200. */
	public static final int HTTP_REQUEST_EXCEPTION_RESPONSE_NULL = 1;
	/** A response without a body. */
	public static final int HTTP_REQUEST_EXCEPTION_RESPONSE_CONTENT_NULL = 2;
	/** The connection failed. */
	public static final int HTTP_REQUEST_EXCEPTION_IO_ERROR = 3;

	private final int code;

	public HttpException(int code) {
		super("http request failed: " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
