/*
 * Lists the knowledge entries of one category, chosen by the "type" extra, read from the asset
 * knowledgebase.txt. onCreate reads the file as UTF-8, keeps each line whose first '#'-separated
 * field equals the type, and fills list before attaching MyAdapter, which renders each entry
 * through a recycled ViewHolder. Tapping a row opens KnowContentActivity with that entry's
 * content.
 */
package mitaza.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class KnowSmokeActivity extends Activity{
	private ListView list_knowtype;
	private List<KnowLedgeBasePojo> list = new ArrayList<KnowLedgeBasePojo>();
	private LinearLayout linear_knowbg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowtype);
		
		list_knowtype = (ListView) findViewById(R.id.list_knowtype);
		
		linear_knowbg = (LinearLayout) findViewById(R.id.linear_knowbg);
		// Drawable alpha runs from 0 to 255, so 80 leaves the background about 31% opaque.
		linear_knowbg.getBackground().setAlpha(80);
		
		// If the extra is absent, type is null, no line matches and the list stays empty.
		String type = getIntent().getStringExtra("type");
		
		
		try {
			InputStream is = getResources().getAssets().open("knowledgebase.txt");
			InputStreamReader isReader = new InputStreamReader(is, "UTF-8");
			BufferedReader br = new BufferedReader(isReader);
			String str;
			// Each line: type#classes#content
			while((str = br.readLine()) != null){
				// A matching line needs at least three fields or the indexing below fails; fields
				// after the third are dropped, so "A#B#C#D" stores content "C".
				String[] mes = str.split("#");
				if(mes[0].equals(type)){
					KnowLedgeBasePojo basePojo = new KnowLedgeBasePojo();
					basePojo.setType(mes[0]);
					basePojo.setClasses(mes[1]);
					basePojo.setContent(mes[2]);
					list.add(basePojo);
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The adapter is attached only after the file is read, and list does not change
		// afterwards, so no data-change notification is needed.
		MyAdapter myAdapter = new MyAdapter(this);
		list_knowtype.setAdapter(myAdapter);
		
	}
	
	public class MyAdapter extends BaseAdapter{
		LayoutInflater layoutInflater = null;
		
		MyAdapter(Context context){
			layoutInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row reuses the TextViews cached in its tag instead of searching its
			// layout again.
			if(convertView == null){
				convertView = layoutInflater.inflate(R.layout.knowtypelist,null);
				
				viewHolder = new ViewHolder();
				viewHolder.txt_knowtype = (TextView) convertView.findViewById(R.id.txt_knowtype);
				viewHolder.txt_knowclasses = (TextView) convertView.findViewById(R.id.txt_knowclasses);
				viewHolder.txt_knowcontent = (TextView) convertView.findViewById(R.id.txt_knowcontent);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.txt_knowtype.setText(list.get(position).getType());
			viewHolder.txt_knowclasses.setText(list.get(position).getClasses());
			viewHolder.txt_knowcontent.setText(list.get(position).getContent());
			
			// The listener is set again on every bind because a recycled row may have shown
			// another position; it captures the current position for the content lookup.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(KnowSmokeActivity.this, KnowContentActivity.class);
					intent.putExtra("content", list.get(position).getContent());
					startActivity(intent);
				}
			});
			return convertView;
		}
		
	}
	
	public class ViewHolder{
		private TextView txt_knowtype, txt_knowclasses, txt_knowcontent;
	}
}
