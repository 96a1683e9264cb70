/*
 * Holds an agreement text and an update flag; the flag defaults to false and is read through
 * getIsUpdate.
 */
package com.torvaren.homeapp.bean;

/**
 * 用户协议接收
 */
public class UserProtoolRes {
	String Agreement;
	boolean IsUpdate;
    public void setAgreement(String agreement) {
    	Agreement = agreement;
    }
    public String getAgreement() {
		return Agreement;
	}
	public void setIsUpdate(boolean isUpdate) {
		IsUpdate = isUpdate;
	}
	public boolean getIsUpdate() {
		return IsUpdate;
	}
}
