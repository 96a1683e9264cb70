/*
 * Shows the repair orders of the customer whose id ProjectApplication holds, in a pull-to-refresh
 * list with a header button that switches between the full list and the orders still awaiting an
 * evaluation. Each load method clears the pending subset and requests the order list, and the
 * reply handlers rebuild orderList, refill noPjList, set the count badge and button, and put a
 * fresh MyOrderListAdapter on the list. The isdpj flag records which subset is on screen, and
 * firstload decides whether a refresh redraws the default full list or keeps the user's choice.
 * Tapping a row opens its details, and tapping an evaluate button opens the evaluation screen,
 * whose result code of 20 triggers a reload. A separate request fetches a service contract and
 * hands it to MyWarrantyCardBusiness for a dialog.
 */
package com.torvaren.homeapp.myui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.adapter.MyOrderListAdapter;
import com.torvaren.homeapp.bean.MyOrderBean;
import com.torvaren.homeapp.bean.MyOrderListBean;
import com.torvaren.homeapp.bean.MyWarrantyCardResultBean;
import com.torvaren.homeapp.business.MyWarrantyCardBusiness;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.GsonJsonParser;
import com.torvaren.homeapp.widget.XListView;

import java.util.ArrayList;

/**
 * 个人中心-我的维修 Activity
 */
