package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MKSearch: reverse geocoding, place search, bus lines and
 * transit routes, answered from a small table of its own (two cities, their bus stops and lines)
 * and handed to the listener on the main thread. An answer that finds nothing has error 100.
 */
public class MKSearch {
	private static final int NOT_FOUND = 100;

	/** Each stop: city, name, address (province, city, district first), latitude, longitude. */
	private static final String[][] STOPS = {
		{ "广州", "天河客运站", "广东省广州市天河区燕岭路", "23.1702", "113.3451" },
		{ "广州", "岗顶", "广东省广州市天河区天河路", "23.1341", "113.3352" },
		{ "广州", "体育中心", "广东省广州市天河区体育西路", "23.1380", "113.3251" },
		{ "广州", "火车站", "广东省广州市越秀区环市西路", "23.1493", "113.2581" },
		{ "广州", "北京路", "广东省广州市越秀区北京路", "23.1251", "113.2702" },
		{ "广州", "中山大学", "广东省广州市海珠区新港西路", "23.0962", "113.2983" },
		{ "北京", "中关村", "北京市海淀区中关村大街", "39.9834", "116.3162" },
		{ "北京", "人民大学", "北京市海淀区中关村大街", "39.9702", "116.3181" },
		{ "北京", "西直门", "北京市西城区西直门外大街", "39.9405", "116.3553" },
		{ "北京", "天安门", "北京市东城区东长安街", "39.9087", "116.3975" },
	};

	/** Each line: city, uid, name, then its stops in order. */
	private static final String[][] LINES = {
		{ "广州", "gz-b1", "B1路", "天河客运站", "岗顶", "体育中心", "火车站" },
		{ "广州", "gz-10", "10路", "火车站", "北京路", "中山大学" },
		{ "北京", "bj-332", "332路", "中关村", "人民大学", "西直门" },
		{ "北京", "bj-1", "1路", "西直门", "天安门" },
	};

	private final Handler main = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** The address of the table's stop nearest to the point, if one is within about 50 km. */
	public int reverseGeocode(final GeoPoint point) {
		String[] nearest = null;
		double best = 0.5;
		for (String[] stop : STOPS) {
			GeoPoint at = point(stop);
			double d = Math.hypot(at.getLatitudeE6() - point.getLatitudeE6(),
					at.getLongitudeE6() - point.getLongitudeE6()) / 1e6;
			if (d < best) {
				best = d;
				nearest = stop;
			}
		}
		final MKAddrInfo info = nearest == null ? null : new MKAddrInfo();
		if (info != null) {
			info.strAddr = nearest[2] + nearest[1];
		}
		main.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, info == null ? NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** The city's bus lines (type 2) and stops (type 1) whose names hold the key. */
	public int poiSearchInCity(String city, String key) {
		final List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
		for (String[] line : LINES) {
			if (line[0].equals(city) && line[2].contains(key)) {
				MKPoiInfo poi = new MKPoiInfo();
				poi.uid = line[1];
				poi.ePoiType = 2;
				pois.add(poi);
			}
		}
		for (String[] stop : STOPS) {
			if (stop[0].equals(city) && stop[1].contains(key)) {
				MKPoiInfo poi = new MKPoiInfo();
				poi.uid = city + "-" + stop[1];
				poi.ePoiType = 1;
				pois.add(poi);
			}
		}
		main.post(new Runnable() {
			public void run() {
				listener.onGetPoiResult(pois.isEmpty() ? null : new MKPoiResult(pois), 0, pois.isEmpty() ? NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** The route of the city's bus line with that uid. */
	public int busLineSearch(String city, String uid) {
		MKBusLineResult found = null;
		for (String[] line : LINES) {
			if (line[0].equals(city) && line[1].equals(uid)) {
				found = new MKBusLineResult(route(line, 3, line.length - 1));
			}
		}
		final MKBusLineResult result = found;
		main.post(new Runnable() {
			public void run() {
				listener.onGetBusDetailResult(result, result == null ? NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** The city's bus lines that stop at both named stops, each as a plan from start to end. */
	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
		for (String[] line : LINES) {
			int from = Arrays.asList(line).indexOf(start.name);
			int to = Arrays.asList(line).indexOf(end.name);
			if (line[0].equals(city) && from >= 3 && to >= 3 && from != to) {
				plans.add(new MKTransitRoutePlan("乘坐" + line[2] + "，从" + start.name + "到" + end.name + "，共"
						+ Math.abs(to - from) + "站", route(line, from, to)));
			}
		}
		final MKPlanNode startNode = new MKPlanNode();
		startNode.name = start.name;
		if (!plans.isEmpty()) {
			startNode.pt = plans.get(0).getRoute().getStart();
		}
		main.post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(plans.isEmpty() ? null
						: new MKTransitRouteResult(startNode, plans), plans.isEmpty() ? NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** The line's stops from index from to index to, either way along it, as a route. */
	private static MKRoute route(String[] line, int from, int to) {
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = Math.min(from, to); i <= Math.max(from, to); i++) {
			points.add(point(stop(line[0], line[i])));
		}
		if (from > to) {
			Collections.reverse(points);
		}
		return new MKRoute(points);
	}

	private static String[] stop(String city, String name) {
		for (String[] stop : STOPS) {
			if (stop[0].equals(city) && stop[1].equals(name)) {
				return stop;
			}
		}
		throw new IllegalStateException("no stop " + name);
	}

	private static GeoPoint point(String[] stop) {
		return new GeoPoint((int) Math.round(Double.parseDouble(stop[3]) * 1e6),
				(int) Math.round(Double.parseDouble(stop[4]) * 1e6));
	}
}
