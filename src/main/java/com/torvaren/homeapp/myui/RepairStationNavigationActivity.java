/*
 * Shows a repair station's name, address and distance from the phone. onCreate reads the station
 * from the intent and draws the text once with the last known point. It then registers itself with
 * the position manager and asks for a fix, and each fix passed to positionListener redraws the
 * same text. onDestroy clears the listener again.
 */
package com.torvaren.homeapp.myui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.torvaren.homeapp.BaseActivity;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.MyAspNodeBean;
import com.torvaren.homeapp.listener.PositionListener;
import com.torvaren.homeapp.utils.PointUtil;

import java.util.Locale;

/**
 * The way from where the phone is to the repair station of an order (extra "result", its
 * MyAspNodeBean): the station, its address and its distance, updated with each position fix.
 */
public class RepairStationNavigationActivity extends BaseActivity implements PositionListener {

	private MyAspNodeBean station;
	private TextView route;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_station_navigation_layout);
		initTitle();
		title_text.setText("维修站导航");
		station = (MyAspNodeBean) getIntent().getSerializableExtra("result");
		route = (TextView) findViewById(R.id.choose_plan_layout);
		// current_point may still be null here, and then showRoute shows the waiting line until
		// the first fix arrives.
		showRoute(ProjectApplication.current_point);
		// The listener is set before the request, so the answer to requestLoction can reach
		// positionListener.
		ProjectApplication.postionServerManager.setPostionListener(this);
		ProjectApplication.postionServerManager.requestLoction();
	}

	private void showRoute(GeoPoint from) {
		StringBuilder text = new StringBuilder(station.getName()).append("\n").append(station.getAdress().getAdressDesc());
		if (from == null) {
			text.append("\n正在获取您的位置…");
		} else {
			// GeoPoint holds degrees times a million, so 116397000 becomes 116.397. The station's
			// LocationX and LocationY are parsed from text and passed in the same two places as
			// the phone's longitude and latitude.
			double metres = PointUtil.getDistance(from.getLongitudeE6() / 1e6, from.getLatitudeE6() / 1e6,
					Double.parseDouble(station.getAdress().getLocationX()), Double.parseDouble(station.getAdress().getLocationY()));
			// The distance in metres is shown in kilometres with one decimal, so 2345.6 m gives
			// "2.3".
			text.append(String.format(Locale.CHINA, "\n距您约 %.1f 公里", metres / 1000));
		}
		route.setText(text);
	}

	@Override
	public void positionListener(GeoPoint point) {
		showRoute(point);
	}

	@Override
	protected void doClickAction(int viewId) {
		super.doClickAction(viewId);
		if (viewId == R.id.title_left_but) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the listener so that later fixes no longer reach this activity once it is gone.
		ProjectApplication.postionServerManager.setPostionListener(null);
	}
}
