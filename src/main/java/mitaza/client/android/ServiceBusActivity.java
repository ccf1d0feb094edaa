/*
 * Shows a map screen that locates the user, turns that position into a city name, and runs bus
 * line or transit route searches in that city. onCreate starts the map manager kept on the
 * application object, connects an MKSearch to MyMKSearchListener and wires the buttons. A location
 * fix centres the map and triggers a reverse geocode, whose callback fills the city used by later
 * searches. The dialog from showBusDialog collects stop names, typed or spoken through the speech
 * recognizer, whose result arrives in onActivityResult. A line search runs as POI search, then
 * busLineSearch, then a route overlay, while a transit search goes straight to an overlay.
 */
package mitaza.client.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

import java.util.ArrayList;
import java.util.List;

public class ServiceBusActivity extends MapActivity {
	
	/**
	 * Tags the speech-recognition request so that onActivityResult handles only that result.
	 */
	private static final int REQUEST_CODE = 52357976;// voice request code
	
	private Button btn_location = null;
	private Button btn_transit = null;
	private Button btn_busline = null;
	
	private EditText edit_start = null;
	private EditText edit_end = null;
	private ImageButton imgbtn_start = null;
	private ImageButton imgbtn_end = null;
	
	private MapView mMapView = null;
	private LocationListener mLocationListener = null;// 定位 listener
	private MyLocationOverlay mLocationOverlay = null;// 图示和sensor类
	
	private MKSearch mSearch = null;// 搜索模块
	
	/**
	 * True until one location fix has been handled; the location listener centres the map and
	 * reverse geocodes only while it is true, and the location button sets it back to true.
	 */
	private boolean flag=true;
	/**
	 * City name passed to every search; it is empty until onGetAddrResult extracts one from a
	 * reverse-geocoded address.
	 */
	String city="";
	
