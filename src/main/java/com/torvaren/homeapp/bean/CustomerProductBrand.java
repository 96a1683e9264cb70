/*
 * Carries a brand's name, official web site, phone and its BrandProductCategory as a serializable
 * record with plain accessors and no validation.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 品牌信息
 */
public class CustomerProductBrand implements Serializable{

	private static final long serialVersionUID = 1L;

	private String Name;
	private String OfficialWebSite;
	private String Phone;
	/**
	 * 产品大类对象
	 */
	private BrandProductCategory BrandProductCategory;

	public String getName() {
		return Name;
	}
	public BrandProductCategory getBrandProductCategory() {
		return BrandProductCategory;
	}

	public void setBrandProductCategory(BrandProductCategory brandProductCategory) {
		// The field shares its name with the BrandProductCategory type; Java reads the bare name
		// here as the field, so the assignment stores the argument.
		BrandProductCategory = brandProductCategory;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getOfficialWebSite() {
		return OfficialWebSite;
	}

	public void setOfficialWebSite(String officialWebSite) {
		this.OfficialWebSite = officialWebSite;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}
}
