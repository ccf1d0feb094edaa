package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's Overlay: something drawn over a MapView.
 */
public abstract class Overlay {
}
