package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * What the scan screen shows for one kind of decoded barcode: a title and the contents.
 */
public abstract class ResultHandler {

  private final CaptureActivity activity;
  private final ParsedResult result;
  private final Result rawResult;

  ResultHandler(CaptureActivity activity, ParsedResult result) {
    this(activity, result, null);
  }

  ResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
    this.activity = activity;
    this.result = result;
    this.rawResult = rawResult;
  }

  /**
   * The parsed result as text to show, without carriage returns.
   */
  public CharSequence getDisplayContents() {
    return result.getDisplayResult().replace("\r", "");
  }

  /**
   * The string resource of the title shown above the contents.
   */
  public abstract int getDisplayTitle();
}
