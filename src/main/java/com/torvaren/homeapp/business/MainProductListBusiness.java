/*
 * Handles actions on the product list: fading an image out, dialing a brand number, and recording
 * each call in question storage. Calls are keyed by the app-wide customer id from
 * ProjectApplication and the product id. A successful callphone always ends in recordQuestion,
 * which inserts a record on the first call for a product or may refresh the call time of an
 * existing one. Afterwards it re-reads the record into queRes.
 */
package com.torvaren.homeapp.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.QuestionnaireRes;
import com.torvaren.homeapp.db.dao.T_QuestionDao;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.TimeUtil;

public class MainProductListBusiness {

	private int mMotionY;
	public boolean is_show_telephone_layout=true;
	private boolean isFirstClick=true;
	private QuestionnaireRes queRes;
	private T_QuestionDao t_QuestionDao;
	private Context mContext;
	 
	public MainProductListBusiness(Context context){
		this.mContext=context;
		t_QuestionDao=new T_QuestionDao(mContext);
	}
	private void setphonebusiness(TextView telephone_text,final CustomerProduct customerProduct){
   	 // Both brand and category must be present, or the text is left unchanged. The category's
   	 // number wins only when it differs from the brand's, so equal numbers end up showing the
   	 // brand phone.
   	 if(null!=customerProduct.getBrand()&&null!=customerProduct.getBrand().getBrandProductCategory()){
   		 if(!customerProduct.getBrand().getPhone().equals(customerProduct.getBrand().getBrandProductCategory().getPhoneNo())){
   				  telephone_text.setText(customerProduct.getBrand().getBrandProductCategory().getPhoneNo());
   		 }else{
   			 telephone_text.setText(customerProduct.getBrand().getPhone());
   		 }
   	 }
    }
	/**
	 * 动画
	 */
	public void setAnimation(final ImageView imageView) {
		AnimationSet animationSet = new AnimationSet(true);
		// Fades from fully opaque (1) to transparent (0) over 800 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(800);
		animationSet.addAnimation(alphaAnimation);
		imageView.startAnimation(animationSet);
	}
	/**
	 * 拨打电话
	 */
	 public void callphone(CustomerProduct customerProduct,String phone_number){
    	 // Only a value accepted by PatternUtil.isNumber is dialed and recorded; any other input
    	 // does nothing. ACTION_CALL places the call directly and needs the call-phone permission.
    	 if(PatternUtil.isNumber(phone_number)){
    	 Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone_number));
    	 mContext.startActivity(callIntent);
    	 recordQuestion(customerProduct);
    	 }
     }
	 
	/**
	 * 判断是否回访
	 */
	public void recordQuestion(CustomerProduct customerProduct){
		queRes = t_QuestionDao.queryStatus(ProjectApplication.getCustomer_Id(),customerProduct.getCustomerProductId());
		// Epoch milliseconds as text, used both as the updated call time and as the inserted one.
		String timestamp = String.valueOf(System.currentTimeMillis());
		if(null!=queRes){
			// Only an existing record with a checkTime result below 180 (3*60) gets this call's
			// time; otherwise it is left as is.
			if (TimeUtil.checkTime(queRes.getCallDate()) < (3*60)) {
							t_QuestionDao.uddateCallTime(ProjectApplication.getCustomer_Id(),customerProduct.getCustomerProductId(),
									timestamp);
						}
		}else{
			// First call for this customer and product: stores the call time together with fixed
			// initial values for the record's other columns.
			t_QuestionDao.inseartQuestion(ProjectApplication.getCustomer_Id(),customerProduct.getCustomerProductId(), timestamp, "false", 
					"0", "false",
					0+"", "common", 0+"");
		}
		// Re-read so queRes reflects the row as stored after the insert or update, or as it was
		// left.
		queRes = t_QuestionDao.queryStatus(ProjectApplication.getCustomer_Id(),customerProduct.getCustomerProductId());
	}
}
