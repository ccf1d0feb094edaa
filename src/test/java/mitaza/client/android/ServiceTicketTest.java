/*
 * Tests the train-ticket screen against StubServer, which is started once per class. A search goes
 * through a dialog, and each answer is expected to arrive as a new adapter on the result list.
 * Because of that, the helpers wait for the adapter object to change rather than for a row count.
 * Rows are read back as the texts of their cells joined with "|", with row 0 as the header. The
 * tests also cover XMLParseUtil on bad replies and filling a dialog field from voice recognition.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTicketTest {
	private ServiceTicketActivity activity;
	private ListView list;

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void open() {
		activity = Robolectric.setupActivity(ServiceTicketActivity.class);
		list = (ListView) activity.findViewById(R.id.list_transtimeresult);
	}

	private AlertDialog dialog(int button) {
		activity.findViewById(button).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void search(AlertDialog dialog, String start, String end) throws Exception {
		((EditText) dialog.findViewById(R.id.edit_start)).setText(start);
		((EditText) dialog.findViewById(R.id.edit_end)).setText(end);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForNewList(list.getAdapter());
	}

	/**
	 * Compares adapters by identity. If a reply reused the old adapter, this wait would fail after
	 * 10 seconds even though the rows had changed.
	 */
	private void waitForNewList(final ListAdapter old) throws Exception {
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != old;
			}
		});
	}

	/**
	 * Casts every child of the row to TextView, so a row with any other kind of child throws
	 * ClassCastException. An empty cell shows as nothing between two bars.
	 */
	private String row(int position) {
		ViewGroup view = (ViewGroup) list.getAdapter().getView(position, null, list);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < view.getChildCount(); i++) {
			cells.add(((TextView) view.getChildAt(i)).getText().toString());
		}
		return String.join("|", cells);
	}

	@Test
	public void trainByCodeListsItsStops() throws Exception {
		search(dialog(R.id.btn_train_time), "G101", "");
		// The header plus four stops gives 5 rows. The first stop has no arrival time and the last
		// has no departure time.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("站点|到站时间|发车时间|公里", row(0));
		assertEquals("北京南||06:36|0", row(1));
		assertEquals("上海虹桥|11:45||1318", row(4));
	}

	@Test
	public void stationToStationThenTapATrainForItsStops() throws Exception {
		search(dialog(R.id.btn_train_stos), "杭州", "长沙");
		assertEquals(Arrays.asList("车次|上车时间|下车时间|公里", "K511\\K514|20:04|08:10|1048"),
				Arrays.asList(row(0), row(1)));

		// The adapter is captured before the click, so the wait can tell when the K511\K514 stops
		// replace the station-to-station list.
		ListAdapter stations = list.getAdapter();
		stations.getView(1, null, list).performClick();
		waitForNewList(stations);
		assertEquals("站点|到站时间|发车时间|公里", row(0));
		assertEquals("长沙|08:10||1249", row(4));
	}

	@Test
	public void unknownTrainOrBrokenReplyLeavesOnlyTheHeader() throws Exception {
		// An unknown train leaves the header row alone. Both parsers likewise return just their
		// header for a "404" reply or an empty one.
		search(dialog(R.id.btn_train_time), "Z9", "");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, XMLParseUtil.getXMLParseResult("404").size());
		List<TransPojo> stos = XMLParseUtil.getTransTimeXMLParseResult("");
		assertEquals(1, stos.size());
		assertEquals("车次", stos.get(0).getTrainStation());
	}

	@Test
	public void voiceResultFillsTheFieldOfThePressedButton() {
		AlertDialog dialog = dialog(R.id.btn_train_stos);
		View start = dialog.findViewById(R.id.imgbtn_start);
		start.performClick();
		// With no recognizer installed, pressing the mic button is expected to disable it rather
		// than start anything.
		assertFalse("no recognizer installed", start.isEnabled());

		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "com.example.voice";
		recognizer.activityInfo.name = "com.example.voice.Recognizer";
		// Registers a recognizer for the speech intent, so pressing the end field's button now
		// starts recognition.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		dialog.findViewById(R.id.imgbtn_end).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

		// Of the two results, only the first is used, with its space removed. It must land in the
		// end field, the one whose button was pressed, while the start field stays empty.
		Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("上 海", "尚海")));
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, heard);
		assertEquals("上海", ((EditText) dialog.findViewById(R.id.edit_end)).getText().toString());
		assertEquals("", ((EditText) dialog.findViewById(R.id.edit_start)).getText().toString());
	}
}
