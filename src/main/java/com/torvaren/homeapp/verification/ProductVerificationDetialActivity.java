/*
 * Shows the customer's extended warranty contracts as a selectable list and binds the chosen ones.
 * The list comes from the caller's extras or, when absent, from a lookup by the mobile number of
 * the customer stored locally. Both the lookup and the bind request reply through handleJson01.
 * handle_flag, set just before each request, tells handleJson01 which response type to parse, and
 * a successful bind opens MyElectronicsActivity.
 */
package com.torvaren.homeapp.verification;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.MyElectronicsActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.Choose_Contract_Adapter;
import com.torvaren.homeapp.bean.Contract;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.SecondContract;
import com.torvaren.homeapp.bean.VerificationResult;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.utils.ToastUtils;

import java.util.List;

/**
 * 产品激活关联合同展示类
 * @Filename ProductVerificationDetialActivity.java
 */
public class ProductVerificationDetialActivity extends BaseActivity{
	private Button collar_privilege_but_ok;
	private ListView listview;
	private List<Contract> SecondContracts;
	private Choose_Contract_Adapter choose_Contract_Adapter;
	/**
	 * 0 until a request is sent, 1 for a contract lookup, 2 for a bind; handleJson01 treats any
	 * value other than 1 as a bind response.
	 */
	private int handle_flag = 0;
	private T_CustomerDao t_CustomerDao;
	private Customer customer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productverificationdetial_layout);
		t_CustomerDao = new T_CustomerDao(this);
		customer = t_CustomerDao.selectCustomerByCustomerId(ProjectApplication.getCustomer_Id());
		ProjectApplication.getInstance().addVerificationListActivity(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			SecondContracts = (List<Contract>) bundle.getSerializable("result");
		}
		// initView creates the adapter that initData fills, so these two calls must run in this
		// order.
		initView();
		initData();
		if (SecondContracts == null) {
			// A null list means the extras supplied none, so contracts are fetched by the stored
			// customer's mobile number.
			sendSecondValidateRequest(customer.getMobile());
		}
	}
	
	public void initView() {
		initTitle();
		title_text.setText("激活领特权");
		collar_privilege_but_ok = (Button) findViewById(R.id.collar_privilege_but_ok);
		listview = (ListView) findViewById(R.id.contract_list_view);
		choose_Contract_Adapter = new Choose_Contract_Adapter(this,listview);
		collar_privilege_but_ok.setOnClickListener(this);
	}
	
	/**
	 * 查询该客户是否有关联未被激活的合同
	 * @param str
	 */
	public void sendSecondValidateRequest(String str){
		showLoadngDialog();
		handle_flag = 1;
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		requestParamManager.add("Paramtype", "手机");
    	requestParamManager.add("Value", str);
    	new HttpRequest(Urls.GetSecondValidateInfo, requestParamManager, taskListener).sendGetRequest(this);
	}
	
	/**
	 * 关联一个或多个合同时候激活
	 * @param contractIds
	 */
	public void sendBindContractRequest(String contractIds) {
		showLoadngDialog();
		handle_flag = 2;
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		requestParamManager.add("CustomerId", ProjectApplication.getCustomer_Id());
		requestParamManager.add("ContractIds", contractIds);
		new HttpRequest(Urls.GetBindContractInfo, requestParamManager, taskListener).sendGetRequest(this);
	}
	public void initData() {
		// An empty or missing list leaves the ListView without an adapter; otherwise every
		// contract starts selected.
		if (SecondContracts != null && !SecondContracts.isEmpty()) {
			choose_Contract_Adapter.setData(SecondContracts);
			choose_Contract_Adapter.selectContractAll();
			listview.setAdapter(choose_Contract_Adapter);
		}
	}
	
	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		switch (viewId) {
		case R.id.title_left_but:
			// When the main screen is no longer alive, doBackAction runs instead of a plain
			// finish.
			if (!ProjectApplication.is_main_alive) {
				doBackAction();
			}else {
				finish();
			}
			break;
		case R.id.collar_privilege_but_ok:
			int[] index = choose_Contract_Adapter.getSelectedItemIndexes();
			StringBuilder stringBuilder = new StringBuilder();
			if (index.length == 0) {
				ToastUtils.showToastLong(this, "请选择合同");
			}else {
				for (int j = 0; j < index.length; j++) {
					// Selected positions index into SecondContracts: with ids A, B, C and
					// selections 0 and 2 the builder holds A,C, and the substring below drops the
					// trailing comma to send A,C.
					stringBuilder.append(SecondContracts.get(index[j]).getContractId()+",");
				}
				String contractIds = stringBuilder.substring(0, stringBuilder.toString().length()-1);
				sendBindContractRequest(contractIds);
			}
			break;

		}
	}
	@Override
	protected void handleJson01(String json) {
		super.handleJson01(json);
		dismissLoadingDialog();
		try {
			if (handle_flag == 1) {
				SecondContract secondContract = (SecondContract) GsonJsonParser.parseStringToObject(json,SecondContract.class);
				System.out.println(secondContract);
				if (secondContract.isSuccess()) {
					if(secondContract.getSecondContracts().size()==0){
						// A successful lookup with no contracts keeps the current list and only
						// shows a toast.
						ToastUtils.showToastLong(this,"未查询到信息或信息同步延迟,过几天再试试");
					}else{
						// The fetched list replaces the field, so later selections index into it.
						SecondContracts = secondContract.getSecondContracts();
						initData();
					}
				} else {
					ToastUtils.showToastLong(this, secondContract.getFailureReasion());
				}
			}else {
				VerificationResult verificationResult = (VerificationResult) GsonJsonParser.parseStringToObject(json, VerificationResult.class);
				System.out.println(verificationResult);
				if (verificationResult.isSuccess()) {
					qStartActivity(MyElectronicsActivity.class,null);
				}else {
					ToastUtils.showToastLong(this, verificationResult.getFailReason());
				}
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}


}
