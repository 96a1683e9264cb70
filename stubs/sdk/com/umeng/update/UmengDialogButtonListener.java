/*
 * Stand-in for Umeng's update SDK: told which button of its update dialog was tapped (5: update now, 6: not now).
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
