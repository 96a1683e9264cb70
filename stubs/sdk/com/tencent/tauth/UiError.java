/*
 * Stand-in for Tencent's QQ SDK: an error of a QQ call.
 */
package com.tencent.tauth;

public class UiError {
	public String errorDetail;

	public UiError(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
