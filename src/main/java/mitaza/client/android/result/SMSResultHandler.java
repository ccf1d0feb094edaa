/*
 * Supplies the SMS title resource for a decoded result; construction passes straight to
 * ResultHandler, which keeps the parsed result for display.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;
import mitaza.client.android.R;

import com.google.zxing.client.result.ParsedResult;

/**
 * Handles SMS addresses.
 */
public final class SMSResultHandler extends ResultHandler {

  public SMSResultHandler(CaptureActivity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_sms;
  }
}
