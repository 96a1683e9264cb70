package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * A group of price ranges.
 */
public class PriceRangeGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

}
