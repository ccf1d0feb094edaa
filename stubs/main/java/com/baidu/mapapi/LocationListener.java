package com.baidu.mapapi;

import android.location.Location;

/**
 * Stand-in for the Baidu map SDK's LocationListener: told of each location fix.
 */
public interface LocationListener {
	void onLocationChanged(Location location);
}
