package com.baidu.mapapi;

import android.app.Activity;

/**
 * Stand-in for the Baidu map SDK's MapActivity: an Activity that shows MapViews.
 */
public abstract class MapActivity extends Activity {

	public boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
