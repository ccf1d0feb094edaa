/*
 * Supplies the wifi title resource for a decoded result; construction passes straight to
 * ResultHandler, which keeps the parsed result for display.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;
import mitaza.client.android.R;

import com.google.zxing.client.result.ParsedResult;

/**
 * Handles wifi network settings.
 */
public final class WifiResultHandler extends ResultHandler {

  public WifiResultHandler(CaptureActivity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_wifi;
  }
}
