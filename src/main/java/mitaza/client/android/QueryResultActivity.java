/*
 * Fills the result layout from the ReturnMessage passed in the Intent: its icon, its title and its
 * message.
 */
package mitaza.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the answer of a goods check that NfctextActivity hands over as "rm".
 */
public class QueryResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryresult);

		// The extra must be present and be a ReturnMessage; its id is used directly as a drawable
		// resource id.
		ReturnMessage rm = (ReturnMessage) getIntent().getSerializableExtra("rm");
		((ImageView) findViewById(R.id.img_result)).setImageResource(rm.getId());
		((TextView) findViewById(R.id.txt_result1)).setText(rm.getTitle());
		((TextView) findViewById(R.id.txt_result2)).setText(rm.getMessage());
	}
}
