package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * The customer's address on a repair order.
 */
public class MyCustomerAdressBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String AdressDesc = "";

	public String getAdressDesc() {
		return AdressDesc;
	}
}
