/*
 * Looks up a parcel's tracking record: the user picks a carrier in the spinner and types a
 * tracking code, and the click handler passes both to progressExpress. progressExpress shows the
 * progress bar and starts a worker thread, which fetches the reply with expressResultJson and
 * stores it in the shared field result. The thread then posts an empty message to handler. On the
 * main thread, handler reads result, parses it with Gson and writes either the tracking lines or a
 * message into the result text view.
 */
package mitaza.client.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylatia.domain.dao.HttpLink;

import java.util.Collections;

public class ServiceExpressActivity extends Activity {
	private Spinner sp_expressname;
	private EditText edit_expresscode;
	private Button btn_expresssearch;
	private TextView txt_expressresult;
	private ProgressBar pro_express;

	/**
	 * Raw reply of the last lookup. The worker thread writes it before sending its message, and
	 * handler reads it only after that message arrives.
	 */
	private String result = "";
	/**
	 * Reused for every reply: handler empties it before appending, so text from the previous
	 * lookup never carries over.
	 */
	private StringBuffer expressMessage=new StringBuffer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serviceexpress);
		//软键盘弹出时平移窗口内容，使输入框保持可见
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		sp_expressname = (Spinner) this.findViewById(R.id.sp_expressname);
		edit_expresscode = (EditText) this.findViewById(R.id.edit_expresscode);
		btn_expresssearch = (Button) this.findViewById(R.id.btn_expresssearch);
		txt_expressresult = (TextView) this.findViewById(R.id.txt_expressresult);
		pro_express = (ProgressBar) this.findViewById(R.id.pro_express);

		sp_expressname.setPrompt("请选择运营商");
		ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(
				this, R.array.expressname, android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_expressname.setAdapter(arrayAdapter);

		btn_expresssearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_expressresult.setVisibility(View.GONE);

				String selectedItemString = sp_expressname.getSelectedItem()
						.toString();
				// The carrier name is the spinner text after its first "." (e.g. "3.abc" gives
				// "abc"); if there is no dot, indexOf returns -1 and the whole text is kept.
				String expressName = selectedItemString.substring(selectedItemString
						.indexOf(".") + 1);
				String expressCode = edit_expresscode.getText().toString().trim();
				// A blank or whitespace-only code starts no request, and the result view stays
				// hidden.
				if (!expressCode.equals("")) {
					System.out.println("= " + expressName + "\t" + expressCode);
					progressExpress(expressName, expressCode);
				}
			}
		});
	}
	
	void progressExpress(final String expressName, final String expressCode) {
		pro_express.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				result = expressResultJson(expressName, expressCode);
			
				// The message carries no payload; handler takes the reply from the result field.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			pro_express.setVisibility(View.GONE);
			txt_expressresult.setVisibility(View.VISIBLE);
			
			System.out.println("express result="+result);
			expressMessage.delete(0, expressMessage.length());
			// Any reply without "status" in it, including an empty one, is reported as a network
			// error instead of being parsed.
			if(result.contains("status")){
				Gson gson=new Gson();
				ExpressResultPojo erp=gson.fromJson(result, ExpressResultPojo.class);
				if(erp.getStatus().equals("200")){
					// Reverses the returned data list in place, so the entries are printed in the
					// opposite order to the reply.
					Collections.reverse(erp.getData());
					for (ExpressDataPojo edp : erp.getData()) {
						expressMessage.append(edp.getTime() + "\t"
								+ edp.getContext() + "\t" + "\n");
					}
				}else {
					expressMessage.append(erp.getMessage());
				}
			}else {
				expressMessage.append("网络连接异常!");
			}
			
			txt_expressresult.setBackgroundColor(Color.WHITE);
			txt_expressresult.setText(expressMessage.toString());
		}
	};

	public String expressResultJson(String expressName, String expressCode) {
		// Runs on the worker thread started by progressExpress, because the HTTP call blocks; the
		// reply from HttpLink.utilQueryGet is returned as is.
		String url="http://www.kuaidi100.com/query?type="+expressName+"&postid="+expressCode+"&id=1";
		return HttpLink.utilQueryGet(url);
	}
	
}
