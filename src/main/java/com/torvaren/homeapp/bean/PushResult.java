/*
 * A package-private extension of BaseBean that adds only a device id string, with a getter and a
 * setter.
 */
package com.torvaren.homeapp.bean;

class PushResult extends BaseBean {
	private String DeviceId;

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

}
