package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's MyLocationOverlay: marks the device's location (and its
 * compass) on the map while enabled. The stand-in renders nothing, so enabling it changes nothing.
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public void enableMyLocation() {
	}

	public void disableMyLocation() {
	}

	public void enableCompass() {
	}

	public void disableCompass() {
	}
}
