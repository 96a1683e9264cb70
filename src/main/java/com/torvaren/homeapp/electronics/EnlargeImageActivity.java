package com.torvaren.homeapp.electronics;

import android.os.Bundle;
import android.widget.ImageView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.image.ImageDisplay;
import com.torvaren.homeapp.utils.BitmapUtil;
import com.torvaren.homeapp.utils.UrlUtil;

/**
 * An appliance's invoice at full size: the copy kept on the phone, or else the server's. A tap
 * closes it. The extra "result" is the appliance's local row id.
 */
public class EnlargeImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enlarge_img_layout);
		ImageView photo_img = (ImageView) findViewById(R.id.photo_img);
		photo_img.setOnClickListener(this);
		CustomerProduct customerProduct = ProjectApplication.dbManager.getT_CustomerProductDao()
				.selectCustomerProductById(getIntent().getStringExtra("result"));
		if (customerProduct.getInvoiceImage() != null) {
			photo_img.setImageBitmap(BitmapUtil.base64ToBitmap(customerProduct.getInvoiceImage()));
		} else {
			ImageDisplay.displaytwo(photo_img, UrlUtil.getUploarldImageUrl(customerProduct.getCustomerProductId()),
					ProjectApplication.CACHE_DIR, 0);
		}
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		finish();
	}
}
