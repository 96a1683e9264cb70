/*
 * A serializable holder for one price range entry, with a group id, its own id and a range value,
 * all strings with plain accessors.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 价格分段
 */
public class PriceRange implements Serializable{
	private static final long serialVersionUID = 1L;
	String PriceRangeGroupId;//	string--	Id--	
		String Id;//	string--	id--	
		/**
		 * The range is kept as a String, so any bounds inside it are not parsed here.
		 */
		String Range;//string--	range--	
	public String getPriceRangeGroupId() {
		return PriceRangeGroupId;
	}
	public void setPriceRangeGroupId(String priceRangeGroupId) {
		PriceRangeGroupId = priceRangeGroupId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getRange() {
		return Range;
	}
	public void setRange(String range) {
		Range = range;
	}
	
}
