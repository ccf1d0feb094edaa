package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's MyLocationOverlay: marks the device's location (and its
 * compass) on the map while enabled.
 */
public class MyLocationOverlay extends Overlay {
	private boolean myLocation;
	private boolean compass;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return myLocation = true;
	}

	public void disableMyLocation() {
		myLocation = false;
	}

	public boolean enableCompass() {
		return compass = true;
	}

	public void disableCompass() {
		compass = false;
	}

	public boolean isMyLocationEnabled() {
		return myLocation;
	}
}
