/*
 * Serializable container for five lists: brands, product categories, price ranges,
 * brand-to-category mappings and price range groups. Each list is null until its setter is called,
 * and each getter returns the stored list itself.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 包含品牌，品牌种类，品牌产品id
 *
 */
public class BrandAll implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * None of the lists is initialised here, so check for null before iterating. ArticleTestList,
	 * by contrast, starts its lists empty.
	 */
	List<Brand> BrandsData;
	List<ProductCategory> ProductCategoriesData;
	List<PriceRange> PriceRangesData;
	List<BrandProductCategoryMapping> BrandProductCategoryMappingsData;
	List<PriceRangeGroup> PriceRangeGroupsData;

	public List<Brand> getBrandsData() {
		return BrandsData;
	}

	public void setBrandsData(List<Brand> brandsData) {
		BrandsData = brandsData;
	}

	public List<ProductCategory> getProductCategoriesData() {
		return ProductCategoriesData;
	}

	public void setProductCategoriesData(List<ProductCategory> productCategoriesData) {
		ProductCategoriesData = productCategoriesData;
	}

	public List<PriceRange> getPriceRangesData() {
		return PriceRangesData;
	}

	public void setPriceRangesData(List<PriceRange> priceRangesData) {
		PriceRangesData = priceRangesData;
	}

	public List<BrandProductCategoryMapping> getBrandProductCategoryMappingsData() {
		return BrandProductCategoryMappingsData;
	}

	public void setBrandProductCategoryMappingsData(List<BrandProductCategoryMapping> brandProductCategoryMappingsData) {
		BrandProductCategoryMappingsData = brandProductCategoryMappingsData;
	}
	public List<PriceRangeGroup> getPriceRangeGroupsData() {
		return PriceRangeGroupsData;
	}

	public void setPriceRangeGroupsData(List<PriceRangeGroup> priceRangeGroupsData) {
		PriceRangeGroupsData = priceRangeGroupsData;
	}

}
