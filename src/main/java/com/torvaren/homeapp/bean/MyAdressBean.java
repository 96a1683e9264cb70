package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * A repair station's address and its position (LocationX the longitude, LocationY the latitude).
 */
public class MyAdressBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String LocationX = "";
	private String LocationY = "";
	private String AdressDesc = "";

	public String getLocationX() {
		return LocationX;
	}

	public String getLocationY() {
		return LocationY;
	}

	public String getAdressDesc() {
		return AdressDesc;
	}
}
