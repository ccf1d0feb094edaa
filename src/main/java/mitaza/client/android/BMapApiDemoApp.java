package mitaza.client.android;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * The application: holds the map engine that ServiceBusActivity creates once and shares.
 */
public class BMapApiDemoApp extends Application {
	BMapManager mBMapMan = null;
	/** The map SDK's key; none is made here. */
	String mStrKey = "";

	static class MyGeneralListener implements MKGeneralListener {
	}
}
