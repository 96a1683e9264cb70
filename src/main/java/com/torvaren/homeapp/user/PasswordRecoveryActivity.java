/*
 * First step of password recovery: it reads an account, requires it to be non-empty and starts
 * PasswordRecoveryTwoActivity with it under the "result" extra, which
 * PasswordRecoveryThreeActivity also reads as AccountId. Registering with
 * addPasswordRecoveryActivity lets exitPasswordRecovery close this screen with the rest of the
 * flow.
 */
package com.torvaren.homeapp.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.utils.ToastUtils;

public class PasswordRecoveryActivity extends BaseActivity{
	
	private Button password_recovery_next;
	
	private EditText user_account;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_recovery_layout);
		initView();
		ProjectApplication.getInstance().addPasswordRecoveryActivity(this);
	}

	public void initView() {
		initTitle();
		
		title_text.setText("密码找回");
		// The right-hand title shows the step number of the recovery flow.
		title_text_right.setText("(1)");
		
		password_recovery_next = (Button) findViewById(R.id.password_recovery_next);
		password_recovery_next.setOnClickListener(this);
		
		
		user_account = (EditText) findViewById(R.id.user_account);
		
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		
		switch (viewId) {
		case R.id.password_recovery_next:
			
			 // An empty account shows a toast and stops; the account is not otherwise checked
			 // here.
			 if (TextUtils.isEmpty(user_account.getText().toString())) {
				ToastUtils.showToastShort(this, "账号不能为空");
				return;
			}
			
			Bundle bundle = new Bundle();
			bundle.putString("result", user_account.getText().toString());
			qStartActivity(PasswordRecoveryTwoActivity.class, bundle);
			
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
		
		// The reply is only printed; this step sends no request itself.
		System.out.println(json);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
