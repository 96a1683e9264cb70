/*
 * Extends BaseBean with a list of Contract entries that starts as an empty ArrayList. The setter
 * replaces the list reference and accepts null.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondContract extends BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	List<Contract> SecondContracts = new  ArrayList<Contract>();
	public List<Contract> getSecondContracts() {
		return SecondContracts;
	}
	public void setSecondContracts(List<Contract> secondContracts) {
		SecondContracts = secondContracts;
	}

}
