/*
 * Serializable record that ties a brand id to a product category id. It adds a warranty phone,
 * description, website, last-update time, factory warranty and its own row id. The ids are
 * primitive longs, so unset values read as 0, and the text fields stay null until set.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 品牌,品牌种类id映射表
 *
 * 
 */
public class BrandProductCategoryMapping implements Serializable {

	private static final long serialVersionUID = 1L;
	// 品牌id
	private long BrandId;

	// 品牌种类id
	private long ProductCategoryId;

	// 质保电话
	private String PhoneNo;

	// 品牌简介
	private String Description;

	// 品牌官网
	private String OfficialWebsite;

	// 最后更新时间
	private String LastUpdate;

	// 出厂质保
	private String FactoryWarranty;
	// 数据表id
	private long Row_id;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getOfficialWebsite() {
		return OfficialWebsite;
	}

	public String getFactoryWarranty() {
		return FactoryWarranty;
	}

	public void setFactoryWarranty(String factoryWarranty) {
		FactoryWarranty = factoryWarranty;
	}

	public String getLastUpdate() {
		return LastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		LastUpdate = lastUpdate;
	}

	public void setOfficialWebsite(String officialWebsite) {
		OfficialWebsite = officialWebsite;
	}

	/**
	 * Row_id is kept independently of BrandId and ProductCategoryId, and setting one never touches
	 * the others.
	 */
	public long getRow_id() {
		return Row_id;
	}

	public void setRow_id(long row_id) {
		Row_id = row_id;
	}

	/**
	 * The brand id is a long here, but BrandProductCategory and Contract store brand ids as
	 * String, so moving values between them needs parsing or formatting.
	 */
	public long getBrandId() {
		return BrandId;
	}

	public void setBrandId(long brandId) {
		BrandId = brandId;
	}

	public long getProductCategoryId() {
		return ProductCategoryId;
	}

	public void setProductCategoryId(long productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public String getPhoneNo() {
		return PhoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}

}
