/*
 * Wraps a single Customer on top of BaseBean's contents, with plain accessors.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class CustomerResult extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	Customer Customer;

	public Customer getCustomer() {
		return Customer;
	}

	public void setCustomer(Customer customer) {
		Customer = customer;
	}
}
