package com.tencent.weibo;

/**
 * The OAuth details that a RequestAPI call is made with.
 */
public class OAuth {
}
