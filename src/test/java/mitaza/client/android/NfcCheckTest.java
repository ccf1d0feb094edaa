/*
 * Tests the NFC goods check end to end against the StubServer: reading a tag's id and serial,
 * querying HttpUtil for the serial, and showing the answer. It also covers unknown and unfinished
 * serials, the offline answer, the dialog form of an answer, and the version checks.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NfcCheckTest {
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started once for the class, because every HttpUtil query in these tests
		// goes to it.
		StubServer.start();
	}

	@Before
	public void nfc() {
		Context context = RuntimeEnvironment.getApplication();
		// NFC is reported as present before each test, and a plain Activity gives HttpUtil a
		// Context.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		activity = Robolectric.setupActivity(Activity.class);
	}

	private static Intent tag(String serial) {
		Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
		// The id bytes 0x04, 0xa2 and 0x3f should read back as "04A23F".
		intent.putExtra(NfcAdapter.EXTRA_ID, new byte[] { 0x04, (byte) 0xa2, 0x3f });
		if (serial != null) {
			// The text record's language code is "zh", so the payload is a status byte of 2, then
			// "zh", then the serial. getRFIDSN skips 1+2 bytes to reach it.
			NdefRecord text = NdefRecord.createTextRecord(Locale.CHINA.getLanguage(), serial);
			intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { new NdefMessage(text) });
		}
		return intent;
	}

	@Test
	public void touchedTagIsCheckedAndTheAnswerShown() throws Exception {
		final ActivityController<NfctextActivity> nfc = Robolectric.buildActivity(NfctextActivity.class, tag("MTZ0001")).setup();
		// The test waits until the NFC screen has started another activity, because the answer
		// screen is not started synchronously during setup.
		Screens.idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(nfc.get()).peekNextStartedActivity() != null;
			}
		});
		Intent answer = shadowOf(nfc.get()).getNextStartedActivity();
		QueryResultActivity result = Robolectric.buildActivity(QueryResultActivity.class, answer).setup().get();
		assertEquals("恭喜!您购买的是黔香酒业有限公司正规商品",
				((TextView) result.findViewById(R.id.txt_result1)).getText().toString());
		assertEquals("防伪码:MTZ0001\n商品名称:陈年酱香酒\n规格:500ml\n生产日期:2026-03-18\n批号:B2603",
				((TextView) result.findViewById(R.id.txt_result2)).getText().toString());
		assertEquals(R.drawable.shopper_icon1, shadowOf(((ImageView) result.findViewById(R.id.img_result))
				.getDrawable()).getCreatedFromResId());
		// The check also stores the goods name in the static HttpUtil.goods_name.
		assertEquals("陈年酱香酒", HttpUtil.goods_name);
	}

	@Test
	public void tagWithoutSerialSendsNoQuery() {
		NfctextActivity nfc = Robolectric.buildActivity(NfctextActivity.class, tag(null)).setup().get();
		// Without an NDEF text record the serial is "", so a warning toast is shown and no query
		// or screen follows.
		assertEquals("没有发现符合防伪规范的数据,谨防假冒!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(nfc).getNextStartedActivity());
	}

	@Test
	public void readerGivesEmptyResultsForAnIntentWithoutTag() {
		// assertSame holds because getTagUid returns the literal "", which is interned and so the
		// same instance as the literal here.
		assertSame("", MitazaNFCReader.getTagUid(new Intent()));
		assertEquals("", MitazaNFCReader.getRFIDSN(new Intent()));
		assertEquals("04A23F", MitazaNFCReader.getTagUid(tag(null)));
	}

	@Test
	public void unknownUnfinishedAndOfflineAnswers() {
		// An unknown serial gives a "no record" title with the warn icon.
		ReturnMessage unknown = HttpUtil.getResponse("MTZ9999", activity);
		assertEquals("查无记录", unknown.getTitle());
		assertEquals(R.drawable.warn, unknown.getId());

		// A known serial whose goods details are not yet filled gives the factory title and a
		// message saying the details are being created.
		ReturnMessage unfinished = HttpUtil.getResponse("MTZ0003", activity);
		assertEquals("恭喜!您购买的是星河数码科技有限公司正规商品", unfinished.getTitle());
		assertEquals("防伪码:MTZ0003\n相关商品信息正在创建中......", unfinished.getMessage());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the answer is the network error title.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("网络连接异常", HttpUtil.getResponse("MTZ0001", activity).getTitle());
	}

	@Test
	public void showMessageShowsTheAnswerAsADialog() {
		ReturnMessage rm = HttpUtil.getResponse("MTZ0002", activity);
		// showMessage returns the dialog already showing, with the answer's title and message.
		AlertDialog dialog = (AlertDialog) HttpUtil.showMessage(rm, activity);
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals("恭喜!您购买的是南山保健品有限公司正规商品", shown.getTitle().toString());
		assertEquals("防伪码:MTZ0002\n商品名称:灵芝孢子粉胶囊\n规格:60粒\n生产日期:2026-07-02", shown.getMessage().toString());
	}

	@Test
	public void appAndServerVersions() {
		// The app's own version is 3 / "1.2", and the server offers 4 / "1.3".
		assertEquals(3, HttpUtil.getVersionCode(activity));
		assertEquals("1.2", HttpUtil.getVersionName(activity));
		VersionMessage server = HttpUtil.getServerVersionCode();
		assertEquals(4, server.getVersionCode());
		assertEquals("1.3", server.getVersionName());
	}
}
