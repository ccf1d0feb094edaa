/*
 * Checks that ResultHandlerFactory picks the handler from what the decoded text holds together
 * with its barcode format, and that each handler reports its own title string. The factory is
 * given a null activity, so neither choosing the handler nor reading its title may touch the
 * activity. Both EAN-13 cases pass the same format and differ only in their digits: the 978 book
 * prefix selects the ISBN handler, while the other code is treated as a product.
 */
package mitaza.client.android.result;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;

import mitaza.client.android.R;

public class ResultHandlerFactoryTest {

  private static ResultHandler handle(String text, BarcodeFormat format) {
    return ResultHandlerFactory.makeResultHandler(null, new Result(text, null, null, format));
  }

  @Test
  public void handlerIsPickedByThePayloadsType() {
    Object[][] cases = {
      { "MECARD:N:李雷;TEL:13800000000;;", BarcodeFormat.QR_CODE, AddressBookResultHandler.class, R.string.result_address_book },
      { "mailto:shop@example.com", BarcodeFormat.QR_CODE, EmailAddressResultHandler.class, R.string.result_email_address },
      { "6901234567892", BarcodeFormat.EAN_13, ProductResultHandler.class, R.string.result_product },
      { "9787111213826", BarcodeFormat.EAN_13, ISBNResultHandler.class, R.string.result_isbn },
      { "geo:39.9087,116.3975", BarcodeFormat.QR_CODE, GeoResultHandler.class, R.string.result_geo },
      { "tel:+8613800000000", BarcodeFormat.QR_CODE, TelResultHandler.class, R.string.result_tel },
      { "WIFI:T:WPA;S:shop;P:secret;;", BarcodeFormat.QR_CODE, WifiResultHandler.class, R.string.result_wifi },
      { "只是一段文字", BarcodeFormat.QR_CODE, TextResultHandler.class, R.string.result_text },
    };
    for (Object[] c : cases) {
      ResultHandler handler = handle((String) c[0], (BarcodeFormat) c[1]);
      // The decoded text is the failure message, so a wrong pick names the payload that caused it.
      assertEquals((String) c[0], c[2], handler.getClass());
      assertEquals(c[3], handler.getDisplayTitle());
    }
  }
}
