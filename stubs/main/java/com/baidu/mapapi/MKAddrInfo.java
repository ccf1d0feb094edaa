package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKAddrInfo: a reverse geocode's answer.
 */
public class MKAddrInfo {
	/** The address, province, city and district first. */
	public String strAddr;
}
