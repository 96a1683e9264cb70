/*
 * Holds one health-degree string with plain accessors.
 */
package com.torvaren.homeapp.bean;

public class HealthDegreeRes {
	String HealthDegree;

	public void setHealthDegree(String healthDegree) {
		HealthDegree = healthDegree;
	}

	public String getHealthDegree() {
		return HealthDegree;
	}
}
