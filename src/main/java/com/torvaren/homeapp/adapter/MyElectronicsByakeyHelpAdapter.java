package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.CustomerProduct;

import java.util.List;

/**
 * The customer's appliances as rows of text, brand, category and model, above the brand lists
 * of the warranty query and the hotline directory.
 */
public class MyElectronicsByakeyHelpAdapter extends BaseAdapter {

	private final Context context;

	private List<CustomerProduct> list;

	public MyElectronicsByakeyHelpAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<CustomerProduct> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView != null ? (TextView) convertView : new TextView(context);
		CustomerProduct product = list.get(position);
		String brand = ProjectApplication.dbManager.getT_BrandDao().getBrandInfoNameById(product.getBrandId());
		String category = ProjectApplication.dbManager.getT_ProductCategoryDao().getProductCategoryNameById(product.getItsProductCategoryId());
		view.setText(brand + " " + category + (product.getModel() == null ? "" : " " + product.getModel()));
		view.setTextColor(context.getResources().getColor(R.color.black));
		view.setTextSize(16);
		view.setPadding(0, 12, 0, 12);
		return view;
	}
}
