/*
 * Carries a result with a success flag, a failure reason, an experience string and a health degree
 * string, each package-private with plain accessors and no validation.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class TestUseBack implements Serializable {
	String Experience;
	String FailureReason;
	/**
	 * The health degree is a String, so a caller that needs a numeric value must parse it.
	 */
	String HealthDegree;
	public void setExperience(String experience) {
		Experience = experience;
	}

	public String getExperience() {
		return Experience;
	}

	boolean Success;
	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}
	public String getFailureReason() {
		return FailureReason;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public boolean getSuccess() {
		return Success;
	}
	public void setHealthDegree(String healthDegree) {
		this.HealthDegree = healthDegree;
	}
	public String getHealthDegree() {
		return HealthDegree;
	}
	private static final long serialVersionUID = 1L;
	
}
