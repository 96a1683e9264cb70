/*
 * Holds a list of Address entries on top of BaseBean's contents.
 */
package com.torvaren.homeapp.bean;

import java.util.ArrayList;

/** 立即购点评 店地址的实体 */
public class GotoGradeAddress extends BaseBean {
	private static final long serialVersionUID = 1L;

	private ArrayList<Address> Addresses = new ArrayList<Address>();

	/**
	 * The accessors are named for a single address but read and replace the whole Addresses list.
	 */
	public void setAddress(ArrayList<Address> address) {
		Addresses = address;
	}

	public ArrayList<Address> getAddress() {
		return Addresses;
	}
}
