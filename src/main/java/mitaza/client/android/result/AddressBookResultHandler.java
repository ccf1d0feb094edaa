/*
 * Supplies the address book title resource for a decoded result; construction passes straight to
 * ResultHandler, which keeps the parsed result for the shown contents.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;
import mitaza.client.android.R;

import com.google.zxing.client.result.ParsedResult;

/**
 * Handles address book entries.
 */
public final class AddressBookResultHandler extends ResultHandler {

  public AddressBookResultHandler(CaptureActivity activity, ParsedResult result) {
    super(activity, result);
  }

  @Override
  public int getDisplayTitle() {
    return R.string.result_address_book;
  }
}
