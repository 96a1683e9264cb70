/*
 * Builds the fixed set of preset product categories offered to the user, each as a CustomerProduct
 * flagged as preset. Each entry's display name is also the key passed to the category dao, so the
 * id stored on it is whatever the dao finds for that exact name. Each call builds a new list of
 * eight entries in the same order, with one dao lookup per entry.
 */
package com.torvaren.homeapp.common;

import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;

import java.util.ArrayList;
import java.util.List;

public class PrecutProductCategoryData {
	
	/**
	 * The dao is dereferenced for every entry, so it must be non-null and ready to query; one call
	 * makes eight lookups.
	 */
	public static List<CustomerProduct> getPrecutProductCategoryData(T_ProductCategoryDao t_ProductCategoryDao){
		List<CustomerProduct> list = new ArrayList<CustomerProduct>();
		
		CustomerProduct customerProduct_one = new CustomerProduct();
		// Name and lookup key must stay identical; changing one string without the other ties the
		// entry to a different category id.
		customerProduct_one.setPrecutProductCagegoryName("手机");
		customerProduct_one.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("手机"));
		customerProduct_one.setIs_PrecutProductCategory(true);
		list.add(customerProduct_one);
		
		CustomerProduct customerProduct_two = new CustomerProduct();
		customerProduct_two.setPrecutProductCagegoryName("电视机");
		customerProduct_two.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("电视机"));
		customerProduct_two.setIs_PrecutProductCategory(true);
		list.add(customerProduct_two);
		
		CustomerProduct customerProduct_three = new CustomerProduct();
		customerProduct_three.setPrecutProductCagegoryName("洗衣机");
		customerProduct_three.setItsProductCategoryId(t_ProductCategoryDao .getProductCategoryIdbyName("洗衣机"));
		customerProduct_three.setIs_PrecutProductCategory(true);
		list.add(customerProduct_three);
		
		CustomerProduct customerProduct_four = new CustomerProduct();
		customerProduct_four.setPrecutProductCagegoryName("冰箱/冷柜");
		customerProduct_four.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("冰箱/冷柜"));
		customerProduct_four.setIs_PrecutProductCategory(true);
		list.add(customerProduct_four);
		
		CustomerProduct customerProduct_five = new CustomerProduct();
		customerProduct_five.setPrecutProductCagegoryName("空调");
		customerProduct_five.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("空调"));
		customerProduct_five.setIs_PrecutProductCategory(true);
		list.add(customerProduct_five);
		
		CustomerProduct customerProduct_six = new CustomerProduct();
		customerProduct_six.setPrecutProductCagegoryName("热水器");
		customerProduct_six.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("热水器"));
		customerProduct_six.setIs_PrecutProductCategory(true);
		list.add(customerProduct_six);
		
		CustomerProduct customerProduct_seven = new CustomerProduct();
		customerProduct_seven.setPrecutProductCagegoryName("笔记本电脑");
		customerProduct_seven.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("笔记本电脑"));
		customerProduct_seven.setIs_PrecutProductCategory(true);
		list.add(customerProduct_seven);
		
		CustomerProduct customerProduct_eight = new CustomerProduct();
		customerProduct_eight.setPrecutProductCagegoryName("平板电脑");
		customerProduct_eight.setItsProductCategoryId(t_ProductCategoryDao.getProductCategoryIdbyName("平板电脑"));
		customerProduct_eight.setIs_PrecutProductCategory(true);
		list.add(customerProduct_eight);
		
		// The list and its entries are created anew on each call, so callers may change them
		// without affecting other calls.
		return list;
	}

}
