/*
 * Bundles a list of CustomerProduct records with one Customer so both travel together as a single
 * serializable object.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 产品list和服务上门的保卡信息 
 * 
 */
public class CustomerProductList implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Begins empty rather than null, so callers can iterate at once; the setter may swap in any
	 * list, including null.
	 */
	private List<CustomerProduct> CustomerProductsData = new ArrayList<CustomerProduct>();
	private Customer Customer;


	public List<CustomerProduct> getCustomerProductsData() {
		return CustomerProductsData;
	}

	public void setCustomerProductsData(List<CustomerProduct> customerProductsData) {
		this.CustomerProductsData = customerProductsData;
	}

	public Customer getCustomer() {
		return Customer;
	}

	public void setCustomer(Customer customer) {
		this.Customer = customer;
	}

}
