/*
 * Tests the parcel-tracking screen against StubServer, which is started once for the whole class.
 * Each lookup runs off the main thread, so track waits for the result view to become visible,
 * polling and idling the main looper with a 10-second limit. A blank code is expected to do
 * nothing, so that test asserts at once without waiting.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceExpressTest {
	private ServiceExpressActivity activity;
	private TextView result;

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void open() {
		activity = Robolectric.setupActivity(ServiceExpressActivity.class);
		result = (TextView) activity.findViewById(R.id.txt_expressresult);
	}

	/**
	 * Picks the courier by its position in the spinner, types the code and presses search, then
	 * blocks until the result view turns visible.
	 */
	private void track(int courier, String code) throws Exception {
		((Spinner) activity.findViewById(R.id.sp_expressname)).setSelection(courier);
		((EditText) activity.findViewById(R.id.edit_expresscode)).setText(code);
		activity.findViewById(R.id.btn_expresssearch).performClick();
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result.getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void tracksAParcelOldestEventFirst() throws Exception {
		track(0, "SF1001");
		String[] lines = result.getText().toString().split("\n");
		// Four events come back, one per line, oldest first. Each line is the time, a tab, the
		// event and a trailing tab.
		assertEquals(4, lines.length);
		assertEquals("2026-12-10 09:12\t深圳宝安区已收件\t", lines[0]);
		assertEquals("2026-12-12 10:30\t已签收，签收人：本人\t", lines[3]);
	}

	@Test
	public void unknownNumberShowsTheServiceMessage() throws Exception {
		// The same code under courier 1 gets the service's own not-found message, so the reply
		// depends on the courier as well as the code.
		track(1, "SF1001");
		assertEquals("单号不存在或者已经过期", result.getText().toString());
	}

	@Test
	public void blankCodeSendsNothing() {
		((EditText) activity.findViewById(R.id.edit_expresscode)).setText("  ");
		// A code of only spaces must start nothing, so the progress bar and the result stay GONE
		// with no wait needed.
		activity.findViewById(R.id.btn_expresssearch).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.pro_express).getVisibility());
		assertEquals(View.GONE, result.getVisibility());
	}
}
