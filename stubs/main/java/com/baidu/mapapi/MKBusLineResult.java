package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKBusLineResult: a bus line and its route.
 */
public class MKBusLineResult {
	private final MKRoute route;

	MKBusLineResult(MKRoute route) {
		this.route = route;
	}

	public MKRoute getBusRoute() {
		return route;
	}
}
