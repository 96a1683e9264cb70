package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A customer: the profile that the server keeps and the Customer table holds, one property a column.
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	private String CustomerId;
	private String Name;
	private String Email;
	private String Mobile;
	private String Password;
	private String Account;
	private String BirthDay;
	private String ProvinceId;
	private String CityId;
	private String CountyId;
	private String AddressDescription;
	private String Experience;
	private boolean IsVip;
	private String access_token;
	private String expires_in;
	private List<Contract> Contracts;

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getBirthDay() {
		return BirthDay;
	}

	public void setBirthDay(String birthDay) {
		BirthDay = birthDay;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCountyId() {
		return CountyId;
	}

	public void setCountyId(String countyId) {
		CountyId = countyId;
	}

	public String getAddressDescription() {
		return AddressDescription;
	}

	public void setAddressDescription(String addressDescription) {
		AddressDescription = addressDescription;
	}

	public String getExperience() {
		return Experience;
	}

	public void setExperience(String experience) {
		Experience = experience;
	}

	public boolean isIsVip() {
		return IsVip;
	}

	public void setIsVip(boolean isVip) {
		IsVip = isVip;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setContracts(List<Contract> contracts) {
		Contracts = contracts;
	}

	/** IsVip as the Customer table stores it, "true" or "false". */
	public String getVip() {
		return String.valueOf(IsVip);
	}

	public void setVip(String vip) {
		IsVip = "true".equals(vip);
	}
}
