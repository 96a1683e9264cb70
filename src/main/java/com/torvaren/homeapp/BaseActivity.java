/*
 * Base class for the app's screens. It records itself as ProjectApplication's current activity on
 * create and resume, reports resume and pause to MobclickAgent analytics, and removes itself from
 * the application on destroy. Clicks on views registered with this class go through onClick into
 * doClickAction, and the back key goes into doBackAction; subclasses override both. Three
 * TaskListener fields serve up to three async tasks. Each one runs an onBeforeTask hook first,
 * then an onFinishTask hook that closes the shared loading dialog and may take over the result;
 * otherwise a successful String result goes to the matching handleJson hook.
 */
package com.torvaren.homeapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.clean.CleanMaintenanceDetialActivity;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.message.UnReadMessageActivity;
import com.torvaren.homeapp.task.GenericTask;
import com.torvaren.homeapp.task.TaskListener;
import com.torvaren.homeapp.task.TaskResult;
import com.torvaren.homeapp.utils.AkeyHelpUtil;
import com.torvaren.homeapp.utils.ExceptionHanlder;
import com.torvaren.homeapp.utils.ToastUtils;
import com.torvaren.homeapp.verification.ProductVerificationDetialActivity;
import com.torvaren.homeapp.widget.CustomDialog;
import com.torvaren.homeapp.widget.CustomProgressDialog;
import com.torvaren.homeapp.widget.PhoneView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Subclasses override doClickAction, the handleJson hooks and the task hooks, and pass
 * taskListener, taskListener02 or taskListener03 to a GenericTask.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected ImageView title_left_but;
    protected TextView title_right_but;    //标题栏的右侧按钮
    protected TextView title_text;    //标题栏的文字
    protected TextView title_text_right;
    protected HttpRequestParamManager paramManager;
    protected HttpRequest request;
    protected ProjectApplication app;
    /**
     * Time in milliseconds of the last back press on MainActivity. It starts at 0, so the first
     * press always shows the exit toast.
     */
    private long touchTime = 0L;
    /**
     * Created lazily by showLoadngDialog and set back to null by dismissLoadingDialog, so at most
     * one instance is held at a time.
     */
    private CustomProgressDialog loadingDialog;
    protected WindowManager windowManager;
    /**
     * Both pop-up fields are replaced on every showDialogForPic call; only the latest dialog is
     * reachable through them.
     */
    protected View popViewForPic;
    protected Dialog dialogForPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass's own onCreate code runs, so doBackAction and other code reading
        // currentActivity see this screen right away.
        ProjectApplication.currentActivity = this;
        ProjectApplication.is_alive = true;
        windowManager = getWindowManager();
    }

    /**
     * Builds a bottom dialog listing phone numbers for a brand, with the brand logo and name. It
     * changes the caller's list, because the brand's own phone is inserted into the passed list
     * before removeDuplicate returns a new reference.
     */
    protected void showDialogForPic(List<BrandProductCategoryMapping> list, BrandInfo brandInfo) {
        popViewForPic = getLayoutInflater().inflate(R.layout.phone_layout, null);
        LinearLayout phone_layout = (LinearLayout) popViewForPic.findViewById(R.id.phone_layout);
        phone_layout.removeAllViews();
        ImageView brand_img = (ImageView) popViewForPic.findViewById(R.id.brand_img);
        ImageView close_phone_img = (ImageView) popViewForPic.findViewById(R.id.close_phone_img);
        TextView brand_name = (TextView) popViewForPic.findViewById(R.id.brand_name);
        TextView noPhoneNumber = (TextView) popViewForPic.findViewById(R.id.no_phone_number);
        dialogForPic = new Dialog(this, R.style.CustomDialog);
        dialogForPic.setCancelable(false);
        dialogForPic.setCanceledOnTouchOutside(true);
        // The close icon routes through onClick to doClickAction with R.id.close_phone_img, so a
        // subclass must handle that id to dismiss dialogForPic.
        close_phone_img.setOnClickListener(this);
        PhoneView pointView;
        // The brand's own phone becomes the first row unless it is empty or the literal string
        // "NULL".
        if(!TextUtils.isEmpty(brandInfo.getPhone())){
            BrandProductCategoryMapping map = new BrandProductCategoryMapping();
            map.setPhoneNo(brandInfo.getPhone());
            if (!brandInfo.getPhone().equals("NULL")) {
                list.add(0, map);
            }
        }
        brand_img.setImageBitmap(base64ToBitmap(brandInfo.getContent()));
        brand_name.setText(brandInfo.getName());
        // Duplicates are removed after the insert, so the brand's number is compared with the
        // category mappings too.
        list = AkeyHelpUtil.removeDuplicate(list);
        // Both branches give the same layout: one PhoneView with null mapping and brand first,
        // then one PhoneView per remaining entry. For example, 3 entries after deduplication give
        // 4 rows, and an empty list gives only the default row.
        if (list.size() > 1) {
            PhoneView pointViewdefault = new PhoneView(this, dialogForPic,null,null);
            phone_layout.addView(pointViewdefault);
            for (int i = 0; i < list.size(); i++) {
                pointView = new PhoneView(this, dialogForPic,list.get(i),brandInfo);
                phone_layout.addView(pointView);
            }
        } else {
            PhoneView pointViewdefault = new PhoneView(this, dialogForPic,null,null);
            phone_layout.addView(pointViewdefault);
            if(!list.isEmpty()){
                pointView = new PhoneView(this, dialogForPic,list.get(0),brandInfo);
                phone_layout.addView(pointView);
            }
        }
        dialogForPic.setContentView(popViewForPic);
        Window window = dialogForPic.getWindow();
        window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet spans the full width, is 480 pixels tall and sits at the bottom of the screen.
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 480;
        params.gravity = Gravity.BOTTOM;
        dialogForPic.show();
    }

    @SuppressLint("NewApi")
    public Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is displayed for these screens.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item selection ends the whole process rather than just this activity.
        System.exit(0);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ProjectApplication.currentActivity = this;
    }

    /**
     * 初始化标题栏
     */
    protected void initTitle() {
        title_left_but = (ImageView) findViewById(R.id.title_left_but);
        title_right_but = (TextView) findViewById(R.id.title_right_but);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text_right = (TextView) findViewById(R.id.title_text_right);
        title_left_but.setOnClickListener(this);
        title_right_but.setOnClickListener(this);
    }

    /**
     * A user counts as logged in exactly when the application holds a non-empty customer id.
     */
    protected boolean isLogin() {
        if (!TextUtils.isEmpty(ProjectApplication.getCustomer_Id())) {
            return true;
        } else
            return false;
    }

    /**
     * Adds no launch flags, so the result comes back to this activity's onActivityResult with
     * requestCode.
     */
    protected void qStartActivityForResult(Class targetClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(BaseActivity.this, targetClass);
        startActivityForResult(intent, requestCode);
    }

    protected void qStartActivity(Class targetClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Every call through this overload starts the target with NEW_TASK and
        // LAUNCHED_FROM_HISTORY.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.setClass(BaseActivity.this, targetClass);
        startActivity(intent);
    }

    /**
     * With flag set to false the intent carries no flags, as a plain startActivity would.
     */
    protected void qStartActivity(Class targetClass, Bundle bundle, boolean flag) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        }
        intent.setClass(BaseActivity.this, targetClass);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the application's bookkeeping for this screen; without it the application would
        // keep a reference to a destroyed activity.
        ProjectApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        doClickAction(v.getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only a back key down is handled here. Returning true consumes it, so the default finish
        // does not run and doBackAction alone decides what happens. Other keys keep the platform
        // behaviour.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes any loading dialog before leaving, so it does not stay attached to a
            // finishing window.
            dismissLoadingDialog();
            doBackAction();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    protected void doClickAction(int resId) {
    }

    protected void doBackAction() {
        // If the main screen is no longer alive and one of these four detail screens is current,
        // MainActivity is started first so back does not leave the app empty. The else branch
        // below then finishes the detail screen.
        if (!ProjectApplication.is_main_alive && (ProjectApplication.currentActivity instanceof MyElectronicsDetialActivity || ProjectApplication.currentActivity instanceof ProductVerificationDetialActivity || ProjectApplication.currentActivity instanceof UnReadMessageActivity || ProjectApplication.currentActivity instanceof CleanMaintenanceDetialActivity)) {
            qStartActivity(MainActivity.class, null);
        }
        if (ProjectApplication.currentActivity instanceof MainActivity) {
            long currentTime = System.currentTimeMillis();
            // Two presses must land within 2000 ms to exit. Example: a press at 10000 shows the
            // toast and stores 10000; a press at 11500 (difference 1500) exits; a press at 12500
            // instead would show the toast again and store 12500.
            if ((currentTime - touchTime) >= 2000) {
                ToastUtils.showToastShort(BaseActivity.this, R.string.press_back_exit);
                touchTime = currentTime;
            } else {
                // is_alive is cleared and the analytics event is sent before System.exit, because
                // nothing after exit runs.
                ProjectApplication.is_alive = false;
                MobclickAgent.onEvent(this, "homeout");
                System.exit(0);
            }
        } else {
            finish();
        }
    }

    /**
     * 处理异步返回的json第一个task
     */
    protected void handleJson01(String json) {
    }

    protected void handleJson02(String json) {

    }

    protected void handleExecption() {
    }

    protected void handleJson03(String json) {

    }

    /**
     * 第一个异步请求之前的操作
     */
    protected void onBeforeTask01() {

    }

    protected void onBeforeTask02() {

    }

    protected void onBeforeTask03() {

    }

    /**
     * 展示loading的对话框
     */
    protected void showLoadngDialog() {
        // The dialog and its message are created once and reused until dismissLoadingDialog drops
        // the reference.
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog.createDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    /**
     * 结束第一个task之后的操作
     *
     * @return true表示已经处理过了
     */
    protected boolean onFinishTask01(TaskResult result) {
        // The default returns false, so the listener goes on with its standard handling. An
        // override that returns true takes full charge of the result.
        dismissLoadingDialog();
        return false;
    }

    protected boolean onFinishTask02(TaskResult result) {
        dismissLoadingDialog();
        return false;
    }

    protected boolean onFinishTask03(TaskResult result) {
        dismissLoadingDialog();
        return false;
    }

    /**
     * 隐藏loading对话框
     */
    protected void dismissLoadingDialog() {
        // Dropping the reference makes the next showLoadngDialog create a new dialog; calling this
        // with no dialog does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Hands each received broadcast to onReceiveFinish, which finishes the screen unless a
     * subclass overrides it.
     */
    private BroadcastReceiver receiverFinish = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveFinish(intent);
        }
    };

    /**
     * 处理收到finish广播信息的事件
     */
    protected void onReceiveFinish(Intent intent) {
        finish();
    }

    /**
     * Listener for a screen's first async task: onBeforeTask01 runs before execution, and
     * onFinishTask01 then handleJson01 run after it.
     */
    protected TaskListener taskListener = new TaskListener() {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {
            onBeforeTask01();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {
            // A null result shows a message. Success passes result.obj as a String to handleJson01.
            // Any other code goes to ExceptionHanlder and then handleExecption, and only this
            // first listener calls handleExecption.
            if (!onFinishTask01(result)) {
                if (result == null) {
                    ExceptionHanlder.showMsg(BaseActivity.this, "返回数为null！");
                } else if (result.code == TaskResult.TASK_RESULT_OK) {
                    // Assumes the task puts a String in obj on success; any other type throws
                    // ClassCastException here.
                    String json = (String) result.obj;
                    BaseActivity.this.handleJson01(json);
                } else {
                    ExceptionHanlder.handleTaskResult(BaseActivity.this, result.code);
                    BaseActivity.this.handleExecption();
                }
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }
    };
    /**
     * Listener for a second task. It mirrors taskListener, but a failure code only reaches
     * ExceptionHanlder and no subclass hook.
     */
    protected TaskListener taskListener02 = new TaskListener() {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {
            onBeforeTask02();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {
            if (!onFinishTask02(result)) {
                if (result == null) {
                    ExceptionHanlder.showMsg(BaseActivity.this, "返回数为null！");
                } else if (result.code == TaskResult.TASK_RESULT_OK) {
                    String json = (String) result.obj;
                    BaseActivity.this.handleJson02(json);
                } else {
                    ExceptionHanlder.handleTaskResult(BaseActivity.this, result.code);
                }
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }
    };

    /**
     * Listener for a third task, with the same flow as taskListener02 but using the 03 hooks.
     */
    protected TaskListener taskListener03 = new TaskListener() {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public void onPreExecute(GenericTask task) {
            onBeforeTask03();
        }

        @Override
        public void onProgressUpdate(GenericTask task, Object param) {

        }

        @Override
        public void onPostExecute(GenericTask task, TaskResult result) {
            if (!onFinishTask03(result)) {
                if (result == null) {
                    ExceptionHanlder.showMsg(BaseActivity.this, "返回数为null！");
                } else if (result.code == TaskResult.TASK_RESULT_OK) {
                    String json = (String) result.obj;
                    BaseActivity.this.handleJson03(json);
                } else {
                    ExceptionHanlder.handleTaskResult(BaseActivity.this, result.code);
                }
            }
        }

        @Override
        public void onCancelled(GenericTask task) {

        }
    };

    // 用来隐藏软键盘（输入法）
    public void hideSoftInput(Activity mActivity, View view) {
        // Hides the keyboard through the window token of the given view, so that view should
        // belong to the focused window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出提示框
     */
    protected void showAlertDialog(String msg) {
        // Confirmation-style dialog whose two buttons both just dismiss it; no action is attached
        // to either choice.
        CustomDialog.Builder alertDialog = new CustomDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setTitle("提示");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

}
