/*
 * Runs the scan screen under Robolectric, reached through the main screen's barcode button. It
 * feeds synthetic preview frames through the shadow camera and checks what the screen shows after
 * a blank frame, a QR frame and a later frame.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
	private static final int WIDTH = 320;
	private static final int HEIGHT = 240;

	/** A YUV420 preview frame whose Y plane shows the QR code of the text on white. */
	private static byte[] frameOf(String text) throws Exception {
		// The QR code is encoded as a 240x240 matrix, the height of the frame, so it fits fully.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
		// YUV420 needs 1.5 bytes per pixel: 320*240*3/2 = 115200. Only the first 76800 bytes, the
		// luminance plane, are written; the chroma bytes stay zero.
		byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				// The code is centred horizontally: cx = x - 40, so columns 40..279 hold the code
				// and the side margins stay white.
				int cx = x - (WIDTH - HEIGHT) / 2;
				boolean dark = cx >= 0 && cx < HEIGHT && code.get(cx, y);
				frame[y * WIDTH + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void previewFrameWithQrCodeShowsTheUriHandlersResult() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_barcodeident).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
		CaptureActivity capture = controller.get();
		Camera camera = capture.camera;
		Camera.Parameters parameters = camera.getParameters();
		// The preview size is set before any frame is sent, so onPreviewFrame reads 320x240 and
		// builds the luminance source to match.
		parameters.setPreviewSize(WIDTH, HEIGHT);
		camera.setParameters(parameters);

		// An all-zero frame holds no barcode, so the result view stays hidden.
		shadowOf(camera).invokePreviewCallback(new byte[WIDTH * HEIGHT * 3 / 2]);
		assertEquals(View.GONE, capture.findViewById(R.id.result_view).getVisibility());

		shadowOf(camera).invokePreviewCallback(frameOf("http://www.example.com/goods/42"));
		assertEquals(View.VISIBLE, capture.findViewById(R.id.result_view).getVisibility());
		// A QR decode reports its three finder patterns, and possibly more points, through the
		// viewfinder callback.
		assertTrue(((ViewfinderView) capture.findViewById(R.id.viewfinder_view)).possibleResultPoints.size() >= 3);
		assertEquals("网址", ((TextView) capture.findViewById(R.id.type_text_view)).getText().toString());
		assertEquals("http://www.example.com/goods/42",
				((TextView) capture.findViewById(R.id.contents_text_view)).getText().toString());

		// After the first decode, later frames are ignored, so the title stays the URL one.
		shadowOf(camera).invokePreviewCallback(frameOf("tel:+8613800000000"));
		assertEquals("网址", ((TextView) capture.findViewById(R.id.type_text_view)).getText().toString());

		// Pausing must release the camera.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
	}
}
