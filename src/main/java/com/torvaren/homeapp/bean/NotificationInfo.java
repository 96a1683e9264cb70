/*
 * Holds one notification entry as serializable state: the ids, type, message text, title and
 * creation time are strings, plus a delete flag and a read flag. Each field has a plain getter and
 * setter with no checks.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class NotificationInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Id;
	private String DocumentId;
	private String CustomerProductId;
	private String PushMessageType;
	private String Message;
	/**
	 * The creation time is stored as an unparsed String, so ordering by it or comparing it is left
	 * to the caller.
	 */
	private String Created;
	private String Title;
	/**
	 * This flag defaults to false, and its accessors isIs_delete and setIs_delete take their names
	 * from the field as written.
	 */
	private boolean is_delete;
	/**
	 * The explicit false equals the boolean default, so a new entry reads as unread until
	 * setIsRead(true) is called.
	 */
	private boolean IsRead = false;//是否已读
	public boolean isIs_delete() {
		return is_delete;
	}
	public void setIs_delete(boolean is_delete) {
		this.is_delete = is_delete;
	}
	public boolean isIsRead() {
		return IsRead;
	}
	public void setIsRead(boolean isRead) {
		IsRead = isRead;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getDocumentId() {
		return DocumentId;
	}
	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}
	public String getCustomerProductId() {
		return CustomerProductId;
	}
	public void setCustomerProductId(String customerProductId) {
		CustomerProductId = customerProductId;
	}
	public String getPushMessageType() {
		return PushMessageType;
	}
	public void setPushMessageType(String pushMessageType) {
		PushMessageType = pushMessageType;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getCreated() {
		return Created;
	}
	public void setCreated(String created) {
		Created = created;
	}
}
