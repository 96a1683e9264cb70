/*
 * Adds one device id string to what BaseBean carries.
 */
package com.torvaren.homeapp.bean;

public class DeviceResult extends BaseBean {

    private static final long serialVersionUID = -3473373662798603261L;

    private String DeviceId;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

}
