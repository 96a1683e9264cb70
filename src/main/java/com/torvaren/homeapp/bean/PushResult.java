package com.torvaren.homeapp.bean;

/**
 * Package-private, so only classes in com.torvaren.homeapp.bean can name this type.
 */
class PushResult extends BaseBean {
	private String DeviceId;

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

}
