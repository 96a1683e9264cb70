/*
 * Holds an id and a used flag. The id is read and written through getArticleId and setArticleId.
 */
package com.torvaren.homeapp.bean;

/**
 * 经验体验图片
 */
public class CheckTestImageResult {

	private String Id;
	private boolean IsUsed;
	public void setArticleId(String id) {
		Id = id;
	}
	public String getArticleId() {
		return Id;
	}
	public void setIsUsed(boolean isUsed) {
		IsUsed = isUsed;
	}
	public boolean getIsUsed() {
		return IsUsed;
	}
}
