/*
 * Stand-in for Baidu's map SDK. Baidu's own coordinate offset is not reproduced: the points that
 * the location stand-in gives are already in the app's coordinates, so each point is kept as it is.
 */
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordinateConvert {

	public static GeoPoint fromGcjToBaidu(GeoPoint point) {
		return new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
	}

	public static GeoPoint fromWgs84ToBaidu(GeoPoint point) {
		return new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
	}
}
