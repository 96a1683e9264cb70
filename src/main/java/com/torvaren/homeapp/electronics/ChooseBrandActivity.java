/*
 * Lists the brands of one product category, loaded from the local brand table and deduplicated, so
 * the user can pick one. onCreate reads the category and an optional "fromactivity" marker from
 * the extras, builds the views and hands the list to setAdapter. setAdapter feeds the adapter and
 * a letter side bar, and the side bar shows the current letter in a floating popup added straight
 * to the window. A tap stores the brand in ProjectApplication.current_BrandInfo, then either
 * closes the screen or opens AddProductActivity. The full list stays in brandInfos, so a cleared
 * search can restore it.
 */
package com.torvaren.homeapp.electronics;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.AkeyHelpAdapter;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.utils.AkeyHelpUtil;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.SideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChooseBrandActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, TextWatcher {

	private List<BrandInfo> brandInfos;
	private TextView txtOverlay;
	private AkeyHelpAdapter akeyHelpAdapter;
	private T_BrandDao t_BrandDao;
	private ListView brand_listview;
	private EditText search_brand;
	private ItsProductCategoryInfo itsProductCategoryInfo;
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private WindowManager windowManager;
	private TextView mDialogText;
	private View listview_header;
	private TextView a_key_repair_no_data;
	private String fromactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_key_repair_layout);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			itsProductCategoryInfo = (ItsProductCategoryInfo) bundle
					.getSerializable("result");
			// "fromactivity" is set only when this screen is opened from outside the add-appliance
			// flow; it changes both the title and where a tap leads.
			fromactivity = bundle.getString("fromactivity");

		}
		// initView must run before setAdapter, because setAdapter uses the header text, adapter,
		// list and side bar created there.
		initView();
		ProjectApplication.getInstance().addActivity(this);
		// 启动时隐藏软键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		t_BrandDao = ProjectApplication.dbManager.getT_BrandDao();
		// Kept as the unfiltered list for this category; afterTextChanged puts it back whenever
		// the search text becomes empty.
		brandInfos = t_BrandDao
				.selectBrandInfoListForProductCagegoryId(itsProductCategoryInfo
						.getRow_id());
		// brand去重
		brandInfos = AkeyHelpUtil.removeDuplicateBrandInfo(brandInfos);
		// true asks the adapter to show first-letter hints, which match the side bar index.
		setAdapter(brandInfos, true);

	}

	/**
	 * Chooses which branch handleJson01 parses; only value 1 has a case.
	 */
	private int handleDistinguish = 1;

	@Override
	protected void handleJson01(String json) {

		super.handleJson01(json);
		System.out.println(json);
		try {
			switch (handleDistinguish) {

			case 1:

				// The TypeToken lets Gson build a LinkedList of the element type, and the loop
				// copies each element into a typed list.
				Type listType = new TypeToken<LinkedList<ItsProductCategoryInfo>>() {
				}.getType();
				List listfromjson = GsonJsonParser.parseStringTolistObject(
						json, listType);
				List<ItsProductCategoryInfo> list_CategoryInfos = new ArrayList<ItsProductCategoryInfo>();
				for (int i = 0; i < listfromjson.size(); i++) {
					ItsProductCategoryInfo itsinfo = (ItsProductCategoryInfo) listfromjson
							.get(i);
					list_CategoryInfos.add(itsinfo);
				}

				break;
			default:
				break;
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void handleJson02(String json) {

		super.handleJson02(json);

		try {

			// Same parse-and-copy pattern, but any exception here is silently swallowed.
			Type listType = new TypeToken<LinkedList<BrandProductCategoryMapping>>() {
			}.getType();
			List listfromjson = GsonJsonParser.parseStringTolistObject(json,
					listType);
			List<BrandProductCategoryMapping> list_BrandProductCategoryMappings = new ArrayList<BrandProductCategoryMapping>();
			for (int i = 0; i < listfromjson.size(); i++) {
				BrandProductCategoryMapping brandProductCategoryMapping = (BrandProductCategoryMapping) listfromjson
						.get(i);
				list_BrandProductCategoryMappings.add(brandProductCategoryMapping);
			}

		} catch (Exception e) {

		}

	}

	@Override
	protected void handleJson03(String json) {
		super.handleJson03(json);
		try {

			Type listType = new TypeToken<LinkedList<BrandInfo>>() {
			}.getType();
			List listfromjson = GsonJsonParser.parseStringTolistObject(json,
					listType);
			List<BrandInfo> list_BrandInfos = new ArrayList<BrandInfo>();
			for (int i = 0; i < listfromjson.size(); i++) {
				BrandInfo brandinfo = (BrandInfo) listfromjson.get(i);
				list_BrandInfos.add(brandinfo);
			}
			System.out.println(list_BrandInfos);

		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Non-empty fromactivity gives a standalone title; otherwise the title shows step 3 of the
	 * 4-step add-appliance flow.
	 */
	public void initView() {

		initTitle();
		// 根据标识变换标题的名称
		if (!TextUtils.isEmpty(fromactivity)) {
			title_text.setText("品牌");
		} else {
			title_text.setText("添加电器");
			title_text_right.setText("(3/4)");
		}
		brand_listview = (ListView) findViewById(R.id.list_brands);

		// 创建HeaderView
		listview_header = getLayoutInflater().inflate(
				R.layout.choose_brand_head, null);
		a_key_repair_no_data = (TextView) listview_header
				.findViewById(R.id.a_key_repair_no_data);

		// 增加信息头部
		brand_listview.addHeaderView(listview_header);
		akeyHelpAdapter = new AkeyHelpAdapter(this);
		// 简单的输入框查询
		search_brand = (EditText) findViewById(R.id.search_brand);
		search_brand.setVisibility(View.GONE);

		// 侧边滑动的View
		indexBar = (SideBar) findViewById(R.id.sideBar);
		// 查询的Dialog
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mWindowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// The popup wraps its text as an application window. It is not touchable or focusable, so
		// touches and key input still reach the list underneath.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// This view belongs to the window manager, not the layout, so onDestroy must remove it or
		// the window outlives the activity.
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);
		brand_listview.setOnItemClickListener(this);

		search_brand.addTextChangedListener(this);

	}

	// listview
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Going through the parent applies the header offset, so position 0 is the header row and
		// yields null: no brand is chosen then.
		BrandInfo brandinfo = (BrandInfo) parent.getItemAtPosition(position);
		if (brandinfo == null) {
			return;
		}
		// Stored globally so later screens can read the chosen brand.
		ProjectApplication.current_BrandInfo = brandinfo;
		// 根据不同的activity启动不同的页面
		if (fromactivity != null
				&& fromactivity.equals("WarrantyPeriodActivity")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", brandinfo);
			intent.putExtras(bundle);
			ProjectApplication.getInstance().exit();
			finish();
		} else {
			qStartActivity(AddProductActivity.class, null);
		}
	}

	/**
	 * Shows the header message for an empty list and resets the adapter. It also rebinds the side
	 * bar to the same list, so letter jumps match the rows shown.
	 */
	public void setAdapter(List<BrandInfo> list_brand_info,
			boolean is_show_first_char) {
		if (list_brand_info.isEmpty()) {
			a_key_repair_no_data.setVisibility(View.VISIBLE);
		} else {
			a_key_repair_no_data.setVisibility(View.GONE);
		}
		akeyHelpAdapter.setData(list_brand_info, is_show_first_char);
		brand_listview.setAdapter(akeyHelpAdapter);
		indexBar.setListView(brand_listview, list_brand_info);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDialogText != null) { // the letter popup added in initView
			mDialogText.setVisibility(View.INVISIBLE);
			mWindowManager.removeView(mDialogText);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String searchName = s.toString();
		if (!searchName.equals("")) {
			List<BrandInfo> list_brand_info = t_BrandDao
					.selectBrandsListbyInput(searchName);
			if (list_brand_info.isEmpty()) {
				a_key_repair_no_data.setVisibility(View.VISIBLE);
			} else {
				a_key_repair_no_data.setVisibility(View.GONE);
			}
			akeyHelpAdapter.holder.firstCharHintTextView.setVisibility(View.GONE);
			akeyHelpAdapter.CapitalLetter_Is_Visible = false;
			setAdapter(list_brand_info, false);
			indexBar.setVisibility(View.GONE);
		} else {
			akeyHelpAdapter.CapitalLetter_Is_Visible = true;
			setAdapter(brandInfos, true);
			indexBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
