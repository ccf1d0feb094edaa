package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView. It renders no map: it is a plain View that keeps its
 * overlays and the point its controller last animated to.
 */
public class MapView extends View {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/** The point the map is centred on, or null before the controller has moved it. */
	public GeoPoint getMapCenter() {
		return controller.center;
	}

	/**
	 * Stand-in for the Baidu map SDK's MapController: moves the map's centre.
	 */
	public static class MapController {
		private GeoPoint center;

		public void animateTo(GeoPoint point) {
			center = point;
		}
	}
}
