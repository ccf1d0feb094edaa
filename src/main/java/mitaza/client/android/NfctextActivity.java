/*
 * Reads an anti-counterfeit serial from an NFC tag, queries it through HttpUtil.getResponse on a
 * worker thread and opens QueryResultActivity with the result. onCreate prepares foreground
 * dispatch and also handles a tag carried by the launching intent; onNewIntent handles tags seen
 * while the activity is in front, and onResume and onPause switch dispatch on and off. The serial
 * rfidsn, the progress dialog and the result rm are fields shared by the UI thread, the worker and
 * the handler, and rm is set before the handler reads it.
 */
package mitaza.client.android;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class NfctextActivity extends Activity {
	private NfcAdapter mAdapter;
	private PendingIntent mPendingIntent;
	private IntentFilter[] mFilters;
	private String[][] mTechLists;

	private String rfidsn = "";

	private ProgressDialog progressDialog = null;
	private ReturnMessage rm = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainnfc);

		mAdapter = NfcAdapter.getDefaultAdapter(this);
		System.out.println("mAdapter=" + mAdapter);
		// Without an NFC adapter the setup below is skipped, leaving mPendingIntent, mFilters and
		// mTechLists null, which is why onResume and onPause test mAdapter first.
		if (mAdapter == null) {
			Toast.makeText(this, "未发现NFC近场通迅功能,无法使用此模块!",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// The pending intent targets this same activity with SINGLE_TOP, so a tag found while
			// it is on top arrives through onNewIntent instead of creating a new instance.
			mPendingIntent = PendingIntent
					.getActivity(
							this,
							0,
							new Intent(this, getClass())
									.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
							0);
			System.out.println("mPendingIntent=" + mPendingIntent);
			IntentFilter ndef = new IntentFilter(
					NfcAdapter.ACTION_TECH_DISCOVERED);
			System.out.println("ndef=" + ndef);
			try {
				ndef.addDataType("*/*");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				e.printStackTrace();
			}
			mFilters = new IntentFilter[] { ndef, };
			// Each inner array is one alternative: a tag offering any one of these technologies is
			// dispatched to this activity.
			mTechLists = new String[][] {
					new String[] { MifareUltralight.class.getName() },
					new String[] { MifareClassic.class.getName() },
					new String[] { Ndef.class.getName() },
					new String[] { NfcA.class.getName() },
					new String[] { NdefFormatable.class.getName() } };
			try {
				if (MitazaNFCReader.getTagUid(getIntent()) != "") {
					rfidsn = MitazaNFCReader.getRFIDSN ( getIntent() );
					System.out.println("rfidsn=" + rfidsn);
					// An empty serial means the tag held no data in the expected format, so a
					// counterfeit warning is shown; with no network the query is not started.
					if (!rfidsn.equals("")) {
						if (isNetworkUnavailable()) {
							Toast.makeText(this, "没有可用的网络连接！",
									Toast.LENGTH_LONG).show();
						} else {
							this.processThread();
						}
					} else {
						Toast.makeText(this,
								"没有发现符合防伪规范的数据,谨防假冒!", Toast.LENGTH_LONG)
								.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "没有发现符合防伪规范的数据,谨防假冒!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private void processThread() {
		// Cancelling the dialog does not stop the worker, which still sends its message to the
		// handler.
		progressDialog = ProgressDialog.show(this, "正在查询", "请稍后......");
		progressDialog.setCancelable(true);
		new Thread() {
			@Override
			public void run() {
				try {
					rm = HttpUtil.getResponse(rfidsn, NfctextActivity.this);
				} catch (Exception exce) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(NfctextActivity.this,
									"网络连接异常,请检查您的手机网络设置！", Toast.LENGTH_LONG)
									.show();
						}
					});
					return;
				}
				// rm is assigned before this message is sent, so handleMessage reads the finished
				// result.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Built in a field initialiser while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressDialog.dismiss();
			Intent intent = new Intent(NfctextActivity.this,
					QueryResultActivity.class);
			Bundle bundle = new Bundle();
			// rm travels as a Serializable extra under key "rm"; finish() then removes this screen
			// so Back does not return to it.
			bundle.putSerializable("rm", rm);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onPause() {
		// Foreground dispatch may only be active while the activity is resumed, so it is turned
		// off here and turned on again in onResume.
		super.onPause();
		if (mAdapter != null)
			mAdapter.disableForegroundDispatch(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdapter == null) {
			Toast.makeText(this, "未发现NFC近场通迅功能,无法使用此模块!",
					Toast.LENGTH_LONG).show();
			return;
		} else {
			mAdapter.enableForegroundDispatch(this, mPendingIntent, mFilters,
					mTechLists);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Repeats the checks from onCreate for tags delivered while this activity is already in
		// front.
		rfidsn = MitazaNFCReader.getRFIDSN(intent);
		if (!rfidsn.equals("")) {
			if (isNetworkUnavailable()) {
				Toast.makeText(this, "没有可用的网络连接！", Toast.LENGTH_LONG)
						.show();
			} else {
				this.processThread();
			}
		} else {
			Toast.makeText(this, "没有发现符合防伪规范的数据,谨防假冒!",
					Toast.LENGTH_SHORT).show();
		}
	}

	// Returns true when no usable network is available
	public boolean isNetworkUnavailable() {
		ConnectivityManager cwManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwManager.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			return true;
		}
		return false;
	}
}
