/*
 * Opens the add-appliance flow, or a category chooser when an "activity" marker arrives in the
 * extras, by listing top-level product categories from the local table. A tap stores the category
 * in ProjectApplication.current_first_ItsProductCategoryInfo. It then starts
 * ChooseSecondProductCategoryActivity, passing that category's children under "result" and
 * forwarding the same marker.
 */
package com.torvaren.homeapp.electronics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.ChooseProductCategoryAdapter;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;

import java.io.Serializable;
import java.util.List;

public class ChooseFirstProductCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private List<ItsProductCategoryInfo> list_CategoryInfos;
	private T_ProductCategoryDao t_ProductCategoryDao;
	private ListView productcategoty_list;
	private ChooseProductCategoryAdapter chooseProductCategoryAdapter;
	private String activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_productcategory_first_layout);
		
		Bundle bundle  = getIntent().getExtras();
		if(bundle!=null){
			activity = bundle.getString("activity");
		}
		
		
		// Created before initView because setAdapter queries it straight away.
		t_ProductCategoryDao = new T_ProductCategoryDao(this);
		ProjectApplication.getInstance().addActivity(this);
		initView();
	}
	
	public void initView(){
		initTitle();
		// A marker means standalone use; without one the title shows step 1 of 4.
		if(!TextUtils.isEmpty(activity)){
			title_text.setText("大品类");			
		}else{
			title_text.setText("添加电器");
			title_text_right.setText("(1/4)");
		}
		productcategoty_list = (ListView) findViewById(R.id.productcategoty_list);
		chooseProductCategoryAdapter = new ChooseProductCategoryAdapter(this);
		productcategoty_list.setOnItemClickListener(this);
		setAdapter();
	}
	
	public void setAdapter(){
		list_CategoryInfos = t_ProductCategoryDao.selectProductCategoryLastLevel();
		chooseProductCategoryAdapter.setData(list_CategoryInfos);
		productcategoty_list.setAdapter(chooseProductCategoryAdapter);
		// The adapter already got its data before being attached, so this refresh only redraws the
		// rows.
		chooseProductCategoryAdapter.notifyDataSetChanged();	
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch(viewId){
			case R.id.title_left_but:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ItsProductCategoryInfo itsProductCategoryInfo = (ItsProductCategoryInfo) parent.getItemAtPosition(position);
		ProjectApplication.current_first_ItsProductCategoryInfo = itsProductCategoryInfo;
		qStartActivity(ChooseSecondProductCategoryActivity.class, putParames(itsProductCategoryInfo));
	}

	private Bundle putParames(ItsProductCategoryInfo itsProductCategoryInfo) {
		Bundle paramBundle = new Bundle();
		// The children list is cast to Serializable, so its runtime type must implement it
		// (ArrayList does) or the cast throws.
		paramBundle.putSerializable("result", (Serializable) itsProductCategoryInfo.getChildren());
		// Forwarded even when null, because the next screen checks emptiness to choose its title.
		paramBundle.putString("activity",activity);
		return paramBundle;
	}
}
