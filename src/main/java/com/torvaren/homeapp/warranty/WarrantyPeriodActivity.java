/*
 * Warranty lookup screen: the user picks a top-level category, then a sub-category, then a brand,
 * each in a child activity. The choices come back through onActivityResult, either one at a time
 * in the returned Intent or all at once through static fields on ProjectApplication. The query
 * button reads the brand/category mapping's factory warranty, which is stored in months, and shows
 * it in whole years. The add-product button turns active only once all three choices are set.
 * Below, the customer's recorded products that have a purchase date are listed, and tapping one
 * opens its detail screen.
 */
package com.torvaren.homeapp.warranty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.MyElectronicsDetialActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.MyElectronicsByakeyHelpAdapter;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_CustomerProductDao;
import com.torvaren.homeapp.electronics.AddProductActivity;
import com.torvaren.homeapp.electronics.ChooseBrandActivity;
import com.torvaren.homeapp.electronics.ChooseFirstProductCategoryActivity;
import com.torvaren.homeapp.electronics.ChooseSecondProductCategoryActivity;
import com.torvaren.homeapp.listener.ChooseCustomerProductListener;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.widget.AutoTextView;
import com.torvaren.homeapp.widget.CustomerProductLayout;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 保修期查询 界面
 */
public class WarrantyPeriodActivity extends BaseActivity implements ChooseCustomerProductListener {

	private Button choose_first_productcategory;
	private Button choose_two_productcategory;
	private Button choose_brand;
	private Button querry;
	private Button add_product_id;
	private AutoTextView warrant_period_year;
	private CustomerProductLayout customerProductLayout;
	private MyElectronicsByakeyHelpAdapter myElectronicsAdapter;
	/**
	 * Filled from the DAO and then filtered in place, so after initProductData it holds only
	 * products with a purchase date.
	 */
	private List<CustomerProduct> Customer_Product_list;

