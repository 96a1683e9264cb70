/*
 * Reports a success flag, a failure reason and a remaining count as a string. No serialVersionUID
 * is declared, so the JVM computes one from the class shape.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class DisabledRecordResult implements Serializable{

	private boolean Success;
	private String FailureReason;
	private String Remain;

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean Success) {
		this.Success = Success;
	}

	public String getFailureReason() {
		return FailureReason;
	}

	public void setFailureReason(String FailureReason) {
		this.FailureReason = FailureReason;
	}

	public String getRemain() {
		return Remain;
	}

	public void setRemain(String Remain) {
		this.Remain = Remain;
	}
}
