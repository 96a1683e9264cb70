/*
 * Plain holder for two strings, a market name and a mark image URL, set and read through matching
 * accessors.
 */
package com.torvaren.homeapp.bean;

/**
 * 营业点信息实体类
 *
 * @Description: 获取营业点名称、营业点url
 */
public class Address {
	private String MarkUrl;// 营业点图片的url
	private String MarketName;// 营业点名称

	public void setMarketName(String marketName) {
		MarketName = marketName;
	}

	public String getMarketName() {
		return MarketName;
	}

	public void setMarkUrl(String markUrl) {
		MarkUrl = markUrl;
	}

	public String getMarkUrl() {
		return MarkUrl;
	}

}
