/*
 * Brand record built on BaseBean. It carries a success flag and failure reason along with the
 * brand's id, name, phone, website, description, logo image id, extension name, capital-letter
 * group, content and two update-time strings. Every value is stored as given and nothing is
 * parsed.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 品牌说明
 *
 * 
 */
public class BrandInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// 品牌id
	private long Row_id;

	// 品牌Name
	private String Name;

	// 品牌热线电话
	private String Phone;

	// 品牌官网
	private String OfficialWebsite;

	// 品牌简介
	private String Description;

	// 品牌最后更新时间
	private String LastUpdate;

	// 品牌图片
	private String LogoImageId;

	// 品牌扩展名
	private String ExtensionName;
	// 品牌按照首字母分组
	private String CapitalLetter;
	// 品牌历史请求最近一次刷新时间
	private String LastUpdateTime;

	// 品牌内容
	private String Content;

	public String getExtensionName() {
		return ExtensionName;
	}

	public void setExtensionName(String extensionName) {
		ExtensionName = extensionName;
	}

	/**
	 * LastUpdateTime and LastUpdate are separate fields, so setting one leaves the other
	 * unchanged.
	 */
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getCapitalLetter() {
		return CapitalLetter;
	}

	public void setCapitalLetter(String capitalLetter) {
		CapitalLetter = capitalLetter;
	}

	/**
	 * Row_id is a primitive long, so an id that was never set reads as 0 rather than null.
	 */
	public long getRow_id() {
		return Row_id;
	}

	public void setRow_id(long row_id) {
		Row_id = row_id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getOfficialWebsite() {
		return OfficialWebsite;
	}

	public void setOfficialWebsite(String officialWebsite) {
		OfficialWebsite = officialWebsite;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getLastUpdate() {
		return LastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		LastUpdate = lastUpdate;
	}

	public String getLogoImageId() {
		return LogoImageId;
	}

	public void setLogoImageId(String logoImageId) {
		LogoImageId = logoImageId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

}
