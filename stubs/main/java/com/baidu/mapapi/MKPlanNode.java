package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKPlanNode: a route's start or end, by name or by point.
 */
public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
