package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * What the scan screen shows for one kind of decoded barcode: a title and the contents.
 */
public abstract class ResultHandler {

  private final ParsedResult result;

  ResultHandler(CaptureActivity activity, ParsedResult result) {
    this.result = result;
  }

  ResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
    this(activity, result);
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
