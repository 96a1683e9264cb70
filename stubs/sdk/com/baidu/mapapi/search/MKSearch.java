/*
 * Stand-in for Baidu's map search, which can't be had here: it is set up and searches nothing.
 */
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;

public class MKSearch {

	public boolean init(BMapManager manager, MKSearchListener listener) {
		return true;
	}
}
