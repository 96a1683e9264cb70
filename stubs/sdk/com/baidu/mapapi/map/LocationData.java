/*
 * Stand-in for Baidu's map SDK: the position shown on a map.
 */
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float direction;
	public float accuracy;
}
