/*
 * Serializable link between a brand and a product category, with a warranty phone, URL, warranty
 * and main-part warranty attached. Both ids are strings here, while BrandProductCategoryMapping
 * keeps them as long.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 品牌、品牌种类映射表
 *
 */
public class BrandProductCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String BrandId;

	private String ProductCategoryId;

	// 质保电话
	private String PhoneNo;

	// 质保网址
	private String Url;

	// 质保月份
	private String Warranty;

	// 主机质保期限
	private String MainPartWarranty;

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}

	public String getProductCategoryId() {
		return ProductCategoryId;
	}

	public void setProductCategoryId(String productCategoryId) {
		ProductCategoryId = productCategoryId;
	}

	public String getPhoneNo() {
		return PhoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	/**
	 * Warranty and MainPartWarranty are stored as strings, so any month count in them is never
	 * parsed or range-checked.
	 */
	public String getWarranty() {
		return Warranty;
	}

	public void setWarranty(String warranty) {
		Warranty = warranty;
	}

	public String getMainPartWarranty() {
		return MainPartWarranty;
	}

	public void setMainPartWarranty(String mainPartWarranty) {
		MainPartWarranty = mainPartWarranty;
	}

}
