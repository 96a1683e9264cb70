/*
 * Stand-in for Baidu's map SDK: told of network and key errors.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
