/*
 * Stand-in for Baidu's map SDK: the receiver of search results (the app only names the type).
 */
package com.baidu.mapapi.search;

public interface MKSearchListener {
}
