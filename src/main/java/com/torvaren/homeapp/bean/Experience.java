/*
 * Serializable holder for one experience string, with a plain setter and getter.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class Experience implements Serializable {
	private static final long serialVersionUID = 1L;

	String Experience;

	public void setExperience(String experience) {
		Experience = experience;
	}

	public String getExperience() {
		return Experience;
	}
}
