/*
 * Lets the user rate a service order: it takes the order id and brand id from the launching
 * intent, shows the brand name from the local brand table, fetches the order detail over HTTP and
 * fills in the station, engineer and phone rows. The user then picks one of three answers for each
 * of two questions and may type a comment. Each choice row stores a score string in question1 or
 * question2, and submit refuses to send until both are set. UpData sends the order id with q1, q2
 * and the text; handleJson02 reads the reply and, on success, returns result code 20 and closes.
 * The phone row opens a confirmation dialog that works out the number to dial when the user
 * confirms.
 */
package com.torvaren.homeapp.myui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BaseBean2;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.MyCsoDetailResultBean;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.CustomDialog;

public class MyEvaluationActivity extends BaseActivity {
	ImageView backBtn,choose_imageView1,choose_imageView2,choose_imageView3,choose_imageView4,choose_imageView5,choose_imageView6;
	RelativeLayout my_pj_info_all_rl,choose_rl1,choose_rl2,choose_rl3,choose_rl4,choose_rl5,choose_rl6;
	TextView my_pj_info_name_tv,my_pj_info_repairstationnum_tv,my_pj_info_repairstationname_tv,my_pj_info_engineername_iv,my_pj_info_engineerphone_iv;
	EditText my_pj_msg_et;
	Button my_pj_ok_btn;
	/**
	 * An empty string means no answer has been chosen yet, and the submit check compares against
	 * it. csoId and BrandId are null when the launching intent lacks those extras.
	 */
	String question1 = "",question2 = "",question3 = "",csoId = "",BrandId = "";
	/**
	 * Set by handleJson01 once a detail reply parses and null before that; the call dialog checks
	 * for null before reading it.
	 */
	MyCsoDetailResultBean myInfoBean;
	T_BrandDao tbrand;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pj);
		Intent intent = getIntent();
		csoId = intent.getStringExtra("csoId");
		BrandId = intent.getStringExtra("BrandId");
		// Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
		// edit box.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initViews must run before initListener and LoadData, since both use the view fields it
		// assigns; in the other order they would be null.
		initViews();
		initListener();
		LoadData();
		// The brand name is read from the local brand table by BrandId, not taken from the network
		// reply.
		tbrand = new T_BrandDao(getApplicationContext());
		BrandInfo bInfo = tbrand.selectBrandInfoById(BrandId);
		my_pj_info_name_tv.setText(bInfo.getName());
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	void LoadData(){
		// The info block stays hidden until handleJson01 fills it, and that method shows it again
		// even when parsing fails.
		my_pj_info_all_rl.setVisibility(View.GONE);
    	showLoadngDialog();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("csoId", csoId);
    	HttpRequest request = new HttpRequest(Urls.GetCsoDetailResultUrl, requestParamManager, taskListener);
    	request.sendGetRequest(this,false);
	}
	
	void initListener(){
		choose_rl1.setOnClickListener(listener);
		choose_rl2.setOnClickListener(listener);
		choose_rl3.setOnClickListener(listener);
		choose_rl4.setOnClickListener(listener);
		choose_rl5.setOnClickListener(listener);
		choose_rl6.setOnClickListener(listener);
		
		my_pj_ok_btn.setOnClickListener(listener);
		my_pj_info_engineerphone_iv.setOnClickListener(listener);
	}
	
	/**
	 * question3 is read from the edit box at send time and may be empty; only q1 and q2 are
	 * checked by the click handler before this runs.
	 */
	void UpData(){
		showLoadngDialog();
		question3 = my_pj_msg_et.getText().toString();
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("csoId", csoId);
		requestParamManager.add("q1", question1);
		requestParamManager.add("q2", question2);
		requestParamManager.add("q3", question3);
    	HttpRequest request = new HttpRequest(Urls.SaveCommentUrl, requestParamManager, taskListener02);
    	request.sendGetRequest(this,false);
	}
	
	/**
	 * One listener serves the six choice rows, the submit button and the phone row, and dispatches
	 * on view id. Rows 1 to 3 answer the first question and rows 4 to 6 the second. Tapping a row
	 * writes its score and shows the pressed image on that row's checkbox only, so each group acts
	 * like a radio group. Example: tapping row 5 sets question2 to "20" and marks image 5 while
	 * images 4 and 6 show unpressed.
	 */
	OnClickListener listener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.my_pj_info_engineerphone_iv:
				showCallPhoneAlertDialog("是否拨打维修站电话？");
				break;
			case R.id.choose_rl1:
				question1 = "10";
				choose_imageView1.setImageResource(R.drawable.check_box_p);
				choose_imageView2.setImageResource(R.drawable.check_box_n);
				choose_imageView3.setImageResource(R.drawable.check_box_n);
				break;
			case R.id.choose_rl2:
				question1 = "20";
				choose_imageView1.setImageResource(R.drawable.check_box_n);
				choose_imageView2.setImageResource(R.drawable.check_box_p);
				choose_imageView3.setImageResource(R.drawable.check_box_n);
				break;
			case R.id.choose_rl3:
				question1 = "30";
				choose_imageView1.setImageResource(R.drawable.check_box_n);
				choose_imageView2.setImageResource(R.drawable.check_box_n);
				choose_imageView3.setImageResource(R.drawable.check_box_p);
				break;
			case R.id.choose_rl4:
				question2 = "10";
				choose_imageView4.setImageResource(R.drawable.check_box_p);
				choose_imageView5.setImageResource(R.drawable.check_box_n);
				choose_imageView6.setImageResource(R.drawable.check_box_n);
				break;
			case R.id.choose_rl5:
				question2 = "20";
				choose_imageView4.setImageResource(R.drawable.check_box_n);
				choose_imageView5.setImageResource(R.drawable.check_box_p);
				choose_imageView6.setImageResource(R.drawable.check_box_n);
				break;
			case R.id.choose_rl6:
				question2 = "30";
				choose_imageView4.setImageResource(R.drawable.check_box_n);
				choose_imageView5.setImageResource(R.drawable.check_box_n);
				choose_imageView6.setImageResource(R.drawable.check_box_p);
				break;
			case R.id.my_pj_ok_btn:
				// Both answers are required. The same prompt is shown for either missing one, and
				// break skips the send.
				if("".equals(question1)){
					Toast.makeText(getApplicationContext(),
							"请选择评价意见",
							Toast.LENGTH_SHORT)
							.show();
					break;
				}
				if("".equals(question2)){
					Toast.makeText(getApplicationContext(),
							"请选择评价意见",
							Toast.LENGTH_SHORT)
							.show();
					break;
				}
				UpData();
				break;
			}
		}
	};
	
	void initViews(){
		my_pj_info_all_rl = (RelativeLayout) findViewById(R.id.my_pj_info_all_rl);
		backBtn = (ImageView) findViewById(R.id.my_pj_title_left_btn);
		my_pj_info_name_tv = (TextView) findViewById(R.id.my_pj_info_name_tv);
		my_pj_info_repairstationnum_tv = (TextView) findViewById(R.id.my_pj_info_repairstationnum_tv);
		my_pj_info_repairstationname_tv = (TextView) findViewById(R.id.my_pj_info_repairstationname_tv);
		my_pj_info_engineername_iv = (TextView) findViewById(R.id.my_pj_info_engineername_iv);
		my_pj_info_engineerphone_iv = (TextView) findViewById(R.id.my_pj_info_engineerphone_iv);
		choose_imageView1 = (ImageView) findViewById(R.id.choose_imageView1);
		choose_imageView2 = (ImageView) findViewById(R.id.choose_imageView2);
		choose_imageView3 = (ImageView) findViewById(R.id.choose_imageView3);
		choose_imageView4 = (ImageView) findViewById(R.id.choose_imageView4);
		choose_imageView5 = (ImageView) findViewById(R.id.choose_imageView5);
		choose_imageView6 = (ImageView) findViewById(R.id.choose_imageView6);
		choose_rl1 = (RelativeLayout) findViewById(R.id.choose_rl1);
		choose_rl2 = (RelativeLayout) findViewById(R.id.choose_rl2);
		choose_rl3 = (RelativeLayout) findViewById(R.id.choose_rl3);
		choose_rl4 = (RelativeLayout) findViewById(R.id.choose_rl4);
		choose_rl5 = (RelativeLayout) findViewById(R.id.choose_rl5);
		choose_rl6 = (RelativeLayout) findViewById(R.id.choose_rl6);
		my_pj_msg_et = (EditText) findViewById(R.id.my_pj_msg_et);
		my_pj_ok_btn = (Button) findViewById(R.id.my_pj_ok_btn);
		// setFlags replaces every flag on this paint with the underline flag alone.
		my_pj_info_engineerphone_iv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
	}
	
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		System.out.println("MyEvaluationActivity:"+json);
		// Parsing and all the getter chains share one try block. Any exception, for example from a
		// missing engineer or node object, leaves the remaining rows as they were. The lines after
		// the catch still reveal the block and close the loading dialog.
		try{
		myInfoBean = (MyCsoDetailResultBean) GsonJsonParser.parseStringToObject(json,
				MyCsoDetailResultBean.class);
		my_pj_info_repairstationname_tv.setText("示例服务:"+myInfoBean.getCsoDetail().getAspNode().getCode()+"号站");
		my_pj_info_engineername_iv.setText(myInfoBean.getCsoDetail().getEngineer().getName());
		// Picks the phone text in this order: engineer extension, then engineer service phone,
		// then station service phone, then a fixed number. A value counts as missing when it is
		// null, empty or "0". An extension is shown appended to a fixed switchboard number.
		// Example: extension "0", engineer phone null and station phone "123" show "123".
		if("".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())||null==myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()||"0".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())){
			if("".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())||null==myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()||"0".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())){
				if("".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())||null==myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()||"0".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())){
					my_pj_info_engineerphone_iv.setText("400-123-456");
				}else{
					my_pj_info_engineerphone_iv.setText(myInfoBean.getCsoDetail()
							.getAspNode().getServicePhoneNumber());
				}
			}else{
				my_pj_info_engineerphone_iv.setText(myInfoBean.getCsoDetail()
						.getEngineer().getServicePhoneNumber());
			}
		}else{
			my_pj_info_engineerphone_iv.setText("4000-123-456  转  2  转  "+
					myInfoBean.getCsoDetail().getEngineer().getExtensionNumber());
		}
		}catch(Exception e){}
		my_pj_info_all_rl.setVisibility(View.VISIBLE);
		dismissLoadingDialog();
	}
	
	@Override
	protected void handleJson02(String json) {
		super.handleJson02(json);
		System.out.println(json);
		try{
		BaseBean2 bBean = (BaseBean2) GsonJsonParser.parseStringToObject(json, BaseBean2.class);
		// On success the extra result="20" is put on the launching intent, and that intent is
		// returned with result code 20 so the caller can see the evaluation was saved.
		if(bBean.isSuccess()){
			Toast.makeText(getApplicationContext(),
					"评价成功",
					Toast.LENGTH_SHORT)
					.show();
			getIntent().putExtra("result", "20");
			setResult(20, getIntent());
			finish();
		}else{
			// On failure the server's reason is shown and the screen stays open, with the choices
			// kept, so the user can submit again.
			Toast.makeText(getApplicationContext(),
					bBean.getFailureReasion(),
					Toast.LENGTH_SHORT)
					.show();
		}
		}catch(Exception e){}
		// Runs after the try block, so the loading dialog closes even when the reply fails to
		// parse.
		dismissLoadingDialog();
	}
	
	//拨打电话确认
    protected void showCallPhoneAlertDialog(String message) {
        // Builds a two-button confirmation dialog. The number to dial is worked out only when the
        // positive button is pressed, so it reflects whatever detail has loaded by then.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
        	@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String inputStr;
				// This mirrors the display chain in handleJson01, so the number dialed matches the
				// one shown, except that the extension is never dialed. Without a parsed detail the
				// default line is dialed.
				if (myInfoBean == null || myInfoBean.getCsoDetail() == null) {
					inputStr = getString(R.string.default_phone_number);
				} else if ("".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())
						|| null == myInfoBean.getCsoDetail().getEngineer().getExtensionNumber()
						|| "0".equals(myInfoBean.getCsoDetail().getEngineer().getExtensionNumber())) {
					if ("".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())
							|| null == myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber()
									|| "0".equals(myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber())) {
						if ("".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())
								|| null == myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber()
								|| "0".equals(myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber())) {
							inputStr = getString(R.string.default_phone_number);
						} else {
							inputStr = myInfoBean.getCsoDetail().getAspNode().getServicePhoneNumber();
						}
					} else {
						inputStr = myInfoBean.getCsoDetail().getEngineer().getServicePhoneNumber();
					}
				} else {
					inputStr = "4000-123-456";
				}
				// A blank number starts no call. ACTION_CALL dials at once rather than opening the
				// dialer, and it needs the CALL_PHONE permission.
				if (inputStr.trim().length() != 0) {
					Intent phoneIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + inputStr));
					startActivity(phoneIntent);
				}
			}
		});
        // Cancel only closes the dialog, and no number is computed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
