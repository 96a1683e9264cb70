/*
 * Final step of password recovery: it takes AccountId from the "result" extra, checks that the new
 * password is typed twice and matches, and posts it to Urls.ResetPassword. handleJson01 parses the
 * reply as a BaseBean. On success it calls exitPasswordRecovery, which closes the recovery screens
 * registered through addPasswordRecoveryActivity, including this one. On failure the server's
 * reason is shown.
 */
package com.torvaren.homeapp.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BaseBean;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.PatternUtil;
import com.torvaren.homeapp.utils.ToastUtils;

public class PasswordRecoveryThreeActivity extends BaseActivity {
	
	private EditText new_password_eidt,new_password_eidt_two;
	
	private Button password_reset_but;
	
	private String AccountId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_recoverythree_layout);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras AccountId stays null and is sent as such in the reset request.
			AccountId = bundle.getString("result");
			
		}
		
		
		ProjectApplication.getInstance().addPasswordRecoveryActivity(this);
		
		initView();
	}

	public void initView() {
		initTitle();
		
		title_text.setText("密码找回");
		title_text_right.setText("(3)");
		new_password_eidt  = (EditText) findViewById(R.id.new_password_eidt);
		new_password_eidt_two  = (EditText) findViewById(R.id.new_password_eidt_two);
		
		password_reset_but = (Button) findViewById(R.id.password_reset_but);
		password_reset_but.setOnClickListener(this);
		
	}
	
	
	/**
	 * 发送重置密码请求接口
	 * @param AccountId
	 */
	public void sendResetPasswordRequest(String AccountId) {
		// The dialog opened here is closed at the start of handleJson01.
		showLoadngDialog();
		
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("AccountId", AccountId);
		// Only the second field is sent; doClickAction has already required it to equal the first.
		requestParamManager.add("NewPassword", new_password_eidt_two.getText().toString());
		

		HttpRequest httprequest = new HttpRequest(Urls.ResetPassword, requestParamManager,
				taskListener);
		httprequest.sendPostRequest(this);
	}
	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		
		
		switch (viewId) {
		case R.id.password_reset_but:
			
			// Each field must be non-empty and pass PatternUtil.passWordNumber. Only then are the
			// two compared, so a mismatch toast means both values are well-formed but different.
			if (TextUtils.isEmpty(new_password_eidt.getText().toString())) {
				ToastUtils.showToastShort(this, "请输入新密码");
				return;
			}
			
			if (!PatternUtil.passWordNumber(new_password_eidt.getText().toString())){
				ToastUtils.showToastLong(this, R.string.password_ispatten);
				return;
			}
			
			if (TextUtils.isEmpty(new_password_eidt_two.getText().toString())) {
				ToastUtils.showToastShort(this, "请再次输入新密码");
				return;
			}
			
			if (!PatternUtil.passWordNumber(new_password_eidt_two.getText().toString())){
				ToastUtils.showToastLong(this, R.string.password_ispatten);
				return;
			}
			
			if(!new_password_eidt.getText().toString().equals(new_password_eidt_two.getText().toString())){
				ToastUtils.showToastShort(this, "前后两次输入不一致");
				return;
			}
			
			sendResetPasswordRequest(AccountId);
			
			break;
			
		case R.id.title_left_but:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		try {

			BaseBean basebean = (BaseBean) GsonJsonParser.parseStringToObject(json, BaseBean.class);

			if (basebean.isSuccess()) {
				// On success this screen is closed together with the other registered recovery
				// screens, so no further step is shown.
				ProjectApplication.getInstance().exitPasswordRecovery();
			} else {
				// On failure the toast shows getFailureReasion from the reply, and the user stays
				// here to try again.
				ToastUtils.showToastLong(this, basebean.getFailureReasion());
			}

		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
