package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKTransitRoutePlan: one way to go by bus, as a line and the
 * stops ridden on it.
 */
public class MKTransitRoutePlan {
	private final String content;
	private final MKRoute route;

	MKTransitRoutePlan(String content, MKRoute route) {
		this.content = content;
		this.route = route;
	}

	/** The plan in words. */
	public String getContent() {
		return content;
	}

	public MKRoute getRoute() {
		return route;
	}
}
