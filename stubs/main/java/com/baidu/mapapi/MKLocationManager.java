/*
 * Relays GPS fixes from Android's LocationManager to registered listeners. It subscribes when the
 * first listener arrives, unsubscribes after the last leaves, and drops fixes while the
 * BMapManager is stopped.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKLocationManager: while listeners are registered it takes
 * android.location.LocationManager's GPS fixes and, while the manager is started, hands each to
 * them.
 */
public class MKLocationManager {
	private final LocationManager system;
	private final BMapManager manager;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final android.location.LocationListener forward = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			if (manager.isStarted()) {
				for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
					listener.onLocationChanged(location);
				}
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};

	MKLocationManager(Context context, BMapManager manager) {
		this.system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.manager = manager;
	}

	public void requestLocationUpdates(LocationListener listener) {
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		if (listeners.isEmpty()) {
			system.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forward, Looper.getMainLooper());
		}
		listeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		if (listeners.remove(listener) && listeners.isEmpty()) {
			system.removeUpdates(forward);
		}
	}
}
