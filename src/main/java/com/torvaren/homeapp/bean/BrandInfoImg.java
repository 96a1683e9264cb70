/*
 * Subset of BrandInfo's data on top of BaseBean: the brand id, a last-update-time string and
 * content.
 */
package com.torvaren.homeapp.bean;

/**
 * 品牌说明(包括图片)
 *
 */

public class BrandInfoImg extends BaseBean {

	private static final long serialVersionUID = 1L;

	// 品牌id
	private long Row_id;

	// 历史请求品牌最近更新时间
	private String LastUpdateTime;

	// 品牌内容
	private String Content;
	
	/**
	 * Returns 0 when no id was set, since Row_id is a primitive long.
	 */
	public long getRow_id() {
		return Row_id;
	}

	public void setRow_id(long row_id) {
		Row_id = row_id;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

}
