package com.torvaren.homeapp.bean;

/**
 * Holds one health degree string. It is null until set, and this class is not Serializable.
 */
public class HealthDegreeRes {
	String HealthDegree;

	public void setHealthDegree(String healthDegree) {
		HealthDegree = healthDegree;
	}

	public String getHealthDegree() {
		return HealthDegree;
	}
}
