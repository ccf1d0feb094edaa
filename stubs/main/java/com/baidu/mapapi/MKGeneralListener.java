package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's MKGeneralListener, the listener BMapManager.init takes. The
 * stand-in reports nothing to it.
 */
public interface MKGeneralListener {
}
