/*
 * Holds the detail of one work order as a serializable bean: most scalar values are strings, and
 * one flag is a boolean. The address, engineer, node and warranty card are nested beans, and the
 * activities are a list. The no-argument constructor fills each nested object and the list with
 * fresh empty instances, so getters on such a bean return non-null values until a setter replaces
 * them. The full constructor stores whatever references it receives, nulls included. Getters hand
 * back the stored references themselves, so changing a returned nested bean or list changes this
 * bean too.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyWorkorderDetialBean implements Serializable {
	
	private MyAspNodeBean AspNode;
	/**
	 * The accessors getContectPhonNumberr and setContectPhonNumberr use this exact spelling, so
	 * anything that maps values by name must match it.
	 */
	private String ContectPhonNumberr;
	private String CreateTime;
	private String CsoCode;
	private String CsoId;
	private String CsoStatus ;
	private MyCustomerAdressBean CustomerAddress;
	private String CustomerName;
	private MyEngineerBean Engineer;
	private String Model;
	/**
	 * This is a primitive boolean rather than a String, so it reads as false when never set and is
	 * read through isQuestionarerAble.
	 */
	private boolean QuestionarerAble;
	private String ReturnPart;
	private String ServiceContractItemId;
	private String ServiceMeasure;
	/**
	 * The fee is kept as a String and no arithmetic is done on it here, so a caller that sums or
	 * compares fees must parse it first.
	 */
	private String TotalFee;
	private String TroublePhenomenonDescription;
	/**
	 * This is an ordered list; the no-argument constructor starts it empty rather than null.
	 */
	private ArrayList<MyRepairSchedulesBean> CsoActivities;
	private MyWarrantyCardBean WarrantyCard;
	/**
	 * This is the explicit id for Java serialization; keeping it fixed means adding or removing a
	 * field does not by itself make older serialized data fail the version check.
	 */
	private static final long serialVersionUID = 1L;
	
	/***
	 * 默认构造
	 */
	public MyWorkorderDetialBean()
	{
		 // Allocating the nested beans here means getters on a default-built instance return empty
		 // objects instead of null, which the full constructor does not guarantee.
		 AspNode = new MyAspNodeBean();
		 CustomerAddress = new MyCustomerAdressBean();
		 Engineer = new MyEngineerBean();
		 CsoActivities = new ArrayList<MyRepairSchedulesBean>();
		 WarrantyCard = new MyWarrantyCardBean();
		 
	}
	/****
	 * 带构造方法
	 * @param AspNode asnNode属性
	 * @param ContectPhonNumberr ContectPhonNumberr属性
	 * @param CreateTime CreateTime属性
	 * @param CsoCode CsoCode属性
	 * @param CsoId CsoId属性
	 * @param CsoStatus CsoStatus属性
	 * @param CustomerAddress 地址属性
	 * @param CustomerName CustomerName属性
	 * @param Engineer Engineer属性
	 * @param Model  model属性
	 * @param QuestionarerAble QuestionarerAble属性
	 * @param ReturnPart ReturnPart属性
	 * @param ServiceContractItemId ServiceContractItemId属性
	 * @param ServiceMeasure ServiceMeasure属性
	 * @param TotalFee TotalFee属性
	 * @param TroublePhenomenonDescription 故障描述
	 * @param CsoActivities  维保时间
	 * @param WarrantyCard 维修卡
	 */
	public MyWorkorderDetialBean(MyAspNodeBean AspNode,String ContectPhonNumberr,String CreateTime,String CsoCode,String CsoId,String CsoStatus,
			MyCustomerAdressBean CustomerAddress,String CustomerName,MyEngineerBean Engineer,String Model,
			boolean QuestionarerAble,String ReturnPart,String ServiceContractItemId,String ServiceMeasure,String TotalFee,
			String TroublePhenomenonDescription,ArrayList<MyRepairSchedulesBean> CsoActivities,MyWarrantyCardBean WarrantyCard)
	{
		// Each argument reference is stored as-is, with no null check and no copy, so the caller's
		// list and nested beans are shared with this instance.
		this.AspNode = AspNode ;
		this.ContectPhonNumberr = ContectPhonNumberr;
		this.CreateTime = CreateTime;
		this.CsoCode = CsoCode;
		this.CsoId = CsoId;
		this.CsoStatus = CsoStatus;
		this.CustomerAddress = CustomerAddress;
		this.CustomerName = CustomerName;
		this.Engineer = Engineer;
		this.Model = Model;
		this.QuestionarerAble = QuestionarerAble;
		this.ReturnPart = ReturnPart;
		this.ServiceContractItemId = ServiceContractItemId;
		this.ServiceMeasure = ServiceMeasure;
		this.TotalFee = TotalFee;
		this.TroublePhenomenonDescription = TroublePhenomenonDescription;
		this.CsoActivities = CsoActivities;
		this.WarrantyCard = WarrantyCard;
	}

	public MyAspNodeBean getAspNode() {
		return AspNode;
	}

	public void setAspNode(MyAspNodeBean aspNode) {
		AspNode = aspNode;
	}

	public String getContectPhonNumberr() {
		return ContectPhonNumberr;
	}

	public void setContectPhonNumberr(String contectPhonNumberr) {
		ContectPhonNumberr = contectPhonNumberr;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getCsoCode() {
		return CsoCode;
	}

	public void setCsoCode(String csoCode) {
		CsoCode = csoCode;
	}

	public String getCsoId() {
		return CsoId;
	}

	public void setCsoId(String csoId) {
		CsoId = csoId;
	}

	public String getCsoStatus() {
		return CsoStatus;
	}

	public void setCsoStatus(String csoStatus) {
		CsoStatus = csoStatus;
	}

	public MyCustomerAdressBean getCustomerAddress() {
		return CustomerAddress;
	}

	public void setCustomerAddress(MyCustomerAdressBean customerAddress) {
		CustomerAddress = customerAddress;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public MyEngineerBean getEngineer() {
		return Engineer;
	}

	public void setEngineer(MyEngineerBean engineer) {
		Engineer = engineer;
	}

	public String getModel() {
		return Model;
	}

	public void setModel(String model) {
		Model = model;
	}

	public boolean isQuestionarerAble() {
		return QuestionarerAble;
	}

	public void setQuestionarerAble(boolean questionarerAble) {
		QuestionarerAble = questionarerAble;
	}

	public String getReturnPart() {
		return ReturnPart;
	}

	public void setReturnPart(String returnPart) {
		ReturnPart = returnPart;
	}

	public String getServiceContractItemId() {
		return ServiceContractItemId;
	}

	public void setServiceContractItemId(String serviceContractItemId) {
		ServiceContractItemId = serviceContractItemId;
	}

	public String getServiceMeasure() {
		return ServiceMeasure;
	}

	public void setServiceMeasure(String serviceMeasure) {
		ServiceMeasure = serviceMeasure;
	}

	public String getTotalFee() {
		return TotalFee;
	}

	public void setTotalFee(String totalFee) {
		TotalFee = totalFee;
	}

	public String getTroublePhenomenonDescription() {
		return TroublePhenomenonDescription;
	}

	public void setTroublePhenomenonDescription(String troublePhenomenonDescription) {
		TroublePhenomenonDescription = troublePhenomenonDescription;
	}

	/**
	 * Returns the list held by this bean, not a copy, so adding to or removing from the result
	 * changes this bean.
	 */
	public ArrayList<MyRepairSchedulesBean> getCsoActivities() {
		return CsoActivities;
	}

	public void setCsoActivities(ArrayList<MyRepairSchedulesBean> csoActivities) {
		CsoActivities = csoActivities;
	}

	public MyWarrantyCardBean getWarrantyCard() {
		return WarrantyCard;
	}

	public void setWarrantyCard(MyWarrantyCardBean warrantyCard) {
		WarrantyCard = warrantyCard;
	}

	/**
	 * This static accessor always returns 1, the serialization id declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// The text joins status, code and time; a null field prints as "null". For example, status
		// "A", code "C1" and time "T" give "A,code:C1,timeT", because no separator follows the
		// literal "time".
		return CsoStatus + ",code:" + CsoCode + ",time" + CreateTime;
	}
}
