package com.torvaren.homeapp.bean;

/**
 * A brand in BrandAll's data: BrandInfo under the name that BrandAll uses.
 */
public class Brand extends BrandInfo {

	private static final long serialVersionUID = 1L;
}
