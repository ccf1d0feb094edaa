package com.tencent.weibo;

/**
 * String checks for request parameters.
 */
public class QStrOperate {

  /**
   * True for a non-null, non-empty string.
   */
  public static boolean hasValue(String str) {
    return str != null && !str.equals("");
  }
}
