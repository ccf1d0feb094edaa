package com.baidu.mapapi;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKPoiResult: the places a search found.
 */
public class MKPoiResult {
	private final List<MKPoiInfo> pois;

	MKPoiResult(List<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public int getNumPois() {
		return pois.size();
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}
}