	/**
	 * Remembers which dialog field started speech input, so onActivityResult writes the recognised
	 * text to the start field for 1 or the end field for 2; for 0 it writes nowhere.
	 */
	private int voice_type=0;// 1、起点语音输入 2、终点语音输入
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicebus);
		
		btn_location=(Button) findViewById(R.id.btn_location);//view location
		btn_transit=(Button) findViewById(R.id.btn_transit);
		btn_busline=(Button) findViewById(R.id.btn_busline);
		mMapView=(MapView) findViewById(R.id.bmapView);
		//init map
		BMapApiDemoApp app = (BMapApiDemoApp)this.getApplication();
		System.out.println("app.mBMapMan="+app.mBMapMan);
		// The map manager lives on the application object, so it is created and initialised with
		// the app key only once and reused by later launches of this screen; start is still called
		// on each launch.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
		}
		app.mBMapMan.start();
		// Binds this MapActivity to the manager after start has been called.
		super.initMapActivity(app.mBMapMan);
		
		mMapView.setBuiltInZoomControls(true);
        //draw overlays while zooming
		mMapView.setDrawOverlayWhenZooming(true);
        
		mSearch = new MKSearch();//初始化搜索模块
		// Search results arrive later in MyMKSearchListener, which redraws overlays or updates the
		// city field.
		mSearch.init(app.mBMapMan, new MyMKSearchListener());
		
		mLocationOverlay = new MyLocationOverlay(this, mMapView);//定位图层初始化
		// The result handlers clear all overlays and add this one back after each route, so it
		// stays on the map.
		mMapView.getOverlays().add(mLocationOverlay);
		
		// registe location
		btn_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-arms the one-shot handling so the next fix recentres the map and refreshes
				// the city.
				flag=true;
				BMapApiDemoApp app = (BMapApiDemoApp)getApplication();
				//注册定位事件
				app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
				//定位图层显示定位位置
				mLocationOverlay.enableMyLocation();
				//定位图层显示方向
				mLocationOverlay.enableCompass();
				app.mBMapMan.start();
			}
		});
		
		// The button reads this field only when clicked, and onResume runs after onCreate, so both
		// register this listener rather than null.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if(location!=null){
					if(flag){
					System.out.println("//我的位置注册定位事件..........................."+location);
					// Degrees are scaled by 1e6 into the integer microdegrees GeoPoint takes; for
					// example, a latitude of 23.129 becomes 23129000.
					GeoPoint pt = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude()*1e6));
			       //mMapView地图上将当前位置设置为中心点
					mMapView.getController().animateTo(pt);
					mSearch.reverseGeocode(pt);//根据坐标获取所在城市
					// Cleared so that later fixes, while updates stay registered, neither keep
					// moving the map nor repeat the geocode.
					flag=false;
					}
				}
			}
		};
		
		btn_busline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog busDialog=showBusDialog(ServiceBusActivity.this,0);
				busDialog.show();
			}
		});
		
		btn_transit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog transitDialog=showBusDialog(ServiceBusActivity.this,1);
				transitDialog.show();
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the speech request is handled, and its data is read only when the result is
		// RESULT_OK.
		if(requestCode==REQUEST_CODE){
			if(resultCode==RESULT_OK){
				// the phrases the recognition engine thought it heard
				ArrayList<String> list = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if(list!=null&&list.size()>0){
					switch (voice_type) {
					case 1:// 1、起点 2、终点
						// Takes the top-ranked phrase and removes all spaces, so " 3 路 " becomes
						// "3路"; the field belongs to the most recently built dialog.
						edit_start.setText(list.get(0).trim().replace(" ", ""));
						break;
					case 2:
						edit_end.setText(list.get(0).trim().replace(" ", ""));
						break;
					}
				}
			}
		}
	}
	
	@Override
	protected void onPause() {
		System.out.println("onPause......");
		BMapApiDemoApp app = (BMapApiDemoApp)this.getApplication();
		// Location updates, the overlay's location and compass, and the manager are stopped while
		// the screen is hidden; onResume restarts each of them.
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		//关闭定位图层
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		super.onPause();
	}
	
	@Override
    protected void onResume() {
		System.out.println("onResume......");
		BMapApiDemoApp app = (BMapApiDemoApp)this.getApplication();
		//注册定位事件
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		//定位图层显示定位位置
		mLocationOverlay.enableMyLocation();
		//定位图层显示方向
		mLocationOverlay.enableCompass();
		// The manager is started after the listener and overlay are enabled, the same order the
		// location button uses.
		app.mBMapMan.start();
		super.onResume();
	}

	/**
	 * Builds a fresh dialog on each call; type 0 asks for a line name, and type 1 also shows the
	 * end field and relabels the start field. It reassigns the edit fields and voice buttons, so
	 * onActivityResult and the OK handler act on the latest dialog.
	 */
	Dialog showBusDialog(Context mContext,final int type){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		LayoutInflater mInflater = LayoutInflater.from(mContext);  
        View busView = mInflater.inflate(R.layout.servicebusdialog, null);
        builder.setView(busView);  
        
        edit_start=(EditText) busView.findViewById(R.id.edit_start);//起始公交名称
        edit_end=(EditText) busView.findViewById(R.id.edit_end);
        imgbtn_start=(ImageButton) busView.findViewById(R.id.imgbtn_start);//起始公交语音查询
        imgbtn_end=(ImageButton) busView.findViewById(R.id.imgbtn_end);
        
        if(type==1){
        	((TextView)busView.findViewById(R.id.txt_start)).setText("上车起点:");
        	busView.findViewById(R.id.lay_end).setVisibility(View.VISIBLE);
        }
        
        imgbtn_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				voice_type=1;
					// Check to see if a recognition activity is present
					PackageManager pm = getPackageManager();
					// Asks the package manager whether any activity handles speech recognition; if
					// none does, the button is disabled instead of launching one.
					List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
					if (activities.size() != 0) {
					    try {
					    	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
							intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
							intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "start speak...");
							startActivityForResult(intent, REQUEST_CODE);//the result is handled in onActivityResult
						} catch (Exception e) {
						}
					} else {
						imgbtn_start.setEnabled(false);
					}
			}
		});
        
        imgbtn_end.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				voice_type=2;
					// Check to see if a recognition activity is present
					PackageManager pm = getPackageManager();
					List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
					if (activities.size() != 0) {
					    try {
					    	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
							intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
							intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "start speak...");
							startActivityForResult(intent, REQUEST_CODE);//the result is handled in onActivityResult
						} catch (Exception e) {
						}
					} else {
						imgbtn_end.setEnabled(false);
					}
			}
		});
        
        // On OK, type 0 starts a POI search for the line name in the current city and type 1
        // starts a transit search between the named stops; if a required field is empty, no search
        // is sent.
        builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String str_start = edit_start.getText().toString().trim();
						String str_end = edit_end.getText().toString().trim();
						if(type==0){
							if(!str_start.equals(""))
								mSearch.poiSearchInCity(city, str_start);//POI检索的回调将会在方法onGetPoiResult(MKPoiResult res, int type, int error)中被调用
						}else if(type==1){
							if(!str_start.equals("")&&!str_end.equals("")){
								MKPlanNode stNode = new MKPlanNode();
						        stNode.name = str_start;
								MKPlanNode enNode = new MKPlanNode();
						        enNode.name = str_end;
						        mSearch.transitSearch(city, stNode, enNode);
							}
						}

					}
				}).setNegativeButton("取消", null);
        
		return builder.create();
	}
	
	/**
	 * Receives every MKSearch callback; each route handler shows a toast when error is nonzero or
	 * the result is null, and otherwise draws the first plan.
	 */
	class MyMKSearchListener implements MKSearchListener{

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			System.out.println("onGetDrivingRouteResult......");
			if (error != 0 || res == null) {
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			RouteOverlay routeOverlay = new RouteOverlay(ServiceBusActivity.this, mMapView);//路线覆盖物
			//此处仅展示一个方案作为示例
			routeOverlay.setData(res.getPlan(0).getRoute(0));
			// Clearing removes every overlay, so the my-location overlay added in onCreate is added
			// back after the route.
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(routeOverlay);
			mMapView.getOverlays().add(mLocationOverlay);
			mMapView.invalidate();
			mMapView.getController().animateTo(res.getStart().pt);
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			System.out.println("onGetTransitRouteResult......");
			if (error != 0 || res == null) {
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			TransitOverlay routeOverlay = new TransitOverlay(ServiceBusActivity.this, mMapView);
			//此处仅展示一个方案作为示例
			routeOverlay.setData(res.getPlan(0));
			// Same clear-then-re-add order as the driving handler, keeping the location overlay on
			// top of the new route.
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(routeOverlay);
			mMapView.getOverlays().add(mLocationOverlay);
	        mMapView.invalidate();
	        mMapView.getController().animateTo(res.getStart().pt);
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			System.out.println("onGetWalkingRouteResult......");
			if (error != 0 || res == null) {
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			RouteOverlay routeOverlay = new RouteOverlay(ServiceBusActivity.this, mMapView);
			//此处仅展示一个方案作为示例
			routeOverlay.setData(res.getPlan(0).getRoute(0));
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(routeOverlay);
			mMapView.getOverlays().add(mLocationOverlay);
	        mMapView.invalidate();
	        mMapView.getController().animateTo(res.getStart().pt);
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// A failed reverse geocode returns silently and leaves city unchanged.
			if (error != 0 || res == null) {
				return;
			}
			System.out.println("onGetAddrResult......"+res.strAddr);
			String str=res.strAddr;
			// Takes the text between the first "省" and the first "市". For example, "广东省广州市天河区"
			// gives "广州". With no "省", indexOf returns -1, so the slice starts at 0: "北京市海淀区"
			// gives "北京". With no "市" after it, the city is left as it was.
			if(str.indexOf("市")>str.indexOf("省"))
				city=str.substring(str.indexOf("省")+1,str.indexOf("市"));
			System.out.println("city="+city);
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			System.out.println("onGetPoiResult......");
			if(error!=0||res==null){
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果",
				Toast.LENGTH_LONG).show();
				return;
			}
			
			if(error==100){
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果",
				Toast.LENGTH_LONG).show();
				return;
			}else{
				MKPoiInfo curPoi = null;
                int totalPoiNum = res.getNumPois();
                if(totalPoiNum==0){
                	Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果",
        			Toast.LENGTH_LONG).show();
                	return;
                }
                // Picks the first POI whose ePoiType is 2 or 0. If none match, nothing is found.
                for (int idx = 0; idx < totalPoiNum; idx++) {
                   curPoi = res.getPoi(idx);
                   if (2 == curPoi.ePoiType||curPoi.ePoiType==0) {
                	   break;
                   }
            
                }
                // After the loop, curPoi is either the first match or the last POI, so this test
                // catches the case where none had type 2 or 0.
                if (2 != curPoi.ePoiType&&curPoi.ePoiType!=0) {
                	Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果",
        			Toast.LENGTH_LONG).show();
                	return;
                }
                // The chosen POI's uid identifies the bus line; its details come back in
                // onGetBusDetailResult.
                mSearch.busLineSearch(city, curPoi.uid);
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			System.out.println("onGetBusDetailResult......");
			if(iError != 0 || result == null){
				Toast.makeText(ServiceBusActivity.this, "抱歉，未找到结果",
				Toast.LENGTH_LONG).show();
				return;
			}
			
			RouteOverlay routeOverlay = new RouteOverlay(ServiceBusActivity.this, mMapView);
			//此处仅展示一个方案作为示例
			routeOverlay.setData(result.getBusRoute());
			mMapView.getOverlays().clear();
			mMapView.getOverlays().add(routeOverlay);
			mMapView.getOverlays().add(mLocationOverlay);
			mMapView.invalidate();
			// Centres on the route's own start point, where the other handlers use the result's
			// start node.
			mMapView.getController().animateTo(result.getBusRoute().getStart());
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
			// Suggestion results are only logged.
			System.out.println("onGetSuggestionResult......");
		}
		
	}
}
