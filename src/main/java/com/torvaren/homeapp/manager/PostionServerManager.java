/*
 * Wraps the Baidu location and map SDKs. The constructor starts a LocationClient that asks for
 * bd09ll fixes every 1000 ms with GPS on, and then initialises a BMapManager whose general
 * listener shows a toast for one permission error code. Each non-null fix is converted with
 * PointUtil and stored in ProjectApplication.current_point; if a PositionListener is set, it also
 * receives the point. initMKsearch must follow construction because it binds the search to the
 * BMapManager built there.
 */
package com.torvaren.homeapp.manager;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.listener.PositionListener;
import com.torvaren.homeapp.utils.PointUtil;

public class PostionServerManager implements BDLocationListener {
	public BMapManager bMapManager = null;
	private LocationClient mLocationClient = null;
	private MKSearch mkSearch;
	private boolean isFirstLocation = true;
	private PositionListener postionListener;
	private ProjectApplication app;

	public PositionListener getPostionListener() {
		return postionListener;
	}

	public void setPostionListener(PositionListener postionListener) {
		this.postionListener = postionListener;
	}

	public BMapManager getbMapManager() {
		return bMapManager;
	}

	public LocationClient getmLocationClient() {
		return mLocationClient;
	}

	public MKSearch getMkSearch() {
		return mkSearch;
	}

	public PostionServerManager(ProjectApplication application) {

		super();
		this.app = application;
		initLoction();
		initBaiduMap();
	}

	private void initLoction() {

		mLocationClient = new LocationClient(ProjectApplication.getInstance().getApplicationContext());
		

		// Registers this object, so onReceiveLocation below receives every fix from this client.
		mLocationClient.registerLocationListener(this); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Scan interval in milliseconds at startup; setOpenGps later switches it to 60 000 or 600
		// 000.
		option.setScanSpan(1000);
		option.setOpenGps(true); // 打开gps
		option.setAddrType("all");
		option.disableCache(true);
		option.setPoiNumber(5);
		option.setPoiDistance(1000); // poi查询距离
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// Asks for a fix right away, on top of the periodic ones started above.
		mLocationClient.requestLocation();

	}

	private void initBaiduMap() {
		bMapManager = new BMapManager(app);
		bMapManager.init(new MyGeneralListener());

	}

	/**
	 * Does nothing when no PositionListener is set; otherwise it converts the fix again and passes
	 * the resulting GeoPoint to the listener.
	 */
	private void firePositionListener(BDLocation location) {
		if (postionListener != null) {
			LocationData locData = new LocationData();
			GeoPoint curPoint = PointUtil.geopointToBaiduPoint(location.getLatitude(), location.getLongitude());
			locData.latitude = curPoint.getLatitudeE6() / 1e6;
			locData.longitude = curPoint.getLongitudeE6() / 1e6;
			locData.direction = 2.0f;
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			postionListener.positionListener(curPoint);
		}
	}

	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			System.out.println("" + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(ProjectApplication.getInstance().getApplicationContext(),
						"请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();

			}
		}
	}

	/**
	 * Creates a new MKSearch on every call, bound to bMapManager; getMkSearch returns null until
	 * this has run.
	 */
	public void initMKsearch(MKSearchListener listener) {
		mkSearch = new MKSearch();
		mkSearch.init(bMapManager, listener);
	}

	public void requestLoction() {
		// 请求一次定位
		mLocationClient.requestLocation();
	}

	/**
	 * Stops the client if it is running, changes the scan span and GPS flag, and restarts it. With
	 * GPS on it polls every 1000 * 60 = 60 000 ms, and with GPS off every 600 000 ms, both slower
	 * than the 1000 ms set at startup.
	 */
	public void setOpenGps(boolean isOpen) {
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		LocationClientOption option = mLocationClient.getLocOption();
		if (isOpen) {
			option.setScanSpan(1000 * 60);
		} else {
			option.setScanSpan(1000 * 60 * 10);
		}
		option.setOpenGps(isOpen);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	// call back of Loction
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null fixes are skipped, so current_point keeps its previous value.
		if (location != null) {
			GeoPoint curPoint = PointUtil.geopointToBaiduPoint(location.getLatitude(), location.getLongitude());
			ProjectApplication.current_point = curPoint;
			firePositionListener(location);
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {

	}

	public boolean isFirstLocation() {
		return isFirstLocation;
	}

	public void setFirstLocation(boolean isFirstLocation) {
		this.isFirstLocation = isFirstLocation;
	}

}
