/*
 * Overlays the camera preview with a centred square frame, a mask around it and dots for candidate
 * result points. CaptureActivity sets the preview size and the decoder adds points, possibly off
 * the UI thread. onDraw scales the points from preview to view coordinates.
 */
package mitaza.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a frame to aim the barcode at, the mask around it, and the
 * possible result points the decoder reports.
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Points are only ever added, so dots from earlier frames stay drawn. Access is locked because
	 * adds and draws may run on different threads.
	 */
	final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private int previewWidth;
	private int previewHeight;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The size of the frames whose points are reported, to scale them to this view. */
	void setPreviewSize(int width, int height) {
		previewWidth = width;
		previewHeight = height;
	}

	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		// postInvalidate is used rather than invalidate, so a redraw can be requested from any
		// thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For example, a 480x800 view gives a side of 480*5/8 = 300, so the frame spans 90..390
		// horizontally and 250..550 vertically.
		int side = Math.min(width, height) * 5 / 8;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

		paint.setColor(getResources().getColor(R.color.viewfinder_mask));
		// Four rectangles (above, left, right and below the frame) cover everything outside the
		// frame with the mask colour.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(getResources().getColor(R.color.viewfinder_frame));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(frame, paint);
		// The style is reset to FILL so the dots and the next pass's mask are filled, not
		// outlined.
		paint.setStyle(Paint.Style.FILL);

		// Points cannot be scaled until setPreviewSize has given a non-zero preview size.
		if (previewWidth > 0 && previewHeight > 0) {
			paint.setColor(getResources().getColor(R.color.possible_result_points));
			synchronized (possibleResultPoints) {
				for (ResultPoint point : possibleResultPoints) {
					// For example, with a 320-pixel-wide preview in a 480-pixel-wide view, a point
					// at x=160 is drawn at x=240.
					canvas.drawCircle(point.getX() * width / previewWidth, point.getY() * height / previewHeight, 6, paint);
				}
			}
		}
	}
}
