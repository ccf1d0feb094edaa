/*
 * Builds a three-row service menu and shows it in a ListView through an inner adapter. Each row is
 * a map holding an icon, a label and two more drawables. The adapter reads rows from the
 * activity's shared list by position and reuses row views through a ViewHolder tag. Each row's
 * click listener starts a different activity chosen by that position: 0 opens the bus screen, 1
 * the ticket screen and 2 the express screen, so the order in which onCreate adds rows must match
 * that switch.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceActivity extends Activity {

	private ListView list_service;
	/**
	 * Row data shared with MyAdapter; each map uses keys "service1" to "service4", where
	 * "service2" is the label text and the others are drawable resource ids read back as Integer
	 * in getView.
	 */
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service);
		list_service = (ListView) findViewById(R.id.list_service);
		
		//bus 
		Map<String, Object> map_bus = new HashMap<String, Object>();
		map_bus.put("service1", R.drawable.bus);
		map_bus.put("service2", "公交查询");
		map_bus.put("service3", R.drawable.traingle);
		map_bus.put("service4", R.drawable.rowline);
		// The row's index fixes its target: this row is position 0, which the click switch maps to
		// ServiceBusActivity, so reordering these adds changes which screen each row opens.
		list.add(map_bus);
		
		Map<String, Object> map_ticket = new HashMap<String, Object>();
		map_ticket.put("service1", R.drawable.ticket);
		map_ticket.put("service2", "火车票查询");
		map_ticket.put("service3", R.drawable.traingle);
		map_ticket.put("service4", R.drawable.rowline);
		list.add(map_ticket);
		
		Map<String,Object>map_express=new HashMap<String, Object>();
		map_express.put("service1", R.drawable.express);
		map_express.put("service2", "快递查询");
		map_express.put("service3", R.drawable.traingle);
		map_express.put("service4", R.drawable.rowline);
		list.add(map_express);
		
		// The adapter is attached only after all three rows are added, so getCount reports 3 from
		// the first layout.
		MyAdapter mAdapter = new MyAdapter(this);
		list_service.setAdapter(mAdapter);
	}
	
	/**
	 * Caches the four child views of one inflated row so a recycled row skips findViewById; it is
	 * stored as the row view's tag.
	 */
	public final class ViewHolder
    {
        public ImageView img_service_icon1;
        public ImageView img_service_icon2;
        public ImageView img_service_icon3;
        public TextView txt_service_name;
    }
	
	public class MyAdapter extends BaseAdapter
    {
        private LayoutInflater        layoutInflater;        
        
        private MyAdapter(Context context)
        {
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
			ViewHolder holder = null;
			// A null convertView means no recycled row is available, so a new row is inflated and
			// its holder attached with setTag; otherwise the holder is read back from the tag.
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(R.layout.servicelistview, null);
				holder = new ViewHolder();
				holder.txt_service_name = (TextView) convertView.findViewById(R.id.txt_service_type1);
				holder.img_service_icon1 = (ImageView) convertView.findViewById(R.id.img_service_icon1);
				holder.img_service_icon2 = (ImageView) convertView.findViewById(R.id.img_service_icon2);
				holder.img_service_icon3 = (ImageView) convertView.findViewById(R.id.img_service_icon3);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			// The Integer casts match what onCreate stores under the three drawable keys.
			holder.img_service_icon1.setImageResource((Integer)list.get(position).get("service1"));
			holder.txt_service_name.setText(list.get(position).get("service2").toString());
			holder.img_service_icon2.setImageResource((Integer)list.get(position).get("service3"));
			holder.img_service_icon3.setImageResource((Integer)list.get(position).get("service4"));
			
			// A new listener is set on every bind, replacing the one for the row's previous
			// position, so a recycled view opens the screen for its current position.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (position){
					case 0:
						Intent intent=new Intent(ServiceActivity.this,ServiceBusActivity.class);
						startActivity(intent);
						break;
					case 1:
						Intent intent2=new Intent(ServiceActivity.this,ServiceTicketActivity.class);
						startActivity(intent2);
						break;
					case 2:
						Intent intent3=new Intent(ServiceActivity.this,ServiceExpressActivity.class);
						startActivity(intent3);
						break;
					// Positions past 2 do nothing.
					default:
						break;
				}
			}
		});
		return convertView;
	}
		
  }
}