	/**
	 * Current brand choice; together with the two category fields below it gates both the query
	 * and add-product actions.
	 */
	private BrandInfo current_brandInfo;
	private ItsProductCategoryInfo current_itsProductCategoryInfo;
	/**
	 * Children of the chosen top-level category, cached so the sub-category picker can be given
	 * them without another lookup.
	 */
	private List<ItsProductCategoryInfo> current_itsProductCategoryInfo_list;
	private ItsProductCategoryInfo current_itsProductCategoryInfo_Child;
	private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao;
	private T_CustomerProductDao t_CustomerProductDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warranty_period_layout);
		// Both DAOs must be fetched before initProductData, which reads t_CustomerProductDao
		// straight away.
		t_CustomerProductDao = ProjectApplication.dbManager
				.getT_CustomerProductDao();
		t_BrandProductCategoryMappingDao = ProjectApplication.dbManager
				.getT_BrandProductCategoryMappingDao();
		// Assigns a field inherited from BaseActivity.
		windowManager = getWindowManager();
		initView();
		initProductData();
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		initTitle();
		title_text.setText("保修期查询");
		choose_first_productcategory = (Button) findViewById(R.id.choose_first_productcategory);
		choose_two_productcategory = (Button) findViewById(R.id.choose_two_productcategory);
		choose_brand = (Button) findViewById(R.id.choose_brand);
		querry = (Button) findViewById(R.id.querry);
		querry.setText("查询");
		add_product_id = (Button) findViewById(R.id.add_product_id);
		warrant_period_year = (AutoTextView) findViewById(R.id.warrant_period_year);
		// Placeholder shown until a query succeeds.
		warrant_period_year.setText("?");
		customerProductLayout = (CustomerProductLayout) findViewById(R.id.customerProductLayout);
		// Each button registers this activity as its click listener, and doClickAction switches on
		// the view id.
		choose_first_productcategory.setOnClickListener(this);
		choose_two_productcategory.setOnClickListener(this);
		choose_brand.setOnClickListener(this);
		querry.setOnClickListener(this);
		add_product_id.setOnClickListener(this);
		// Starts grey because nothing is selected yet; onActivityResult swaps the background once
		// all three selections exist.
		add_product_id.setBackgroundResource(R.drawable.button_next_grey);
	}

	/**
	 * 初始化与登录用户相关的产品
	 */
	public void initProductData() {
		// Both branches differ only in the DAO query: all products when logged out, the current
		// customer's products when logged in.
		if (!isLogin()) {
			// 如果用户未登录，将所有的都显示出来
			myElectronicsAdapter = new MyElectronicsByakeyHelpAdapter(
					WarrantyPeriodActivity.this);
			Customer_Product_list = t_CustomerProductDao
					.selectCustomerProductList();
			// On an empty result the adapter is never attached and no listener is set, so the
			// layout stays blank.
			if (!Customer_Product_list.isEmpty()) {
				// 去掉没有购买日期的产品
				Iterator<CustomerProduct> iterator = Customer_Product_list.iterator();
				while (iterator.hasNext()) {
					if (TextUtils.isEmpty(iterator.next().getPurchaseDate())) {
						iterator.remove();
					}
				}
				// The list can be empty after filtering and is still attached here.
				myElectronicsAdapter.setData(Customer_Product_list);
				customerProductLayout
						.setCustomerProductOnclickListener(WarrantyPeriodActivity.this);
				customerProductLayout.setAdapter(myElectronicsAdapter);
			}
		} else {
			myElectronicsAdapter = new MyElectronicsByakeyHelpAdapter(
					WarrantyPeriodActivity.this);
			Customer_Product_list = t_CustomerProductDao
					.selectCustomerProductList(ProjectApplication
							.getCustomer_Id());
			if (!Customer_Product_list.isEmpty()) {
				// 去掉没有购买日期的产品
				Iterator<CustomerProduct> iterator = Customer_Product_list.iterator();
				while (iterator.hasNext()) {
					if (TextUtils.isEmpty(iterator.next().getPurchaseDate())) {
						iterator.remove();
					}
				}
				myElectronicsAdapter.setData(Customer_Product_list);
				customerProductLayout
						.setCustomerProductOnclickListener(WarrantyPeriodActivity.this);
				customerProductLayout.setAdapter(myElectronicsAdapter);
			}
		}
	}

	/**
	 * 初始化大类
	 */
	private void initFisrstProductCategoryView() {
		// Requires current_itsProductCategoryInfo to be set, which onActivityResult ensures before
		// calling this.
		choose_first_productcategory.setText(current_itsProductCategoryInfo
				.getName());
		choose_first_productcategory.setTextColor(Color.parseColor("#f06d00"));
		// Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
		// without bounds.
		Drawable more_p = getResources().getDrawable(R.drawable.more_p);
		more_p.setBounds(0, 0, more_p.getMinimumWidth(),
				more_p.getMinimumHeight());
		choose_first_productcategory.setCompoundDrawables(null, null, more_p,
				null);
	}

	/**
	 * 初始化小类
	 */
	private void initSecondProductCategoryView() {
		choose_two_productcategory.setText(current_itsProductCategoryInfo_Child
				.getName());
		choose_two_productcategory.setTextColor(Color.parseColor("#f06d00"));
		Drawable more_p = getResources().getDrawable(R.drawable.more_p);
		more_p.setBounds(0, 0, more_p.getMinimumWidth(),
				more_p.getMinimumHeight());
		choose_two_productcategory.setCompoundDrawables(null, null, more_p,
				null);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			WarrantyPeriodActivity.this.finish();
			break;
		case R.id.choose_first_productcategory:// 选择大类
			// Request code 10003 is what onActivityResult matches to recognise the returned
			// top-level category.
			Bundle bundlefirst = new Bundle();
			bundlefirst.putString("activity", "WarrantyPeriodActivity");
			qStartActivityForResult(
					ChooseFirstProductCategoryActivity.class, bundlefirst,
					10003);
			break;
		case R.id.choose_two_productcategory:// 选择小类
			// A top-level category with no children also lands here, since there is nothing to
			// choose from.
			if (current_itsProductCategoryInfo_list == null
					|| current_itsProductCategoryInfo_list.isEmpty()) {
				ToastUtils.showToastLong(WarrantyPeriodActivity.this,
						getString(R.string.please_choose_big_productcategory));
				return;
			}
			Bundle bundlesecond = new Bundle();
			bundlesecond.putString("activity", "WarrantyPeriodActivity");
			// The cast assumes the list returned by getChildren is a Serializable implementation;
			// otherwise it throws ClassCastException.
			bundlesecond.putSerializable("result",
					(Serializable) current_itsProductCategoryInfo_list);
			qStartActivityForResult(
					ChooseSecondProductCategoryActivity.class, bundlesecond,
					10005);
			break;
		case R.id.choose_brand:// 选择品牌
			// Only the top-level choice is checked here; the sub-category passed as "result" is
			// whatever is currently held.
			if (current_itsProductCategoryInfo == null) {
				ToastUtils.showToastShort(WarrantyPeriodActivity.this,
						R.string.please_choose_small_productcategory);
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putString("fromactivity", "WarrantyPeriodActivity");
			bundle.putSerializable("result", current_itsProductCategoryInfo_Child);
			// The returned brand is recognised in onActivityResult by resultCode 10004, not by
			// this request code.
			qStartActivityForResult(ChooseBrandActivity.class,
					bundle,
					10004);
			break;
		case R.id.querry:// 查询
			// The guards run in selection order, so the toast names the first missing step.
			if (current_itsProductCategoryInfo == null) {
				ToastUtils.showToastLong(WarrantyPeriodActivity.this,
						R.string.please_choose_first_productcategory_text);
				return;
			}
			if (current_itsProductCategoryInfo_Child == null) {
				ToastUtils.showToastLong(this,
						R.string.please_choose_second_productcategory_text);
				return;
			}
			if (current_brandInfo == null) {
				ToastUtils.showToastLong(this,
						R.string.please_choose_brand);
				return;
			}

			// The mapping row is keyed by the sub-category's row id and the brand's row id.
			BrandProductCategoryMapping brandProductCategoryMapping = t_BrandProductCategoryMappingDao
					.selectBrandProductCategoryMappingById(
							current_itsProductCategoryInfo_Child.getRow_id(),
							current_brandInfo.getRow_id());
			// Months become years by integer division: 24 gives 2, 18 gives 1 and 6 gives 0.
			if (!TextUtils.isEmpty(brandProductCategoryMapping
					.getFactoryWarranty())) {
				// 保修期以月为单位，换算成年
				int year = Integer.parseInt(brandProductCategoryMapping
						.getFactoryWarranty()) / 12;
				warrant_period_year.setText(String.valueOf(year));
			} else {
				// With no warranty value the year text keeps whatever it showed before.
				ToastUtils.showToastShort(WarrantyPeriodActivity.this,
						getString(R.string.no_warranty_period));
			}
			break;
		case R.id.add_product_id:// 添加产品
			if (current_itsProductCategoryInfo == null) {
				ToastUtils.showToastLong(WarrantyPeriodActivity.this,
						R.string.please_choose_first_productcategory_text);
				return;
			}
			if (current_itsProductCategoryInfo_Child == null) {
				ToastUtils.showToastLong(this,
						R.string.please_choose_second_productcategory_text);
				return;
			}
			if (current_brandInfo == null) {
				ToastUtils.showToastLong(this,
						R.string.please_choose_brand);
				return;
			}
			// Only the origin tag is passed; none of the selections go in the bundle.
			Bundle bundletwo = new Bundle();
			bundletwo.putString("fromactivity", "WarrantyPeriodActivity");
			qStartActivity(AddProductActivity.class, bundletwo);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-null Intent carries a single choice; a null Intent is handled below as the
		// all-at-once case.
		if (data != null) {
			Bundle bundle = data.getExtras();
			// The brand is matched on resultCode while the categories are matched on requestCode.
			if (resultCode == 10004) {// 品牌
				current_brandInfo = (BrandInfo) bundle
						.getSerializable("result");
				initBrandInfoView();
			}
			if (requestCode == 10003) {// 大类
				current_itsProductCategoryInfo = (ItsProductCategoryInfo) bundle
						.getSerializable("result");
				// Picking a new top-level category refreshes the children list but leaves any
				// earlier sub-category and brand choices in place.
				current_itsProductCategoryInfo_list = current_itsProductCategoryInfo
						.getChildren();
				initFisrstProductCategoryView();
			}

			if (requestCode == 10005) {// 小类
				current_itsProductCategoryInfo_Child = (ItsProductCategoryInfo) bundle
						.getSerializable("result");
				initSecondProductCategoryView();
			}
		} else {
			// 大类、小类和品牌一次选定，结果保存在 ProjectApplication 中
			if (resultCode == 10000) {
				// current_first_ItsProductCategoryInfo must be non-null here, because getChildren
				// is called on it directly.
				current_itsProductCategoryInfo = ProjectApplication.current_first_ItsProductCategoryInfo;
				current_itsProductCategoryInfo_list = current_itsProductCategoryInfo
						.getChildren();
				current_itsProductCategoryInfo_Child = ProjectApplication.current_last_ItsProductCategoryInfo;
				current_brandInfo = ProjectApplication.current_BrandInfo;
				initFisrstProductCategoryView();
				initSecondProductCategoryView();
				initBrandInfoView();
			}
		}
		// Runs after every result, including cancelled ones, so the button always matches whether
		// all three choices are set.
		if (current_brandInfo != null && current_itsProductCategoryInfo != null
				&& current_itsProductCategoryInfo_Child != null) {
			add_product_id.setBackgroundResource(R.drawable.add_product_back);
		} else {
			add_product_id.setBackgroundResource(R.drawable.button_next_grey);
		}
	}

	/**
	 * 初始化品牌
	 */
	private void initBrandInfoView() {
		// Requires current_brandInfo to be non-null; both callers assign it just before.
		choose_brand.setText(current_brandInfo.getName());
		choose_brand.setTextColor(Color.parseColor("#f06d00"));
		Drawable more_p = getResources().getDrawable(R.drawable.more_p);
		more_p.setBounds(0, 0, more_p.getMinimumWidth(),
				more_p.getMinimumHeight());
		choose_brand.setCompoundDrawables(null, null, more_p, null);
	}

	/**
	 * 选择与用户相关的某一产品被选中
	 */
	@Override
	public void CustomerProductChange(CustomerProduct customerProduct) {
		// Only null is rejected here, while the list filter also removed empty dates, so listed
		// items always pass.
		if (customerProduct.getPurchaseDate() != null) {
			Bundle bundle = new Bundle();
			// The customer product id goes under "result" and the numeric id, as a string, under
			// "Id".
			bundle.putString("result", customerProduct.getCustomerProductId());
			bundle.putString("Id", String.valueOf(customerProduct.getId()));
			qStartActivity(MyElectronicsDetialActivity.class,
					bundle);
		}
	}
}
