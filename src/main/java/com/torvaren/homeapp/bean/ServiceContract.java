/*
 * Holds one service contract as serializable fields: a numeric id, a code, a product id, effective
 * and expiry dates, a hotline area code and number, a project and a service option type. Dates and
 * codes stay as strings with no parsing or checks, and only the id is a long.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

public class ServiceContract implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is a primitive long, so an unset id reads as 0 rather than null; its accessors use the
	 * exact spelling getServiecContractId and setServiecContractId.
	 */
	long ServiecContractId;//long--	维保主键--	
	String Code;//string--	维保号--	
	String ServiceProductId;//string--	产品组份--	
	String EffectDate;//string--	生效日期--	
	String ExpireDate;//string--	失效日期--	
	String ProjectHotLineAreaCode;//string--	拨号地区码--	
	String ProjectHotLineNumber;//:string--	维保热线--	0800或020开头
	String Project; //: 维保项目
	String ServiceOptionType;//	服务级别--
	public String getServiceOptionType() {
		return ServiceOptionType;
	}
	public void setServiceOptionType(String serviceOptionType) {
		ServiceOptionType = serviceOptionType;
	}
	/**
	 * This static accessor always returns 1, the serialization id declared above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getProjectHotLineAreaCode() {
		return ProjectHotLineAreaCode;
	}
	public void setProjectHotLineAreaCode(String projectHotLineAreaCode) {
		ProjectHotLineAreaCode = projectHotLineAreaCode;
	}
	public String getProjectHotLineNumber() {
		return ProjectHotLineNumber;
	}
	public void setProjectHotLineNumber(String projectHotLineNumber) {
		ProjectHotLineNumber = projectHotLineNumber;
	}
	public String getProject() {
		return Project;
	}
	public void setProject(String project) {
		Project = project;
	}
	public long getServiecContractId() {
		return ServiecContractId;
	}
	public void setServiecContractId(long serviecContractId) {
		ServiecContractId = serviecContractId;
	}
	public String getServiceProductId() {
		return ServiceProductId;
	}
	public void setServiceProductId(String serviceProductId) {
		ServiceProductId = serviceProductId;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getEffectDate() {
		return EffectDate;
	}
	public void setEffectDate(String effectDate) {
		EffectDate = effectDate;
	}
	public String getExpireDate() {
		return ExpireDate;
	}
	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
}
