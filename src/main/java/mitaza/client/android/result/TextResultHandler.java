/*
 * Supplies the plain text title resource; the raw Result goes to ResultHandler's three-argument
 * constructor, which forwards to the two-argument form and keeps only the parsed result.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;
import mitaza.client.android.R;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Handles plain text.
 */
public final class TextResultHandler extends ResultHandler {

  public TextResultHandler(CaptureActivity activity, ParsedResult result, Result rawResult) {
    super(activity, result, rawResult);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_text;
  }
}
