/*
 * Passes each candidate point that ZXing reports during decoding to the ViewfinderView given at
 * construction, logging both construction and each callback.
 */
package mitaza.client.android;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 回调RsultPoint显示在ViewfinderView
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		System.out.println("ViewfinderResultPointCallback");
		this.viewfinderView = viewfinderView;
	}

	public void foundPossibleResultPoint(ResultPoint point) {
		System.out.println("foundPossibleResultPoint");
		viewfinderView.addPossibleResultPoint(point);
	}

}
