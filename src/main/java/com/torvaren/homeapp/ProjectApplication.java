/*
 * Holds process-wide static state for the app, such as the selected brand and categories, the
 * customer, the map position and a set of manager objects. onCreate creates the cache directory
 * first and then builds those managers. Static fields filled in onCreate stay null until it has
 * run. Activities are kept in separate lists, one per flow, so a whole flow can be closed in one
 * call by finishing each activity in its list. A nested map SDK listener reports network and
 * key-check states with toasts and records the key result in m_bKeyRight.
 */
package com.torvaren.homeapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvaren.homeapp.auth.TSSignatureBean;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.Customer;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.bean.NotificationInfo;
import com.torvaren.homeapp.db.dao.T_CustomerDao;
import com.torvaren.homeapp.diyclass.SystemParams;
import com.torvaren.homeapp.image.ImageLoader;
import com.torvaren.homeapp.manager.CreateProductManagerLister;
import com.torvaren.homeapp.manager.DCNotificationManager;
import com.torvaren.homeapp.manager.DbManager;
import com.torvaren.homeapp.manager.PostionServerManager;
import com.torvaren.homeapp.manager.PushByLocalManager;
import com.torvaren.homeapp.manager.PushbyOutMessageManager;
import com.torvaren.homeapp.task.TaskManager;
import com.torvaren.homeapp.utils.StoreFavQuesUtil;
import com.torvaren.homeapp.utils.ToastUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ProjectApplication extends Application {
	
	/** 当前选择的品牌与商品分类 */
	public static BrandInfo current_BrandInfo;
	public static ItsProductCategoryInfo current_first_ItsProductCategoryInfo;
	public static ItsProductCategoryInfo current_last_ItsProductCategoryInfo;
	
	/** 路径地址 */
	public static final String PROJECT_DIR = Environment
			.getExternalStorageDirectory().toString() + "/ItsService/";
	public static final String PROJECT_PATH = "/data/data/";
	/**
	 * Built from PROJECT_DIR on external storage, and created by initCacheDir when it is missing.
	 */
	public static final String CACHE_DIR = PROJECT_DIR + "cache/";
	public static final String IMAGE_PATH = "/Image";
	public static final String WRITER_USERINFO_TO_FILE = PROJECT_DIR+"/file";
	
	/**
	 * Overwritten from the DAO each time getCustomer_Id runs, so a value stored through
	 * setCustomer_Id lasts only until the next read.
	 */
	public static String customer_Id;
	public static TSSignatureBean signBean = null;
	public static  boolean is_alive=false;
	public static  boolean is_main_alive=false;
	public static ProjectApplication instance;
	public static Activity currentActivity = null;
	/** 推送信息处理中心 */
	public static DCNotificationManager dcNotificationManager;
	/** 当前显示于界面上的通知信息 */
	public static NotificationInfo currentNotificationInfo;
	/** Context */
	public static Context mContext;
	/** ImageLoader */
	public static ImageLoader imageLoader = null;
	/** 客户对像 */
	public static Customer customer;
	/** SystemParams 管理对象 */
	public static SystemParams sysParams;
	/** 定位服务器管理 */
	public static PostionServerManager postionServerManager;
	/** 创建商品 */
	public static CreateProductManagerLister createProductManagerLister;
	/** 根据本地定位服务推送 */
	public static PushByLocalManager pushByLocalManager;
	/** 离线推送信息处理中心  */
	public static PushbyOutMessageManager pushbyOutMessageManager;
	/** 操作系统本地库SQLITE对象通道  */
	public static DbManager dbManager;
	/** 任务调度 */
	public static TaskManager taskManager = null;
	/** 当前百度地图所在位置坐标  */
	public static GeoPoint current_point;
	public static String clientId;
	
	public static T_CustomerDao t_CustomerDao;
	/** 当前查看的客户商品 Id */
	public static int customerproduct_Id;
	
	public ProjectApplication() {
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// Set before anything else, so getInstance returns the object the system created rather
		// than building a new one.
		instance = this;
		// 初始化缓存目录
		initCacheDir();
		pushByLocalManager = new PushByLocalManager();
		pushbyOutMessageManager = new PushbyOutMessageManager();
		createProductManagerLister = new CreateProductManagerLister();
		dcNotificationManager = new DCNotificationManager(this);
		postionServerManager = new PostionServerManager(this);
		// The application context stays valid for the whole process, unlike an activity context.
		mContext = this.getApplicationContext();
		imageLoader = new ImageLoader();
		t_CustomerDao = new T_CustomerDao(this);
		dbManager = new DbManager(this);
	}
	
	public static String getCustomer_Id() {
		// Reads the id from the DAO on every call. Because t_CustomerDao is only set in onCreate,
		// a call before then throws a NullPointerException.
		customer_Id=t_CustomerDao.getCustomerId();
		return customer_Id;
	}

	public static void setCustomer_Id(String customer_Id) {
		ProjectApplication.customer_Id = customer_Id;
	}	

	public static Customer getCustomer() {
		return customer;
	}

	public static void setCustomer(Customer customer) {
		ProjectApplication.customer = customer;
	}

	public static ProjectApplication getInstance() {
		// If onCreate has not yet set instance, this builds a new object with the no-argument
		// constructor, and onCreate is not called on it.
		if (instance == null) {
			instance = new ProjectApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * One activity may sit in several lists at once, which is why removeActivity clears it from
	 * all four.
	 */
	private List<Activity> loginactivitylist = new LinkedList<Activity>();
	private List<Activity> verificationList = new LinkedList<Activity>();
	private List<Activity> passwordRecoveryList = new LinkedList<Activity>();

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** Drops a destroyed activity (BaseActivity.onDestroy) from every list, so none keeps it. */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
		loginactivitylist.remove(activity);
		verificationList.remove(activity);
		passwordRecoveryList.remove(activity);
	}

	/**
	 * Each registered activity gets result code 10000 before finishing. Finished activities stay
	 * in the list until they are destroyed, so a second call before then finishes them again.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.setResult(10000);
			activity.finish();
		}
	}

	public void addLoginActivity(Activity activity) {
		loginactivitylist.add(activity);

	}

	/**
	 * Login activities finish with result code 10007, which is distinct from the 10000 used by
	 * exit.
	 */
	public void exitLogin() {
		for (Activity activity : loginactivitylist) {
			activity.setResult(10007);
			activity.finish();
		}
	}

	public void addVerificationListActivity(Activity activity) {
		verificationList.add(activity);

	}

	/**
	 * Verification activities finish without setting a result code, and password-recovery ones do
	 * the same.
	 */
	public void exitVerification() {
		for (Activity activity : verificationList) {
			activity.finish();
		}
	}

	public void addPasswordRecoveryActivity(Activity activity) {
		passwordRecoveryList.add(activity);

	}

	public void exitPasswordRecovery() {
		for (Activity activity : passwordRecoveryList) {
			activity.finish();
		}
	}

	/**
	 * mkdirs also creates missing parent folders, and its boolean result is ignored here.
	 */
	private void initCacheDir() {
		File file = new File(CACHE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		//地址设置成本软件/data/data/........
		StoreFavQuesUtil.getInstance().basePath = this.getFilesDir().getAbsolutePath();
	}

	/**
	 * This override and the next two only pass the call on to the superclass.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		
		// 应用程序终止的时候的响应方法
		super.onTerminate();
	}
	
	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// 2: 网络连接错误, 3: 网络数据错误
			if (iError == 2) {
				Toast.makeText(ProjectApplication.getInstance()
						.getApplicationContext(), "您的网络出错啦！", Toast.LENGTH_LONG)
						.show();
			} else if (iError == 3) {
				Toast.makeText(ProjectApplication.getInstance()
						.getApplicationContext(), "输入正确的检索条件！", Toast.LENGTH_LONG)
						.show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Zero means the key was accepted. Any other value shows the error code in a toast and
			// sets m_bKeyRight to false.
			if (iError != 0) {
				Toast.makeText(
						ProjectApplication.getInstance()
								.getApplicationContext(),
						"请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: "
								+ iError, Toast.LENGTH_LONG).show();
				// 非零值表示key验证未通过
				ProjectApplication.getInstance().m_bKeyRight = false;
			} else {
				// 零值表示key验证通过
				ToastUtils.showToastLong(ProjectApplication.getInstance(), "key认证成功");
				// On success, two long toasts with the same text appear, one through ToastUtils
				// and one through Toast directly.
				ProjectApplication.getInstance().m_bKeyRight = true;
						Toast.makeText(
							ProjectApplication.getInstance()
									.getApplicationContext(), "key认证成功",
							Toast.LENGTH_LONG).show();
				
			}
		}

	}

	
	/**
	 * Starts as true, so it reads true until onGetPermissionState reports a nonzero code.
	 */
	public boolean m_bKeyRight = true;
}
