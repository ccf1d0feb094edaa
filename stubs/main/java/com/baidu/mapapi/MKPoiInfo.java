package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKPoiInfo: one place found by a search. ePoiType is 0 for an
 * ordinary place, 1 for a bus stop and 2 for a bus line.
 */
public class MKPoiInfo {
	public String uid;
	public int ePoiType;
}
