/*
 * Shows the article text from the "content" extra, replacing each "nnnn" marker with two newlines,
 * so "AnnnnB" displays as A, an empty line, then B.
 */
package mitaza.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class KnowContentActivity extends Activity{
	private TextView txt_knowcontent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowcontent);
		
		txt_knowcontent = (TextView) findViewById(R.id.txt_knowcontent);
		
		String content = getIntent().getStringExtra("content").replace("nnnn", "\n\n");
		txt_knowcontent.setText(content);
		
	}
}
