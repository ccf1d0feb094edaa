package com.baidu.mapapi;

import android.app.Application;

/**
 * Stand-in for the Baidu map SDK's BMapManager: the SDK's engine, with its location manager. It
 * checks no key: the stand-in has no server to ask.
 */
public class BMapManager {
	private final MKLocationManager locationManager;
	private boolean started;

	public BMapManager(Application context) {
		locationManager = new MKLocationManager(context, this);
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	boolean isStarted() {
		return started;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
