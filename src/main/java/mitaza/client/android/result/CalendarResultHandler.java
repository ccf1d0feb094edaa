/*
 * Supplies the calendar title resource for a decoded result; construction passes straight to
 * ResultHandler, which keeps the parsed result for display.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;
import mitaza.client.android.R;

import com.google.zxing.client.result.ParsedResult;

/**
 * Handles calendar events.
 */
public final class CalendarResultHandler extends ResultHandler {

  public CalendarResultHandler(CaptureActivity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_calendar;
  }
}
