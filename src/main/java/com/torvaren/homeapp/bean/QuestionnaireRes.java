/*
 * Holds one questionnaire record as serializable strings. It keeps the product, repair status and
 * time, answer status, questionnaire type, a comment and its time, the service request id, a date,
 * the completion status and the customer id. Status and type codes stay as strings, so callers
 * compare text values such as those noted beside the fields.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class QuestionnaireRes implements Serializable{
	private static final long serialVersionUID = 1L;
	String ProductId;//string--	部件id--	
	String RepairStatus;//:string	RepairStatus	
	String RepairTime;//:string	RepairTime	
	String QuestionStatus;//:string--	0 未答题 1 已经作答--	
	String QuestionType;//:string--	0 电子问卷 1 说明书--	
	String LatertoComment;//:string--	意见--	
	String LatertoCommentTime;//:string--	意见时间--	
	String CustomerServiceRequestId;//:string--	CSO id--	
	/**
	 * The field is named Date, but its accessors are setCallDate and getCallDate, so bean-style
	 * introspection sees a property named callDate and not date.
	 */
	String Date;//:string--		
	String CompleteStatus;//:string--	Off 未完成 On 完成--
	String CustomerId;
	
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public void setRepairTime(String repairTime) {
		RepairTime = repairTime;
	}
	public void setRepairStatus(String repairStatus) {
		RepairStatus = repairStatus;
	}
	public void setQuestionStatus(String questionStatus) {
		QuestionStatus = questionStatus;
	}
	public void setQuestionType(String questionType) {
		QuestionType = questionType;
	}
	public void setLatertoCommentTime(String latertoCommentTime) {
		LatertoCommentTime = latertoCommentTime;
	}
	public void setLatertoComment(String latertoComment) {
		LatertoComment = latertoComment;
	}
	public void setCustomerServiceRequestId(String customerServiceRequestId) {
		CustomerServiceRequestId = customerServiceRequestId;
	}
	/**
	 * Writes the Date field; the class has no setDate method.
	 */
	public void setCallDate(String date) {
		this.Date = date;
	}
	public void setCompleteStatus(String completeStatus) {
		CompleteStatus = completeStatus;
	}
	public String getProductId() {
		return ProductId;
	}
	public String getRepairStatus() {
		return RepairStatus;
	}
	public String getRepairTime() {
		return RepairTime;
	}
	public String getQuestionStatus() {
		return QuestionStatus;
	}
	public String getQuestionType() {
		return QuestionType;
	}
	public String getLatertoComment() {
		return LatertoComment;
	}
	public String getLatertoCommentTime() {
		return LatertoCommentTime;
	}
	public String getCustomerServiceRequestId() {
		return CustomerServiceRequestId;
	}
	/**
	 * This static accessor always returns 1, the serialization id declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}
	public String getCallDate() {
		return Date;
	}
	public String getCompleteStatus() {
		return CompleteStatus;
	}

}
