/*
 * Converts degree coordinates to Baidu map points, from GCJ-02 or WGS-84, and measures the
 * distance between two such points.
 */
package com.torvaren.homeapp.utils;

import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PointUtil {

	public static GeoPoint geopointToBaiduPoint(GeoPoint geoPoint) {
		return CoordinateConvert.fromGcjToBaidu(geoPoint);
	}

	public static GeoPoint geopointToBaiduPoint(double lat, double lng) {
		return geopointToBaiduPoint(geopointToPoint(lat, lng));
	}

	public static GeoPoint geopointToBaiduPointFrom84(double lat, double lng) {
		return CoordinateConvert.fromWgs84ToBaidu(geopointToPoint(lat,
				lng));
	}

	public static GeoPoint geopointToPoint(double lat, double lng) {
		// GeoPoint holds microdegrees, and the cast truncates, so 39.9151234 becomes 39915123.
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}

	/**
	 * Takes longitude first, unlike the other methods, and treats both points as GCJ-02.
	 */
	public static double getDistance(double lng1, double lat1, double lng2,
			double lat2) {

		return DistanceUtil.getDistance(
				geopointToBaiduPoint(lat1, lng1), geopointToBaiduPoint(lat2, lng2));
	}
}
