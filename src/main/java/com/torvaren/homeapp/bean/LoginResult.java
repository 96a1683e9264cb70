package com.torvaren.homeapp.bean;

/**
 * The server's answer to a login: the customer's profile.
 */
public class LoginResult extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String CustomerId;
	private String Name;
	private String BirthDay;
	private String Mobile;
	private String Password;
	private boolean IsVip;
	private String ProvinceId;
	private String CityId;
	private String CountyId;
	private String AddressDescription;

	public String getCustomerId() {
		return CustomerId;
	}

	public String getName() {
		return Name;
	}

	public String getBirthDay() {
		return BirthDay;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getPassword() {
		return Password;
	}

	public boolean isIsVip() {
		return IsVip;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public String getCityId() {
		return CityId;
	}

	public String getCountyId() {
		return CountyId;
	}

	public String getAddressDescription() {
		return AddressDescription;
	}

}
