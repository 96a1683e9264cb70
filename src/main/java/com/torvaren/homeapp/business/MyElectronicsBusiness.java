/*
 * Reconciles a customer's products with the precut categories supplied by
 * PrecutProductCategoryData. A precut entry counts as covered when KeyPathUtil.isconcatKeypath
 * matches its category id against the keypath of a product's category. Screening drops covered
 * precut entries and appends the rest to the given list. Deleting removes a product from storage
 * and, when it was the only stored product in a covered category, appends a precut placeholder
 * named after that category. Both methods change the list passed in and return that same list.
 */
package com.torvaren.homeapp.business;

import android.content.Context;

import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.common.PrecutProductCategoryData;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.utils.KeyPathUtil;

import java.util.List;

/**
 * 产品业务类
 */

public class MyElectronicsBusiness   {
	
	/**
	 * Source of category names and keypaths; also handed to PrecutProductCategoryData to build the
	 * precut list.
	 */
	private T_ProductCategoryDao t_ProductCategoryDao;
	private Context mContext;
	private T_CustomerProductDao t_CustomerProductDao;

	
	public MyElectronicsBusiness(Context context){
		mContext=context;
		 t_ProductCategoryDao=new T_ProductCategoryDao(mContext);
		 t_CustomerProductDao=new T_CustomerProductDao(mContext);
	}
	
	/***
	 * 筛选 customerProductlist
	 * @param list_customerproduct_list 原始的customerProductList
	 * @return 去除预制类别及重复的customerProductList
	 */
	public List<CustomerProduct> GetScreeningCustomerProductList(List<CustomerProduct> list_customerproduct_list){
		//查出所有的预制类别
		List<CustomerProduct> list_precut_customerproduct_list=PrecutProductCategoryData.getPrecutProductCategoryData(t_ProductCategoryDao);
		// Each owned product's keypath removes from the precut list every entry it covers, so an
		// entry survives only if no product covers it.
		for (CustomerProduct customerProduct : list_customerproduct_list) {
			ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao.selectItsProductCategoryInfoById(customerProduct.getItsProductCategoryId());
			if (null == itsProductCategoryInfo) {
				// A product without category info filters nothing; the products after it still do.
				continue;
			} else {
				//获取产品类别keypath
				String keypath = itsProductCategoryInfo.getKeyPath();
				/***
				 * 如果包含说明不要方合
				 */
				for ( int i = 0 ; i<list_precut_customerproduct_list.size();i++) {
					if (KeyPathUtil.isconcatKeypath(keypath, list_precut_customerproduct_list.get(i).getItsProductCategoryId())) {
						list_precut_customerproduct_list.remove(i);
						// Step back after removing, because the next entry shifts into index i.
						// For example, removing index 2 of [a,b,c,d] moves d to index 2, and i--
						// then i++ checks it; without this, d would be skipped.
						i--;
					}
				}
			}
		}
		// The surviving precut entries go after the owned products in the caller's own list.
		list_customerproduct_list.addAll(list_precut_customerproduct_list);
		return list_customerproduct_list;
	}
	public List<CustomerProduct> deleteCustomerProduct(CustomerProduct customer_product, List<CustomerProduct>  list_customerproduct ) {
		List<CustomerProduct> list_precut_customerproduct_list=PrecutProductCategoryData.getPrecutProductCategoryData(t_ProductCategoryDao);
		// Read before any deletion so the placeholder can carry the category's name.
		String categoryName = t_ProductCategoryDao.getProductCategoryNameById(customer_product
				.getItsProductCategoryId());
			// 获取ItsProductCategoryInfo
			ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao
					.selectItsProductCategoryInfoById(customer_product
						.getItsProductCategoryId());

			// 获取产品类别keypath; a product without category info matches no precut category
			String keypath = itsProductCategoryInfo == null ? null : itsProductCategoryInfo.getKeyPath();
			/***
			 * 如果包含说明不要方合
			 */
			for ( int i = 0 ; keypath != null && i<list_precut_customerproduct_list.size();i++) {
				if (KeyPathUtil.isconcatKeypath(keypath,list_precut_customerproduct_list.get(i).getItsProductCategoryId())) {
					// Number of stored products in this product's category, counted before this
					// delete.
					int count = t_CustomerProductDao
							.selectFormCountProductCategory2Id(customer_product
									.getItsProductCategoryId());
					// Count 1 means this is the last product of its category. After deleting it, a
					// placeholder marked as a precut category is added so the category still
					// appears in the list.
					if(count==1) {
						// 删除产品
						t_CustomerProductDao.deleteProductByCustomerProductId(
								customer_product.getCustomerProductId());
							// 添加预制类别
							CustomerProduct precut_customerproduct = new CustomerProduct();
							precut_customerproduct.setPrecutProductCagegoryName(categoryName);
							precut_customerproduct.setIs_PrecutProductCategory(true);
							list_customerproduct.add(precut_customerproduct);
						}
					 // Other products remain in the category, so it is only deleted and no
					 // placeholder is added.
					 if(count>1){
						// 删除产品
						t_CustomerProductDao.deleteProductByCustomerProductId(
								customer_product.getCustomerProductId());
						}
					}
			}
			// 删除产品: one of no precut category is deleted here, after the loop, so that a matching
			// category later in the list still counts it.
			t_CustomerProductDao.deleteProductByCustomerProductId(
					customer_product.getCustomerProductId());
		// Returns the same list passed in, with any placeholders appended at its end.
		return list_customerproduct;
	}
}
