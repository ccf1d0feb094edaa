/*
 * Train timetable screen with two lookups, by train code and from station to station, which share
 * one dialog built by showTrainDialog with type 0 or 1. The dialog's input fields are kept in
 * activity fields so that a speech-recognition result, routed by voice_type, can be written back
 * in onActivityResult. Confirming the dialog starts a worker thread that fetches XML and sends it
 * as msg.obj to handler or handlerStoS. On the main thread, these parse it with XMLParseUtil into
 * the shared list and attach a fresh adapter. flag records whether the list holds
 * station-to-station rows, which can be tapped to look up that train.
 */
package mitaza.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylatia.domain.dao.HttpLink;

import java.util.ArrayList;
import java.util.List;

public class ServiceTicketActivity extends Activity {
	private Button btn_train_time, btn_train_stos;
	private EditText edit_start = null;
	private EditText edit_end = null;
	private ImageButton imgbtn_start = null;
	private ImageButton imgbtn_end = null;
	private ProgressBar pro_ticketloading;
	private ListView list_transtimeresult;
	/**
	 * Sent with the speech intent; onActivityResult ignores results carrying any other code.
	 */
	private static final int REQUEST_CODE = 52357976;
	private int voice_type = 0;// =0任意一个按钮都不是,=1 start按钮,=2end按钮
	/**
	 * Rows shown by myListAdapter. Each reply replaces the list, and row 0 is always the column
	 * header built by XMLParseUtil.
	 */
	private List<TransPojo> list = new ArrayList<TransPojo>();
	/**
	 * True only while the list holds station-to-station results; getView then makes rows after the
	 * header clickable.
	 */
	private boolean flag = false;

	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.serviceticket);
			
			// Type 0 opens the train-code lookup and type 1 the station-to-station lookup.
			btn_train_time = (Button) this.findViewById(R.id.btn_train_time);
			btn_train_stos = (Button) this.findViewById(R.id.btn_train_stos);
			pro_ticketloading = (ProgressBar) this.findViewById(R.id.pro_ticketloading);
			list_transtimeresult = (ListView) this.findViewById(R.id.list_transtimeresult);
			
			btn_train_time.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTrainDialog(ServiceTicketActivity.this, 0).show();
				}
			});
			
			btn_train_stos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTrainDialog(ServiceTicketActivity.this, 1).show();
				}
			});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first match is used, with every space removed (e.g. "北 京" becomes "北京"). It
		// goes into the field chosen by voice_type; if voice_type is 0, nothing is written.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			// Fill the list view with the strings the recognizer thought it
			// could have heard
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			if (matches != null && matches.size() > 0) {
				switch (voice_type) {
				case 1:
					edit_start.setText(matches.get(0).trim()
							.replace(" ", ""));
					break;
				case 2:
					edit_end.setText(matches.get(0).trim()
							.replace(" ", ""));
					break;
				}
			}
		}
	}

	/**
	 * Each call inflates a new view and overwrites the edit_start, edit_end, imgbtn_start and
	 * imgbtn_end fields, so voice input and the confirm button act on the most recently built
	 * dialog. Type 1 relabels the first field and makes the destination row visible.
	 */
	Dialog showTrainDialog(Context context, final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		View templeteview= LayoutInflater.from(context).inflate(R.layout.servicebusdialog, null);
		builder.setView(templeteview);
		
		edit_start = (EditText) templeteview.findViewById(R.id.edit_start);
		edit_end = (EditText) templeteview.findViewById(R.id.edit_end);
		imgbtn_start = (ImageButton) templeteview
				.findViewById(R.id.imgbtn_start);
		imgbtn_end = (ImageButton) templeteview.findViewById(R.id.imgbtn_end);
		
		if (type == 1) {
			((TextView) templeteview.findViewById(R.id.txt_start))
					.setText("上车起点:");
			templeteview.findViewById(R.id.lay_end)
					.setVisibility(View.VISIBLE);
		}
		
		imgbtn_start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before launching recognition so that onActivityResult knows which field
				// receives the text.
				voice_type = 1;

				PackageManager pm = getPackageManager();
				List<ResolveInfo> list = pm.queryIntentActivities(new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
				// If no installed activity handles speech recognition, the microphone button is
				// disabled instead of launching; an exception thrown while launching is ignored.
				if (list.size() != 0) {
					try {
						Intent intent = new Intent(
								RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
								RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
								"start speak...");
						startActivityForResult(intent, REQUEST_CODE);
					} catch (Exception ex) {
					}
				} else {
					imgbtn_start.setEnabled(false);
				}
			}
		});

		imgbtn_end.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				voice_type = 2;

				PackageManager pm = getPackageManager();
				List<ResolveInfo> list = pm.queryIntentActivities(new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
				if (list.size() != 0) {
					try {
						Intent intent = new Intent(
								RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
								RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
								"start speak...");
						startActivityForResult(intent, REQUEST_CODE);
					} catch (Exception ex) {
					}
				} else {
					imgbtn_end.setEnabled(false);
				}
			}
		});
		
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String str_start = edit_start.getText().toString()
								.trim();
						String str_end = edit_end.getText().toString().trim();
						// A train-code lookup clears flag so its rows are not clickable. The
						// station lookup sets flag only when both stations are filled, and a blank
						// start starts no request.
						if (type == 0) {
							flag = false;
							System.out.println("查车次。。。");
							if (!str_start.equals("")) {
								queryTrainCode(str_start);
							}
						} else if (type == 1) {
							System.out.println("查站到站。。。");
							if (!str_start.equals("") && !str_end.equals("")) {
								flag = true;
								queryStationToStation(str_start, str_end);
							}
						}
					}
				}).setNegativeButton("取消", null);
		return builder.create();
	}

	/**
	 * Shows the progress bar, then fetches on a worker thread; handler receives the XML.
	 */
	void queryTrainCode(final String trainCode) {
		pro_ticketloading.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				// The train code is URL-encoded, and UserID is sent empty.
				String url="http://webservice.webxml.com.cn/WebServices/TrainTimeWebService.asmx/getDetailInfoByTrainCode?TrainCode="+Uri.encode(trainCode)+"&UserID=";
				// Each reply travels in its own message, so two lookups in flight keep their replies apart.
				handler.obtainMessage(0, HttpLink.utilQueryGet(url)).sendToTarget();
			}
		}.start();
	}
	
	/**
	 * Same pattern with both stations URL-encoded; the reply goes to handlerStoS, which uses the
	 * station-to-station parser.
	 */
	void queryStationToStation(final String startStation,final  String arriveStation) {
		pro_ticketloading.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				String url="http://webservice.webxml.com.cn/WebServices/TrainTimeWebService.asmx/getStationAndTimeByStationName?StartStation="+Uri.encode(startStation)+"&ArriveStation="+ Uri.encode(arriveStation) +"&UserID=";
				handlerStoS.obtainMessage(0, HttpLink.utilQueryGet(url)).sendToTarget();
			}
		}.start();
	}

	/**
	 * Runs on the main thread. It hides the progress bar, replaces list with the rows parsed from
	 * msg.obj and sets a new adapter so the ListView redraws from scratch.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pro_ticketloading.setVisibility(View.GONE);
			list_transtimeresult.setVisibility(View.VISIBLE);
			list.clear();
			
			list = XMLParseUtil.getXMLParseResult((String) msg.obj);
			myListAdapter mListAdapter = new myListAdapter(
					ServiceTicketActivity.this);
			list_transtimeresult.setAdapter(mListAdapter);
		}
	};
	
	/**
	 * Counterpart of handler for station-to-station replies; the rows it builds become clickable
	 * because flag was set before the request.
	 */
	Handler handlerStoS = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pro_ticketloading.setVisibility(View.GONE);
			list_transtimeresult.setVisibility(View.VISIBLE);
			list.clear();
			
			list = XMLParseUtil.getTransTimeXMLParseResult((String) msg.obj);
			myListAdapter mListAdapter = new myListAdapter(
					ServiceTicketActivity.this);
			list_transtimeresult.setAdapter(mListAdapter);
		}
	};

	/**
	 * Inner class that reads the activity's list field on every call, so it always shows whatever
	 * list the latest handler stored.
	 */
	public class myListAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;

		public myListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled row views keep their ViewHolder in the tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.transtimenoresult,
						null);
				holder = new ViewHolder();

				holder.txt_TrainStation = (TextView) convertView
						.findViewById(R.id.txt_TrainStation);
				holder.txt_ArriveTime = (TextView) convertView
						.findViewById(R.id.txt_ArriveTime);
				holder.txt_StartTime = (TextView) convertView
						.findViewById(R.id.txt_StartTime);
				holder.txt_KM = (TextView) convertView.findViewById(R.id.txt_KM);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txt_TrainStation.setText(list.get(position)
					.getTrainStation());
			holder.txt_ArriveTime.setText(list.get(position).getArriveTime());
			holder.txt_StartTime.setText(list.get(position).getStartTime());
			holder.txt_KM.setText(list.get(position).getKM());

			// 点击时间取得对应的车次进行相对应的查询 通过当前点击的子条目获取点击的位置数据。。。
			// Row 0 is the column header, so it never looks a train up.
			if (flag && position > 0) {
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Cleared before the lookup because the train-code reply will replace
						// these rows, and those rows must not be clickable.
						flag = false;
						
						String trainCode=list.get(position).getTrainStation();
						// Any backslash in the tapped train code becomes "/", e.g. "K1\K2" becomes
						// "K1/K2".
						if(trainCode.contains("\\")){
							trainCode=trainCode.replace("\\", "/");
						}
						queryTrainCode(trainCode);
					}
				});
			} else {
				// A recycled view may still carry a listener from an earlier clickable row, so it
				// is removed here.
				convertView.setOnClickListener(null);
			}
			return convertView;
		}
	}

	/**
	 * Holds the four text views of one row for reuse across getView calls.
	 */
	public final class ViewHolder {
		public TextView txt_TrainStation;
		public TextView txt_ArriveTime;
		public TextView txt_StartTime;
		public TextView txt_KM;
	}

}
