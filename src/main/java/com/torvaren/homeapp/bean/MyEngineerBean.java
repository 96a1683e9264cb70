package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * The engineer of a repair order.
 */
public class MyEngineerBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id = "";
	private String Name = "";
	private String Gender = "";
	private String Age = "";
	private String ExtensionNumber = "";
	private String ServicePhoneNumber = "";

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getGender() {
		return Gender;
	}

	public String getAge() {
		return Age;
	}

	public String getExtensionNumber() {
		return ExtensionNumber;
	}

	public String getServicePhoneNumber() {
		return ServicePhoneNumber;
	}
}
