/*
 * Scans barcodes from the camera preview. onResume opens the camera and onPause releases it. The
 * preview starts once both the camera and the surface exist, whichever of onResume or
 * surfaceCreated comes second. Each preview frame goes through the shared MultiFormatReader until
 * one decodes. The hint's callback feeds candidate points to the ViewfinderView. The first decoded
 * Result picks a ResultHandler, whose title and contents replace the status view.
 */
package mitaza.client.android;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import mitaza.client.android.result.ResultHandler;
import mitaza.client.android.result.ResultHandlerFactory;

/**
 * The barcode scan screen: decodes the camera's preview frames until one holds a barcode, then
 * shows what the matching ResultHandler makes of it.
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * This field is package-visible and is null between onPause and the next onResume. The test
	 * reads it to drive preview frames.
	 */
	Camera camera;
	private SurfaceHolder surfaceHolder;
	private ViewfinderView viewfinderView;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Once set, this flag is never cleared in this class, so every frame after the first decode
	 * returns at once.
	 */
	private boolean decoded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);

		// A ViewfinderResultPointCallback is passed as a hint so the decoder reports candidate
		// points while it decodes, and they are drawn over the preview.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
		reader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		// The surface may not exist yet on the first resume; surfaceCreated then starts the
		// preview instead.
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		// The callback is cleared before the camera is stopped and released, so no frame is
		// delivered during teardown.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			// If this fails, the preview does not start and no frames arrive.
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the holder keeps a later onResume from attaching the preview to a destroyed
		// surface.
		surfaceHolder = null;
	}

	/**
	 * Decodes one preview frame (its Y plane is the luminance); the first barcode found is shown
	 * and later frames are ignored.
	 */
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded) {
			return;
		}
		// The size is read on every frame and given to the viewfinder before decoding, because
		// points are reported during decodeWithState and must be scaled by it. For example, a
		// 320x240 frame has 115200 bytes, and the first 76800 form the luminance plane used here,
		// uncropped.
		Camera.Size size = camera.getParameters().getPreviewSize();
		viewfinderView.setPreviewSize(size.width, size.height);
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			decoded = true;
			showResult(result);
		} catch (ReaderException e) {
			// No barcode in this frame: wait for the next one.
		} finally {
			// The reader is reset after both success and failure, so state from decodeWithState
			// does not carry over to the next frame.
			reader.reset();
		}
	}

	private void showResult(Result result) {
		ResultHandler handler = ResultHandlerFactory.makeResultHandler(this, result);
		findViewById(R.id.status_view).setVisibility(View.GONE);
		findViewById(R.id.result_view).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.type_text_view)).setText(handler.getDisplayTitle());
		((TextView) findViewById(R.id.contents_text_view)).setText(handler.getDisplayContents());
	}
}
