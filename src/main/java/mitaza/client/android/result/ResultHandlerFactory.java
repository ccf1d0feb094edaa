/*
 * Turns a raw decoded barcode into a ResultHandler that fits its content. ZXing's ResultParser
 * first parses the raw result. The parsed type then picks one of eleven handler classes, each
 * built with the calling activity and the parsed result. The product, ISBN and fallback text
 * handlers also receive the raw result.
 */
package mitaza.client.android.result;

import mitaza.client.android.CaptureActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

/**
 * <p>Constructs the appropriate {@link ResultHandler}, from detected barcode information.
 */
public final class ResultHandlerFactory {

  /**
   * Private so the class is used only through its static factory method.
   */
  private ResultHandlerFactory() {
  }

  public static ResultHandler makeResultHandler(CaptureActivity activity, Result rawResult) {
    ParsedResult result = parseResult(rawResult);
    ParsedResultType type = result.getType();
    ResultHandler resultHandler;
    if (type == ParsedResultType.ADDRESSBOOK) {
      resultHandler = new AddressBookResultHandler(activity, result);
    } else if (type == ParsedResultType.EMAIL_ADDRESS) {
      resultHandler = new EmailAddressResultHandler(activity, result);
    } else if (type == ParsedResultType.PRODUCT) {
      // Gets rawResult as well, in addition to the parsed result.
      resultHandler = new ProductResultHandler(activity, result, rawResult);
    } else if (type == ParsedResultType.URI) {
      resultHandler = new URIResultHandler(activity, result);
    } else if (type == ParsedResultType.GEO) {
        resultHandler = new GeoResultHandler(activity, result);
    } else if (type == ParsedResultType.TEL) {
        resultHandler = new TelResultHandler(activity, result);
    } else if (type == ParsedResultType.SMS) {
      resultHandler = new SMSResultHandler(activity, result);
    } else if (type == ParsedResultType.CALENDAR) {
      resultHandler = new CalendarResultHandler(activity, result);    
    } else if (type == ParsedResultType.WIFI) {
        resultHandler = new WifiResultHandler(activity, result);
      } else if (type == ParsedResultType.ISBN) {
        resultHandler = new ISBNResultHandler(activity, result, rawResult);
      } else {
      resultHandler = new TextResultHandler(activity, result, rawResult);
    }
    return resultHandler;
  }

  /**
   * Wraps ZXing's ResultParser so the parsing step has a single place in this class.
   */
  private static ParsedResult parseResult(Result rawResult) {
    return ResultParser.parseResult(rawResult);
  }

}
