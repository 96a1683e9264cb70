/*
 * Holds the reply of a product-creation call on top of whatever BaseBean carries: the new
 * product's id, its last update time, a remaining count and a brand id, each stored as a string
 * and passed through plain getters and setters.
 */
package com.torvaren.homeapp.bean;

public class CreateProductResult extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String CustomerProductId;
	private String LastUpdateTime;
	private String Remain;// 旧保卡剩余的个数
	private String BrandId;

	public String getCustomerProductId() {
		return CustomerProductId;
	}

	public void setCustomerProductId(String customerProductId) {
		CustomerProductId = customerProductId;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getRemain() {
		return Remain;
	}

	public void setRemain(String remain) {
		Remain = remain;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		BrandId = brandId;
	}
}
