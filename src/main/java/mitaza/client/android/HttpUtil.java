/*
 * Queries a SOAP web service with a code and turns the reply into a ReturnMessage (icon id, title,
 * text) that showMessage can display; it also reads the installed app version and fetches a server
 * version file as JSON. getResponse first checks the active network, then sends the request and
 * parses the reply. A successful reply also writes the public static fields query_code,
 * goods_factory and goods_name, which are shared state that outlives each call. Exceptions inside
 * the request path become the same busy-network message instead of propagating.
 */
package mitaza.client.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class HttpUtil {
	private static String NAMESPACE = "http://webservice.example";
	private static String SERVICE_URL = "http://www.service.example/services/IService01";
	private static String METHOD_NAME = "Operate01";
	private static String VERSION_URL = "http://www.service.example/version.json";

	protected static String IP = "http://www.service.example/";

	/**
	 * Set only by a successful getResponse; a later failed query leaves earlier values in place,
	 * and goods_name keeps its old value when the reply has no matching key.
	 */
	public static String query_code = "";
	public static String goods_name = "";
	public static String goods_factory = "";

	public static ReturnMessage getResponse(String ascCode, Activity activity) {
		ReturnMessage rm = new ReturnMessage();
		ConnectivityManager cwManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwManager.getActiveNetworkInfo();
		// No active or available network: return a settings-icon message without contacting the
		// service.
		if (info == null || !info.isAvailable()) {
			rm.setId(R.drawable.ic_menu_preferences);
			rm.setTitle("网络连接异常");
			rm.setMessage("请检查你的手机网络设置！");
			return rm;
		}
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
			rpc.addProperty("query", ascCode);
			System.out.println("query=" + ascCode);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet makes ksoap2 encode the request in the style .NET services expect; the call
			// below passes a null SOAPAction.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(rpc);
			AndroidHttpTransport ht = new AndroidHttpTransport(SERVICE_URL);
			ht.debug = true;
			ht.call(null, envelope);
			System.out.println("result=" + envelope.getResponse());
			// A null response means no record exists for this code, so a counterfeit warning is
			// returned.
			if (envelope.getResponse() == null) {
				rm.setId(R.drawable.warn);
				rm.setTitle("查无记录");
				rm.setMessage("没有查到编号为" + ascCode + "的商品信息，谨防假冒！");
			} else {
				// Response layout: property 1 holds field names, 2 the owner, 4 the field values
				SoapObject result = (SoapObject) (envelope.getResponse());
				String returnresult = "防伪码:" + ascCode;
				query_code = ascCode;
				SoapObject keys = (SoapObject) (result.getProperty(1));
				String goods = (result.getProperty(2)).toString();
				goods_factory = goods;
				SoapObject values = (SoapObject) (result.getProperty(4));
				// Keys and values are paired by index only when both lists have the same length;
				// for keys [A, B] and values [x, y] the text becomes the code line followed by
				// "\nA:x\nB:y". Unequal lengths add one placeholder line instead, while the title
				// still names the owner from property 2.
				if (keys.getPropertyCount() == values.getPropertyCount()) {
					for (int i = 0; i < keys.getPropertyCount(); i++) {
						returnresult += "\n" + keys.getProperty(i) + ":"
								+ values.getProperty(i);
						// The value whose key equals this fixed label is copied into goods_name.
						if (keys.getProperty(i).toString().equals("商品名称")) {
							goods_name = values.getProperty(i).toString();
						}
					}
				} else {
					returnresult += "\n相关商品信息正在创建中......";
				}
				rm.setId(R.drawable.shopper_icon1);
				rm.setTitle("恭喜!您购买的是" + goods + "正规商品");
				rm.setMessage(returnresult);
			}
		} catch (SoapFault sope) {
			rm.setId(R.drawable.friends);
			rm.setTitle("网络繁忙");
			rm.setMessage("请稍后再试！");
		} catch (IOException | XmlPullParserException e) {
			rm.setId(R.drawable.friends);
			rm.setTitle("网络繁忙");
			rm.setMessage("请稍后再试！");
		} catch (Exception exce) {
			rm.setId(R.drawable.friends);
			rm.setTitle("网络繁忙");
			rm.setMessage("请稍后再试！");
		}
		return rm;
	}

	public static Dialog showMessage(ReturnMessage rm, Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(rm.getId());
		builder.setTitle(rm.getTitle());
		builder.setMessage(rm.getMessage());
		// The button has no listener, so clicking it only dismisses the dialog; show() creates and
		// displays it and returns it to the caller.
		builder.setNegativeButton("确定", null);
		return builder.show();
	}

	public static int getVersionCode(Context context) {
		// Stays -1 when the package lookup fails.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					"mitaza.client.android", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		// Stays empty when the package lookup fails.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					"mitaza.client.android", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static VersionMessage getServerVersionCode() {
		VersionMessage versionMes = null;
		try {
			URL url = new URL(VERSION_URL);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			// Six-second connect and read timeouts bound the wait; a timeout or other I/O failure
			// makes the method return null.
			urlConn.setConnectTimeout(6000);
			urlConn.setReadTimeout(6000);
			urlConn.connect();
			BufferedReader buffer = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()), 1000);
			// Only the first line is read, so the version JSON must sit on a single line; an empty
			// body gives a null line and Gson then returns null.
			String line = buffer.readLine();
			buffer.close();
			urlConn.disconnect();
			System.out.println("version.json=" + line);
			Gson gson = new Gson();
			versionMes = gson.fromJson(line, VersionMessage.class);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return versionMes;
	}
}
