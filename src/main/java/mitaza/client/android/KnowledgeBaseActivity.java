/*
 * Offers six category buttons that all open KnowSmokeActivity, passing the chosen category as the
 * "type" extra. Each button gets its own MyOnClickListener, which maps the clicked view's id to a
 * category string.
 */
package mitaza.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class KnowledgeBaseActivity extends Activity{
	private Button btn_smoke = null;
	private Button btn_health = null;
	private Button btn_cosmetic = null;
	private Button btn_wine = null;
	private Button btn_digital = null;
	private Button btn_foods = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledgebase);
		
		btn_smoke = (Button) findViewById(R.id.btn_smoke);
		btn_health = (Button) findViewById(R.id.btn_health);
		btn_cosmetic = (Button) findViewById(R.id.btn_cosmetic);
		btn_wine = (Button) findViewById(R.id.btn_wine);
		btn_digital = (Button) findViewById(R.id.btn_digital);
		btn_foods = (Button) findViewById(R.id.btn_foods);
		
		btn_smoke.setOnClickListener(new MyOnClickListener());
		btn_health.setOnClickListener(new MyOnClickListener());
		btn_cosmetic.setOnClickListener(new MyOnClickListener());
		btn_wine.setOnClickListener(new MyOnClickListener());
		btn_digital.setOnClickListener(new MyOnClickListener());
		btn_foods.setOnClickListener(new MyOnClickListener());
	}
	
	
	class MyOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(KnowledgeBaseActivity.this,KnowSmokeActivity.class);
			// Each string must equal the first field of lines in knowledgebase.txt, since
			// KnowSmokeActivity keeps only exact matches; an id outside these cases starts it with
			// no type, which yields an empty list.
			switch(v.getId()){
			case R.id.btn_smoke:
				intent.putExtra("type", "精品名烟");
				break;
			case R.id.btn_health:
				intent.putExtra("type", "保健产品");
				break;
			case R.id.btn_cosmetic:
				intent.putExtra("type", "化妆品");
				break;
			case R.id.btn_wine:
				intent.putExtra("type", "特色名酒");
				break;
			case R.id.btn_digital:
				intent.putExtra("type", "数码产品");
				break;
			case R.id.btn_foods:
				intent.putExtra("type", "日常食品");
				break;
			}
			startActivity(intent);
		}
	}
}
