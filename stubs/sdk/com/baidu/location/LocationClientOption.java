/*
 * Stand-in for Baidu's location SDK: the client's options. The stand-in has no scan, cache, GPS or
 * POI to tune, so it takes them and acts on none.
 */
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setAddrType(String addrType) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(int poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
