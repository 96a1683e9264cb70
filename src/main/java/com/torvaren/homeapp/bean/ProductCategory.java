package com.torvaren.homeapp.bean;

/**
 * A product category in BrandAll's data: ItsProductCategoryInfo under the name that BrandAll uses.
 */
public class ProductCategory extends ItsProductCategoryInfo {

	private static final long serialVersionUID = 1L;
}
