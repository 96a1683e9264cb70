/*
 * Callback that receives the chosen province, city and county names as strings.
 */
package com.torvaren.homeapp.listener;

public interface ChooseAddressListener {
	public void currentaddress(String province, String city,String county);
}