public class MyRepairActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Set to the current activity in onCreate, giving other code a static handle to it; it holds
     * only the latest instance.
     */
    public static MyRepairActivity instance;
    ImageView backBtn;
    XListView myListView;
    TextView my_repair_title_num_tv;
    /**
     * Whole order list from the last successful reply; each reply handler replaces it rather than
     * merging into it.
     */
    ArrayList<MyOrderBean> orderList = new ArrayList<MyOrderBean>();
    /**
     * Orders that can still be evaluated and carry a service contact item id. The same list object
     * is cleared by each load method before its request and refilled by the reply handler, so its
     * size is the pending count shown in the badge.
     */
    ArrayList<MyOrderBean> noPjList = new ArrayList<MyOrderBean>();
    MyOrderListAdapter myOrderAdapter;
    RelativeLayout nodata_layout;// 无数据显示
    /**
     * True while the full list is shown after a filter tap, false while the pending-only list is
     * shown; before any tap it is false even though the full list is displayed.
     */
    boolean isdpj = false;
    MyWarrantyCardBusiness myWarrantyCardBusiness;
    TextView title_right_btn;
    /**
     * Cleared by the first filter tap and never set back, so only the state before that tap counts
     * as first load.
     */
    boolean firstload=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair);
        backBtn = (ImageView) findViewById(R.id.title_left_btn);
        title_right_btn=(TextView)findViewById(R.id.title_right_btn);
        myListView = (XListView) findViewById(R.id.my_repair_listview);
        // Pull-down refresh is on and pull-up paging is off, so all orders arrive in one reply and
        // onLoadMore has nothing to do.
        myListView.setPullRefreshEnable(true);
        myListView.setPullLoadEnable(false);
        myListView.setXListViewListener(this);

        my_repair_title_num_tv = (TextView) findViewById(R.id.my_repair_title_num_tv);
        // Paint.setFlags replaces the whole flag set instead of adding to it, leaving only the
        // underline flag on this button's paint.
        title_right_btn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        nodata_layout=(RelativeLayout) findViewById(R.id.nodata_layout);
        instance=this;
        // Created before any contract request can be sent, since handleJson02 uses it to show the
        // warranty dialog.
        myWarrantyCardBusiness = new MyWarrantyCardBusiness(this);
        // The first load goes through LoadData, whose reply draws the full list while isdpj is
        // still false.
        LoadData();
        title_right_btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Any tap ends the first-load state, so later pull-refreshes go through LoadDataKeepingFilter,
                // which keeps the chosen filter.
                firstload=false;
                // After a tap the label names the view the next tap switches to. Example: with 3
                // orders of which 1 is pending, the first tap shows all 3 under 待评价, and the
                // second shows the 1 pending order under 全部.
                if(isdpj){
                    isdpj=false;
                    title_right_btn.setText("全部");
                    my_repair_title_num_tv.setVisibility(View.GONE);
                    // An empty pending list swaps the list view for the no-data layout; the
                    // full-list branch below shows the list view even for zero orders.
                    if(noPjList.size()==0){
                    nodata_layout.setVisibility(View.VISIBLE);
                    myListView.setVisibility(View.GONE);
                    }else{
                    nodata_layout.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    myOrderAdapter = new MyOrderListAdapter(MyRepairActivity.this, noPjList, listener);
                    myListView.setAdapter(myOrderAdapter);
                    }
                }else if(!isdpj){
                    isdpj=true;
                    title_right_btn.setText("待评价");
                    if(noPjList.size()==0){
                         my_repair_title_num_tv.setVisibility(View.GONE);
                    }else{
                         my_repair_title_num_tv.setVisibility(View.VISIBLE);
                    }
                    nodata_layout.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    // A new adapter is built on each switch rather than changing the old one's
                    // data; the row click handler reads whichever list the current adapter holds.
                    myOrderAdapter = new MyOrderListAdapter(MyRepairActivity.this, orderList, listener);
                    myListView.setAdapter(myOrderAdapter);
                }
                
            }
        });
        
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 含列表头，故减一
                Intent intent = new Intent(getApplicationContext(), MyRepairInfoActivity.class);
               // Reads from the adapter's list, not orderList, so the tapped row maps to the right
               // order in either filter view. The extra key names are kept exactly as spelled
               // here.
               intent.putExtra("csoId",myOrderAdapter.list.get(position-1).getCsoId());
               intent.putExtra("BrandId", myOrderAdapter.list.get(position-1).getBrandId());
               intent.putExtra("CusotmerDeviceId", myOrderAdapter.list.get(position-1).getCusotmerDeviceId());
               intent.putExtra("ServiceContactItemId", myOrderAdapter.list.get(position-1).getServiceContactItemId());
              startActivity(intent);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载数据（维修列表）
     */
    void LoadData() {
        showLoadngDialog();
        // Clearing noPjList before the request keeps the reply handler from adding pending orders
        // on top of the previous load's.
        noPjList.clear();
        HttpRequestParamManager httpRequestParamManager = new HttpRequestParamManager();
        httpRequestParamManager.add("customerId", ProjectApplication.getCustomer_Id());
        System.out.println("customerId="+ProjectApplication.getCustomer_Id());
       
        // The reply goes to the inherited taskListener, unlike LoadDataKeepingFilter, which passes
        // taskListener03.
        HttpRequest httpRequest = new HttpRequest(Urls.GetCsoListUrl, httpRequestParamManager, taskListener);
        httpRequest.sendGetRequest(this, false);
    }

    /**
     * Sends the same request as LoadData to the same listener, but without showing the loading
     * dialog.
     */
    void LoadDataQuietly() {
        noPjList.clear();
        HttpRequestParamManager httpRequestParamManager = new HttpRequestParamManager();
        httpRequestParamManager.add("customerId", ProjectApplication.getCustomer_Id());
  
        HttpRequest httpRequest = new HttpRequest(Urls.GetCsoListUrl, httpRequestParamManager, taskListener);
        httpRequest.sendGetRequest(this, false);
    }
    
    /**
     * Same request as LoadData, with a loading dialog, but passed taskListener03 so the reply is
     * drawn according to the chosen filter rather than always as the full list.
     */
    void LoadDataKeepingFilter() {
        showLoadngDialog();
        noPjList.clear();
        HttpRequestParamManager httpRequestParamManager = new HttpRequestParamManager();
        httpRequestParamManager.add("customerId", ProjectApplication.getCustomer_Id());
        
        HttpRequest httpRequest = new HttpRequest(Urls.GetCsoListUrl, httpRequestParamManager, taskListener03);
        httpRequest.sendGetRequest(this, false);
    }

    /**
     * 获取服务合同信息
     */
    public void sendGetServiceContractRequest(String ServiceContractItemId, String CustomerdeviceId) {
        // Public so it can be started from outside this activity; both ids go with a GET request
        // whose reply is passed to taskListener02.
        showLoadngDialog();
        HttpRequestParamManager httpRequestParamManager = new HttpRequestParamManager();
        httpRequestParamManager.add("serviceContractItemId", ServiceContractItemId);
        httpRequestParamManager.add("customerDeviceId", CustomerdeviceId);
        HttpRequest httpRequest = new HttpRequest(Urls.GetServiceContract, httpRequestParamManager, taskListener02);
        httpRequest.sendGetRequest(this, false);
    }

    // 评价按钮点击后
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Expects the tapped view's tag to hold its MyOrderBean; request code 1 is what
            // onActivityResult checks before reloading.
            MyOrderBean mBean = (MyOrderBean) v.getTag();
            Intent intent = new Intent(getApplicationContext(), MyEvaluationActivity.class);
            intent.putExtra("csoId", mBean.getCsoId());
            intent.putExtra("BrandId", mBean.getBrandId());
            startActivityForResult(intent, 1);
        }
    };

    @Override
    protected void handleJson01(String json) {
        System.out.println(json);
        System.out.println(isdpj+"////");
        super.handleJson01(json);
        // Any exception, such as a reply that does not parse, is swallowed, and the refresh
        // indicators and loading dialog are still cleared below.
        try {
            MyOrderListBean myOrderListBean = (MyOrderListBean) GsonJsonParser.parseStringToObject(json, MyOrderListBean.class);
            if (myOrderListBean.isSuccess()) {
                orderList = myOrderListBean.getCsos();
                // Example: five orders, two evaluable with a service contact item id and one
                // evaluable with a null id, give a pending list of two and a badge reading 2.
                for(MyOrderBean m:orderList){
                    if(m.isQuestionarerAble()){
                        if(m.getServiceContactItemId()!=null){
                        noPjList.add(m);
                        }
                    }
                }
                // The filter button and badge appear only when something is pending; with none
                // there is nothing to switch to.
                if(noPjList.size()>0){
                    title_right_btn.setVisibility(View.VISIBLE);
                    my_repair_title_num_tv.setVisibility(View.VISIBLE);
                    my_repair_title_num_tv.setText(noPjList.size()+"");
                }else{
                    my_repair_title_num_tv.setVisibility(View.GONE);
                    title_right_btn.setVisibility(View.GONE);
                }
                // Always shows the full list, whatever isdpj holds; an empty reply shows the
                // no-data layout but leaves the list view and its old adapter as they were.
                if(orderList.size()>0){                
                nodata_layout.setVisibility(View.GONE);
                myOrderAdapter = new MyOrderListAdapter(this, orderList, listener);
                myListView.setAdapter(myOrderAdapter);
                }else{
                    nodata_layout.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure the server's reason is shown in a short toast, and the lists, badge
                // and adapter stay as they were.
                Toast.makeText(getApplicationContext(), myOrderListBean.getFailureReasion(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }
        // Ends the pull-refresh animation after success and failure alike.
        myListView.stopRefresh();
        myListView.stopLoadMore();
        dismissLoadingDialog();
    }

    @Override
    protected void handleJson02(String json) {
        super.handleJson02(json);
        // The dialog from sendGetServiceContractRequest is dismissed before parsing, so it closes
        // even when parsing throws.
        dismissLoadingDialog();
        try {
            MyWarrantyCardResultBean mywarrantyCard = (MyWarrantyCardResultBean) GsonJsonParser.parseStringToObject(json,
                    MyWarrantyCardResultBean.class);
            if (mywarrantyCard.isSuccess()) {
                // The warranty dialog is shown first and then filled from the returned service
                // contract.
                myWarrantyCardBusiness.showDialogForPic();
                myWarrantyCardBusiness.initData(mywarrantyCard.getServiceContract());
                System.out.println(mywarrantyCard);
            } else {
                Toast.makeText(getApplicationContext(), mywarrantyCard.getFailureReasion(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void handleJson03(String json) {
        System.out.println(json);
        System.out.println(isdpj+"////");
        super.handleJson03(json);
        try {
            MyOrderListBean myOrderListBean = (MyOrderListBean) GsonJsonParser.parseStringToObject(json, MyOrderListBean.class);
            if (myOrderListBean.isSuccess()) {
                // Rebuilds both lists exactly as handleJson01 does; only the redraw that follows
                // differs.
                orderList = myOrderListBean.getCsos();
                for(MyOrderBean m:orderList){
                    if(m.isQuestionarerAble()){
                        if(m.getServiceContactItemId()!=null){
                        noPjList.add(m);
                        }
                    }
                }
                
                if(noPjList.size()>0){
                    title_right_btn.setVisibility(View.VISIBLE);
                    my_repair_title_num_tv.setVisibility(View.VISIBLE);
                    my_repair_title_num_tv.setText(noPjList.size()+"");
                }else{
                    my_repair_title_num_tv.setVisibility(View.GONE);
                    title_right_btn.setVisibility(View.GONE);
                }
                
                // The badge set above is hidden again in the pending-only view; it shows only
                // while the full list is displayed. The button stays there, to go back to it.
                if(!isdpj){
                    title_right_btn.setVisibility(View.VISIBLE);
                    title_right_btn.setText("全部");
                    my_repair_title_num_tv.setVisibility(View.GONE);
                    if(noPjList.size()==0){
                    nodata_layout.setVisibility(View.VISIBLE);
                    myListView.setVisibility(View.GONE);
                    }else{
                    nodata_layout.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    myOrderAdapter = new MyOrderListAdapter(MyRepairActivity.this, noPjList, listener);
                    myListView.setAdapter(myOrderAdapter);
                    }
                }else if(isdpj){
                    // Full-list view: the button keeps the visibility set just above, so with
                    // nothing pending it stays hidden, and the badge follows the pending count.
                    title_right_btn.setText("待评价");
                    if(noPjList.size()==0){
                         my_repair_title_num_tv.setVisibility(View.GONE);
                    }else{
                         my_repair_title_num_tv.setVisibility(View.VISIBLE);
                    }
                    nodata_layout.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    myOrderAdapter = new MyOrderListAdapter(MyRepairActivity.this, orderList, listener);
                    myListView.setAdapter(myOrderAdapter);
                }
            } else {
                Toast.makeText(getApplicationContext(), myOrderListBean.getFailureReasion(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }
        myListView.stopRefresh();
        myListView.stopLoadMore();
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from the evaluate button together with result code 20 reloads; any
        // other return leaves the list unchanged, and the reload keeps the user's filter view.
        if (requestCode == 1 && resultCode == 20) {
            LoadDataKeepingFilter();
        }
    }
    
    @Override
    public void onRefresh() {
        // Before any filter tap the full list is reloaded through LoadData; after that, LoadDataKeepingFilter
        // redraws whichever view the user picked.
        if(firstload&&!isdpj){
            LoadData();
        }else{
        LoadDataKeepingFilter();
        }
    }

    /**
     * Empty because pull-up loading is disabled in onCreate.
     */
    @Override
    public void onLoadMore() {

    }
}
