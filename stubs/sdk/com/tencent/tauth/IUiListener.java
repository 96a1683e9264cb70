/*
 * Stand-in for Tencent's QQ SDK: told how a QQ call ended.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
