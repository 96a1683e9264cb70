/*
 * Serializable record of one article entry: id, two product category ids, title, comment, text,
 * type, creation and last-update times, and two flags. Every field, the flags included, is a
 * String kept exactly as set, with no parsing and no default but null.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class CheckTestResult implements Serializable {

	private static final long serialVersionUID = 1L;
	String Id;
	String ProductCategory1Id;
	String ProductCategory2Id;
	String Title;
	String Comment;
	String Text;
	String Type;
	String CreateTime;
	String LastUpdateTime;
	String IsRecomment;
	String IsRead;

    public void setId(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }

	public void setProductCategory1Id(String productCategory1Id) {
		ProductCategory1Id = productCategory1Id;
	}

	public String getProductCategory1Id() {
		return ProductCategory1Id;
	}

	public void setProductCategory2Id(String productCategory2Id) {
		ProductCategory2Id = productCategory2Id;
	}

	public String getProductCategory2Id() {
		return ProductCategory2Id;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTitle() {
		return Title;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public String getComment() {
		return Comment;
	}

	public void setText(String text) {
		Text = text;
	}

	public String getText() {
		return Text;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getType() {
		return Type;
	}

	/**
	 * Times are raw strings, so sorting or comparing by CreateTime or LastUpdateTime needs parsing
	 * first.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	/**
	 * IsRecomment and IsRead are strings, not booleans. Callers must agree on the text values, and
	 * an unset flag is null, not false.
	 */
	public void setIsRecomment(String isRecomment) {
		IsRecomment = isRecomment;
	}

	public String getIsRecomment() {
		return IsRecomment;
	}

	public void setIsRead(String isRead) {
		IsRead = isRead;
	}

	public String getIsRead() {
		return IsRead;
	}
}
