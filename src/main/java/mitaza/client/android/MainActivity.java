/*
 * Wires four buttons of the main layout, each to an Intent that starts one screen. open looks each
 * button up by id, so it must run after setContentView.
 */
package mitaza.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: each button opens one of the app's screens.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		open(R.id.btn_nfcmobileident, NfctextActivity.class);
		open(R.id.btn_barcodeident, CaptureActivity.class);
		open(R.id.btn_library, KnowledgeBaseActivity.class);
		open(R.id.btn_service, ServiceActivity.class);
	}

	private void open(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity.this is needed here because plain this would be the click listener,
				// not a Context.
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
