/*
 * Callback contract for a dialog's four outcomes: completion with a Bundle of values, a dialog
 * error, cancellation, or a WeiboException.
 */
package com.sina.weibo;

import android.os.Bundle;

public interface WeiboDialogListener {

    public void onComplete(Bundle values);

    public void onError(DialogError e);

    public void onCancel();

    public void onWeiboException(WeiboException e);

}
