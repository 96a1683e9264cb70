/*
 * Serializable status holder with a success flag, a failure reason and an experience string, each
 * kept as set with no checks.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 点赞返回状态对象
 *
 * @Description:判断点赞是否成功，如不成功返回失败信息（重复提交）
 */
public class ArticleBack implements Serializable {

	private static final long serialVersionUID = 1L;
	String Experience;
	String FailureReason;
	boolean Success;


	public void setSuccess(boolean success) {
		Success = success;
	}

	/**
	 * Returns false until setSuccess is called, as Java defaults boolean fields to false.
	 */
	public boolean getSuccess() {
		return Success;
	}

	public void setFailureReason(String failureReason) {
		FailureReason = failureReason;
	}

	public String getFailureReason() {
		return FailureReason;
	}

	public void setExperience(String experience) {
		Experience = experience;
	}

	public String getExperience() {
		return Experience;
	}

}
