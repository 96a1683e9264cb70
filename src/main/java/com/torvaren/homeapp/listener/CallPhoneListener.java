/*
 * Callback that receives a phone number string when it changes.
 */
package com.torvaren.homeapp.listener;

public interface CallPhoneListener {
	public void PhoneNumberChange(String phone_number);
}
