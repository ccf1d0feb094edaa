package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKBusLineResult: a bus line and its route.
 */
public class MKBusLineResult {
	private final String busName;
	private final MKRoute route;

	MKBusLineResult(String busName, MKRoute route) {
		this.busName = busName;
		this.route = route;
	}

	public String getBusName() {
		return busName;
	}

	public MKRoute getBusRoute() {
		return route;
	}
}
