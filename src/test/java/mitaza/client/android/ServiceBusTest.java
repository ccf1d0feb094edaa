/*
 * Drives the bus screen under Robolectric against the Baidu map classes in the stubs, whose
 * MKSearch answers from a small table and posts each answer to the main looper. That is why every
 * step that triggers a search or a location fix idles the main looper before asserting. The tests
 * cover opening the screen from the service menu, centring on a GPS fix and reading the city,
 * drawing a bus line or a transit plan, and searches that find nothing.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceBusTest {
	/** 岗顶 in the map stand-in's table, in 广州. */
	private static final GeoPoint GANGDING = new GeoPoint(23134100, 113335200);
	private ServiceBusActivity activity;
	private MapView map;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(ServiceBusActivity.class);
		map = (MapView) activity.findViewById(R.id.bmapView);
	}

	/**
	 * Sends a GPS fix through the LocationManager shadow and idles the main looper, so both the
	 * fix and the reverse-geocode answer it triggers are delivered before the method returns.
	 * 23.1341 × 1e6 gives 23134100, the latitude of GANGDING.
	 */
	private void locate() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.1341);
		fix.setLongitude(113.3352);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the search dialog with the given button, fills both fields and presses OK. The idle
	 * then delivers the place-search answer and the line or route answer that follows it. The
	 * dialog is returned so a test can read its labels.
	 */
	private AlertDialog search(int button, String start, String end) {
		activity.findViewById(button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_start)).setText(start);
		((EditText) dialog.findViewById(R.id.edit_end)).setText(end);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_service).performClick();
		Intent menu = shadowOf(main).getNextStartedActivity();
		// Starts ServiceActivity with the intent MainActivity sent, so it gets whatever extras
		// that intent carries.
		ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, menu).setup().get();
		ListView list = (ListView) service.findViewById(R.id.list_service);
		Class<?>[] screens = { ServiceBusActivity.class, ServiceTicketActivity.class, ServiceExpressActivity.class };
		String[] names = { "公交查询", "火车票查询", "快递查询" };
		for (int i = 0; i < screens.length; i++) {
			// With a null convertView, getView builds a new row. Clicking row i must start
			// screens[i], so the menu's row order is part of what is checked.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_service_type1)).getText().toString());
			row.performClick();
			assertEquals(screens[i].getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myLocationCentresTheMapAndFindsTheCity() {
		locate();
		assertEquals(GANGDING, map.getMapCenter());
		assertEquals("广州", activity.city);
		// An address given straight to the listener, from which the test expects no city to be
		// taken, must leave the city found from the GPS fix in place.
		MKAddrInfo county = new MKAddrInfo();
		county.strAddr = "湖北省神农架林区松柏镇";
		activity.new MyMKSearchListener().onGetAddrResult(county, 0);
		assertEquals("广州", activity.city);
	}

	@Test
	public void busLineSearchShowsTheLineFromItsStart() {
		locate();
		// In the table, "B1" matches only line gz-b1 (B1路). Its route starts at 天河客运站, 23.1702 and
		// 113.3451, which becomes 23170200 and 113345100 in micro-degrees.
		search(R.id.btn_busline, "B1", "");
		// The route overlay must come before the location overlay, so the user's position is
		// listed last.
		assertEquals(2, map.getOverlays().size());
		RouteOverlay route = (RouteOverlay) map.getOverlays().get(0);
		assertTrue(map.getOverlays().get(1) instanceof MyLocationOverlay);
		GeoPoint terminus = new GeoPoint(23170200, 113345100);
		assertEquals(terminus, route.getData().getStart());
		assertEquals(terminus, map.getMapCenter());
	}

	@Test
	public void transitSearchShowsThePlan() {
		locate();
		// In the B1 row, 岗顶 is at index 4 and 火车站 at index 6, so the plan reads 6 − 4 = 2 stops.
		// 10路 has 火车站 but not 岗顶, so it adds no plan.
		AlertDialog dialog = search(R.id.btn_transit, "岗顶", "火车站");
		assertEquals("上车起点:", ((TextView) dialog.findViewById(R.id.txt_start)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.lay_end).getVisibility());
		TransitOverlay transit = (TransitOverlay) map.getOverlays().get(0);
		assertEquals("乘坐B1路，从岗顶到火车站，共2站", transit.getData().getContent());
		assertEquals(GANGDING, map.getMapCenter());
	}

	@Test
	public void noCityUnknownLineOrNoLineAmongPlacesFindsNothing() {
		// The first case has an empty city, so no line's city matches. "99" names no line. "中山"
		// finds only the stop 中山大学, a type-1 place with no line. Every case must end in the
		// not-found toast with only the location overlay left.
		String[][] searches = { { "", "B1" }, { "广州", "99" }, { "广州", "中山" } };
		for (String[] city : searches) {
			activity.city = city[0];
			// Resetting first makes sure the toast read below comes from this search and not an
			// earlier one.
			ShadowToast.reset();
			search(R.id.btn_busline, city[1], "");
			assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
			assertEquals(1, map.getOverlays().size());
			assertTrue(map.getOverlays().get(0) instanceof MyLocationOverlay);
		}
	}
}
