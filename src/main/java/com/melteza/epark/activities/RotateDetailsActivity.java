/*
 * Shows a driving route from the device location to a parking spot passed in the intent, on a map
 * that can be swapped for a list of instruction rows. initData sets up the map and the route
 * search, then planRoute either searches at once from the app's cached location or starts location
 * updates through locationListener. Listeners built with this activity reach its package-level
 * fields such as routeLine, showingMap and the views. Lifecycle calls are forwarded to mapView,
 * and onDestroy tears down location, search and map in that order.
 */
package com.melteza.epark.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.melteza.epark.adapter.RotateAddressAdapter;
import com.sytadex.lib.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RotateDetailsActivity extends BaseActivity {
	private ImageView backImage;
	ListView routeList;
	TextView detailsText;
	MapView mapView;
	BaiduMap baiduMap;
	RoutePlanSearch routeSearch;
	private RotateAddressAdapter routeAdapter;
	private LocationClient locationClient;
	/**
	 * Read from the "mapPark" intent extra; planRoute expects its "lat" and "lng" values to parse
	 * as doubles, otherwise parseDouble throws.
	 */
	HashMap parkInfo;
	RouteLine routeLine = null;
	private List routeItems = new ArrayList();
	public RouteLocationListener locationListener = new RouteLocationListener(this);
	/**
	 * True while the map is shown; onKeyDown reads false as the step list being up.
	 */
	boolean showingMap = true;
	/**
	 * With no cached location, nothing is searched here and only startLocation runs. Otherwise the
	 * map is centered on the device and a driving search runs from there to the park's lat/lng,
	 * with the result going to the listener set in initData.
	 */
	private void planRoute() {
		BDLocation location = EParkApp.instance.getLocation();
		if (location == null) {
			startLocation();
		} else {
			if (EParkApp.instance.getLocation() != null) {
				LatLng latlng = new LatLng(EParkApp.instance.getLocation()
						.getLatitude(), EParkApp.instance.getLocation()
						.getLongitude());
				MapStatusUpdate status = MapStatusUpdateFactory
						.newLatLng(latlng);
				baiduMap.setMapStatus(status);
			}
			// 起点位置
			PlanNode mPlanNodeStart = PlanNode.withLocation(new LatLng(location
					.getLatitude(), location.getLongitude()));
			// 终点位置
			PlanNode mPlanNodeEnd = PlanNode.withLocation(new LatLng(
					Double.parseDouble(parkInfo.get("lat").toString()),
					Double.parseDouble(parkInfo.get("lng").toString())));
			// 根据定位及目的地搜索路线方案
			routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(mPlanNodeStart).to(mPlanNodeEnd));
		}
	}
	private void startLocation() {
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A scan span of 1 asks for repeated updates, with coordinates in the bd09ll type that the
		// map uses.
		option.setScanSpan(1);
		locationClient.setLocOption(option);
		if (locationClient != null) {
			locationClient.registerLocationListener(locationListener);
			locationClient.start();
		}
	}
	/**
	 * Does nothing if startLocation never ran, since locationClient stays null; onDestroy calls it
	 * in every case.
	 */
	final void stopLocation() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_rotate;
	}
	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.mImageView_rotate_back);
		routeList = (ListView) findViewById(R.id.mList_rotate);
		detailsText = (TextView) findViewById(R.id.mTet_rotate_details);
		mapView = (MapView) findViewById(R.id.mMap_rotate);
	}
	@Override
	protected void initCallbacks() {
	}
	@Override
	public void initData() {
		routeAdapter = new RotateAddressAdapter(this);
		routeList.setAdapter(routeAdapter);
		parkInfo = (HashMap) getIntent().getSerializableExtra("mapPark");
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		// The map starts at zoom 15 before any route is known.
		MapStatus mapStatus = new MapStatus.Builder().zoom(15).build();
		MapStatusUpdate mapupdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapupdate);
		baiduMap.setOnMapClickListener(new RotateDetailsMapClickListener(this));
		// 初始化搜索模块，注册事件监听
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch
				.setOnGetRoutePlanResultListener(new RotateDetailsRouteResultListener(
						this));
		planRoute();
	}
	@Override
	protected void initListeners() {
		backImage.setOnClickListener(new RotateDetailsToggleClickListener(this));
		detailsText.setOnClickListener(new RotateDetailsResetClickListener(this));
	}
	/**
	 * Each step's instruction string is split on commas, and each piece becomes its own row map
	 * under key "rotateTitle"; for example, "Head north,turn left" gives two rows. The adapter
	 * receives the list even when routeLine is null.
	 */
	public void loadRouteSteps() {
		//传送数据
		if (routeLine != null) {
			List<DrivingStep> allStep = routeLine.getAllStep();
			for (int i = 0; i < allStep.size(); i++) {
				String[] details = allStep.get(i).getInstructions().split(",");
				for (int j = 0; j < details.length; j++) {
					HashMap map = new HashMap();
					map.put("rotateTitle", details[j]);
					routeItems.add(map);
				}
			}
		}
		routeAdapter.setData(routeItems);
	}
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		stopLocation();
		// Stops location first, then destroys the search, then the map, and calls super last.
		routeSearch.destroy();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the list is showing restores the map and the details text and hides the list
		// instead of leaving; back on the map finishes. Either way the key is consumed by
		// returning true.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!showingMap) {
				detailsText.setVisibility(View.VISIBLE);
				mapView.setVisibility(View.VISIBLE);
				routeList.setVisibility(View.INVISIBLE);
				showingMap = !showingMap;
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
