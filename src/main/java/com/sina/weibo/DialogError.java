package com.sina.weibo;

/**
 * An error that a dialog reports to its WeiboDialogListener.
 */
public class DialogError extends Exception {
    private static final long serialVersionUID = 1L;

    public DialogError(String message) {
        super(message);
    }
}
