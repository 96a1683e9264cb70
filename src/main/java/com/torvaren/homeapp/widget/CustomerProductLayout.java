/*
 * Shows one row per adapter item in a vertical list and reports taps to a listener. setAdapter
 * asks the adapter for each item and its view, pads the view and adds it. Each row's click handler
 * passes its own item to whatever object is in chooseCustomerProductListener when the click
 * happens, so the listener may be set before or after setAdapter.
 */
package com.torvaren.homeapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torvaren.homeapp.adapter.MyElectronicsByakeyHelpAdapter;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.listener.ChooseCustomerProductListener;

public class CustomerProductLayout extends LinearLayout {
	public ChooseCustomerProductListener chooseCustomerProductListener;

	public void setCustomerProductOnclickListener(
			ChooseCustomerProductListener chooseCustomerProductListener) {
		this.chooseCustomerProductListener = chooseCustomerProductListener;
	}

	public CustomerProductLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Context context;

	private MyElectronicsByakeyHelpAdapter adapter;

	/**
	 * 设置adapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(MyElectronicsByakeyHelpAdapter adapter) {
		this.adapter = adapter;
		// Rows are appended and earlier children are not removed, so a second call adds the new
		// rows below the old ones.
		for (int i = 0; i < adapter.getCount(); i++) {
			final CustomerProduct customerProduct = (CustomerProduct) adapter
					.getItem(i);
			// 根据适配器获取View对象
			View view = adapter.getView(i, null, null);
			view.setPadding(10, 0, 10, 0);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					chooseCustomerProductListener
							.CustomerProductChange(customerProduct);
				}
			});
			this.setOrientation(VERTICAL);
			this.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
		}
	}

}
