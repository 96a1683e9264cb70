/*
 * Callback that receives a Baidu GeoPoint; PostionServerManager passes it each converted fix.
 */
package com.torvaren.homeapp.listener;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface PositionListener {

	public void positionListener(GeoPoint point);
}
