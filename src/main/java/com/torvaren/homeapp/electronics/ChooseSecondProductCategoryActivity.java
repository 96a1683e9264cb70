/*
 * Second step of category selection: shows the child categories handed over by the first step. A
 * tap stores the category in ProjectApplication.current_last_ItsProductCategoryInfo. It then opens
 * ChooseBrandActivity with that category under "result" and the marker renamed to "fromactivity",
 * which that screen uses for its title and tap target.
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
import com.torvaren.homeapp.adapter.ChooseProductCategorySecondAdapter;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;

import java.util.List;

public class ChooseSecondProductCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private List<ItsProductCategoryInfo> list;
	private ListView list_productcategory_second;
	private ChooseProductCategorySecondAdapter chooseProductCategorySecondAdapter;
	private String activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_productcategory_second_layout);
		ProjectApplication.getInstance().addActivity(this);
		// Extras are read before initView because setAdapter hands list to the adapter.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// Unchecked cast of the list sent by the first step; list stays null if no extras
			// arrive.
			list = (List<ItsProductCategoryInfo>) bundle.getSerializable("result");
			activity = bundle.getString("activity");
		}
		initView();
	}
	
	public void initView(){
		initTitle();
		// A marker means standalone use; without one the title shows step 2 of 4.
		if(!TextUtils.isEmpty(activity)){
			title_text.setText("小品类");
		}else{
			title_text.setText("添加电器");
			title_text_right.setText("(2/4)");
		}
		list_productcategory_second = (ListView) findViewById(R.id.productcategoty_list_second);
		chooseProductCategorySecondAdapter = new ChooseProductCategorySecondAdapter(this);
		list_productcategory_second.setOnItemClickListener(this);
		setAdapter();	
	}
	
	public void setAdapter(){
		chooseProductCategorySecondAdapter.setData(list);
		list_productcategory_second.setAdapter(chooseProductCategorySecondAdapter);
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
	public void onItemClick(AdapterView<?> parent, View view,
			 int position, long id) {
		ItsProductCategoryInfo itsProductCategoryInfo = (ItsProductCategoryInfo) parent.getItemAtPosition(position);
		ProjectApplication.current_last_ItsProductCategoryInfo = itsProductCategoryInfo;
		Bundle paramebundle = new Bundle();
		paramebundle.putSerializable("result", itsProductCategoryInfo);
		// Key name changes here, since ChooseBrandActivity reads "fromactivity" rather than
		// "activity".
		paramebundle.putString("fromactivity", activity);
 		qStartActivity(ChooseBrandActivity.class, paramebundle);
	}
}
