package com.sina.weibo;

/**
 * A failure that the weibo service reports to a WeiboDialogListener.
 */
public class WeiboException extends Exception {
    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
