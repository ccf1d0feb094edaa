package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKRoute: a route as the points it passes.
 */
public class MKRoute {
	private final List<GeoPoint> points;

	MKRoute(List<GeoPoint> points) {
		this.points = points;
	}

	public GeoPoint getStart() {
		return points.get(0);
	}
}
