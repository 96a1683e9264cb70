/*
 * Holds one push message as a serializable bean. It keeps the id, title, message text, type,
 * document id, button type and an icon flag, together with the user, customer and product it
 * refers to and a read marker. Each field has a plain getter and setter, and nothing is validated
 * or derived.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;
	private String Message;
	private String Title;//消息标题
	private String PushMessageType;
	private String DocumentId;
	/**
	 * This primitive flag defaults to false and is read through isIconDisplay.
	 */
	private boolean IconDisplay;
	private String AppButtonType;

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPushMessageType() {
		return PushMessageType;
	}
	public void setPushMessageType(String pushMessageType) {
		PushMessageType = pushMessageType;
	}
	public String getDocumentId() {
		return DocumentId;
	}
	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}
	public boolean isIconDisplay() {
		return IconDisplay;
	}
	public void setIconDisplay(boolean iconDisplay) {
		IconDisplay = iconDisplay;
	}
	public String getAppButtonType() {
		return AppButtonType;
	}
	public void setAppButtonType(String appButtonType) {
		AppButtonType = appButtonType;
	}
	private String UserId;
	/**
	 * The read marker is a String rather than a boolean, so code that checks it must compare text
	 * values instead of testing a flag.
	 */
	private String UnRead;//0 未读 1 已读
	private String CustomerProductId;
	private String CustomerId;
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getUnRead() {
		return UnRead;
	}
	public void setUnRead(String unRead) {
		UnRead = unRead;
	}
	public String getCustomerProductId() {
		return CustomerProductId;
	}
	public void setCustomerProductId(String customerProductId) {
		CustomerProductId = customerProductId;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	

}
