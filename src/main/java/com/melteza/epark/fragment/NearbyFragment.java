/*
 * Shows a Baidu map of nearby car parks, with region and length filters in drop-down popups.
 * Requests go out through ApiClient. Their answers come back as numbered messages, and
 * registerHandlers routes them to small handler classes that write back into this fragment's
 * package-visible fields. initViews must run before initData and setListeners, because both use
 * the views it finds. LocationReceiver feeds fixes into the map, and the firstLocation and
 * locating flags decide when a fix recentres it.
 */
package com.melteza.epark.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingSearchAddressAdapter;
import com.melteza.epark.adapter.ParkingSearchLengthAdapter;
import com.melteza.epark.adapter.PlainAddressAdapter;
import com.melteza.epark.net.ApiClient;
import com.melteza.epark.util.AppUtils;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.ParkStorage;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.MulitListView;
import com.sytadex.lib.BaseFragment;
import com.sytadex.lib.MessageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyFragment extends BaseFragment {
    /**
     * Starts as null. SubRegionMessageHandler reads it as the key for cached sub-region lists.
     */
    Map selectedRegion = null;
    // 选择区域的 PopupWindow
    PopupWindow regionPopup;
    // 选择时长的PopupWindow
    PopupWindow lengthPopup;

    MulitListView regionListView;
    MulitListView subListView;

    LinearLayout regionButton;
    LinearLayout lengthButton;

    ParkingSearchAddressAdapter regionAdapter;
    PlainAddressAdapter subAdapter;

    /**
     * setupRegionPopup creates the dialog before a district request, and each message handler
     * dismisses it if it is showing.
     */
    AlertDialog loadingDialog;
    private ImageView mapSearchButton;
    ParkingSearchLengthAdapter lengthAdapter;
    private MulitListView lengthListView;
    /**
     * initData hides this button, and the list handlers show it only when a result holds at least
     * one park.
     */
    ImageView listButton;

    LocationClient locationClient;
    MapView mapView;
    BaiduMap baiduMap;
    public LocationReceiver locationReceiver = new LocationReceiver(this);
    /**
     * firstLocation makes the first fix recentre the map. requestLocation sets locating so that
     * the next fix recentres it once.
     */
    boolean firstLocation = true;
    boolean locating = false;

    int markerHeight;

    /**
     * Renders a view that was never attached into a bitmap. Such a view has zero size until it is
     * measured and laid out. It is measured with UNSPECIFIED specs to take its natural size, then
     * laid out at 0,0 before the drawing cache is read, and the old cache is destroyed first.
     */
    public static Bitmap toBitmap(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    /**
     * The latest park list, replaced whole by NearListMessageHandler or LengthMessageHandler. It
     * stays null until one of them answers.
     */
    ArrayList nearbyList;

    /**
     * Colours str from start up to the end index. Example: "空余位 12" with start 3 and end 6
     * colours " 12".
     */
    private SpannableString colorText(String str, int color, int start, int end) {
        SpannableString spanString = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Fills the popup first, then shows it under the tapped view. When districts are not cached
     * yet, the popup opens empty and RegionMessageHandler fills it when the answer arrives.
     */
    final void showRegionPopup(View view) {
        setupRegionPopup();
        regionPopup.showAsDropDown(view);
    }

    final void showLengthPopup(View view) {
        setupLengthPopup();
        lengthPopup.showAsDropDown(view);
    }

    /**
     * The popup and both adapters are created on the first call only. The district list comes from
     * ParkStorage when cached. Otherwise the loading dialog is shown and ApiClient asks for
     * districts with the stored session id, and only then is the tab marked selected, by
     * RegionMessageHandler.
     */
    private void setupRegionPopup() {
        if (regionPopup == null) {
            regionPopup = new PopupWindow(regionPopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            regionAdapter = new ParkingSearchAddressAdapter(getActivity());
            regionListView.setAdapter(regionAdapter);
            subAdapter = new PlainAddressAdapter(getActivity());
            subListView.setAdapter(subAdapter);
        }
        if (ParkStorage.getCachedList() == null) {
            loadingDialog = AppUtils.showLoadingDialog(getActivity());
            ApiClient.getDistricts(
                    getActivity(),
                    PrefsHelper.getString(getActivity(),
                            Constants.keySessionId));
        } else {
            regionButton.setSelected(true);
            regionAdapter.setData(ParkStorage.getCachedList());
        }
    }

    /**
     * The popup and adapter are made once, but the length entries are rebuilt from
     * R.array.length_array on every open. Each entry becomes a map with the single key "length".
     */
    private void setupLengthPopup() {
        if (lengthPopup == null) {
            lengthPopup = new PopupWindow(lengthPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lengthAdapter = new ParkingSearchLengthAdapter(getActivity());
            lengthListView.setAdapter(lengthAdapter);
        }

        String[] lengths = getResources().getStringArray(R.array.length_array);
        List list = new ArrayList();
        for (int i = 0; i < lengths.length; i++) {
            Map map = new HashMap();
            map.put("length", lengths[i]);
            list.add(map);
        }
        lengthButton.setSelected(true);
        lengthAdapter.setData(list);
    }
// 启动定位

    private void startLocation() {
        // Does nothing until initData has created locationClient.
        if (locationClient != null) {
            locationClient.registerLocationListener(locationReceiver);
            locationClient.start();
        }
    }

// 停止定位
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near;
    }


    private View regionPopupView;
    private View lengthPopupView;

    /**
     * Fills a park info view from a map with the keys name, free_slot_count and slot_count. A
     * missing key makes get return null, and toString then throws NullPointerException.
     */
    public void bindParkInfo(View view, Map park) {
        TextView parkingName = (TextView) view.findViewById(R.id.mTet_parking_name);
        TextView parkingSurplus = (TextView) view.findViewById(R.id.mTet_parking_remain);
        TextView parkingSum = (TextView) view.findViewById(R.id.mTet_parking_sum);

        parkingName.setText(park.get("name").toString());
        String surplus = "空余位 " + park.get("free_slot_count").toString();
        parkingSurplus.setText(colorText(surplus, Color.RED, 3, surplus.length()));
        parkingSum.setText("总位数 " + park.get("slot_count").toString());

    }
    /**
     * Clears every overlay, then draws one marker per park. Each marker is built from the
     * pop_overlay layout with the free count as its text and rendered through toBitmap. Every
     * entry must be a HashMap holding lat, lng, free_slot_count and slot_count, and the entry
     * itself is attached to its marker under parkInfo.
     */
    public void showParkMarkers(ArrayList nearbyList) {
        baiduMap.clear();
        LatLng point = null;
        for (Map map : (ArrayList<Map>) nearbyList) {
            point = new LatLng(Double.parseDouble(map.get("lat").toString()), Double.parseDouble(map.get("lng").toString()));
            // Counts are parsed as floats, so "12" and "12.0" both work, and the label shows the
            // free count truncated to an int.
            float freeCount = Float.parseFloat(map.get("free_slot_count").toString());
            float count = Float.parseFloat(map.get("slot_count").toString());

            View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_overlay, null);
            TextView tvRemain = (TextView) markerView.findViewById(R.id.mTvRemain);

            tvRemain.setText(String.valueOf((int) freeCount));

            MarkerOptions overlayOptions;
            // The occupied share decides the colour. With 50 slots and 10 free, (50-10)/50 = 0.8
            // gives green; with 5 free, 0.9 gives red. With 0 slots and 0 free the result is NaN,
            // which fails the test and gives red.
            if ((count - freeCount) / count <= 0.8f) {
                tvRemain.setBackgroundResource(R.drawable.ic_green);
                overlayOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(toBitmap(markerView))).zIndex(5);

            } else {
                tvRemain.setBackgroundResource(R.drawable.ic_red);
                overlayOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(toBitmap(markerView))).zIndex(5);
            }
            Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
            Bundle bundle = new Bundle();
            // The cast needs each entry to be a HashMap so it can be stored as Serializable.
            bundle.putSerializable("parkInfo", (HashMap) map);
            marker.setExtraInfo(bundle);
        }
        // point holds the position of the last park added (none for an empty list). Zoom is set to
        // 14 first, then the map is centred on that point.
        if (point == null) {
            return;
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14f).build()));
        baiduMap.setMapStatus(update);
    }

    /**
     * One handler object per request kind. registerHandlers maps each success code and its error
     * code to the same object.
     */
    private MessageCallback regionHandler = new RegionMessageHandler(this);

    private MessageCallback subRegionHandler = new SubRegionMessageHandler(this);
    private MessageCallback nearListHandler = new NearListMessageHandler(this);
    private MessageCallback  lengthHandler = new LengthMessageHandler(this);

    private MessageCallback detailHandler = new DetailMessageHandler(this);

    @Override
    protected void initViews() {
        markerHeight = BitmapFactory.decodeResource(getResources(), R.drawable.ic_red).getHeight();
        // 引入窗口配置文件
        regionPopupView = View.inflate(getActivity(), R.layout.pop_parking_search_area, null);
        // These list views exist from here on, which setListeners relies on when it attaches item
        // listeners before either popup has been opened.
        regionListView = (MulitListView) regionPopupView.findViewById(R.id.mMuListView_parking_search);
        subListView = (MulitListView) regionPopupView.findViewById(R.id.mSubListView_parking_search);

        lengthPopupView = View.inflate(getActivity(), R.layout.pop_parking_search_length, null);
        lengthListView = (MulitListView) lengthPopupView.findViewById(R.id.mMuListView_parking_Length);

        listButton = (ImageView) findView(R.id.mImageView_near_list);
        regionButton = (LinearLayout) findView(R.id.mLayout_near_region);
        lengthButton = (LinearLayout) findView(R.id.mLayout_near_length);
        mapSearchButton = (ImageView) findView(R.id.mImageView_map_search);
        mapView = (MapView) findView(R.id.bmapView);
    }
    /**
     * Each request kind uses a pair of codes, a success code and the next number as its error
     * code. Both codes go to one handler, which switches on msg.what.
     */
    @Override
    protected void registerHandlers() {
        // 设置区域信息回调
        registerHandler(210, regionHandler);
        registerHandler(211, regionHandler);
        registerHandler(220, subRegionHandler);
        registerHandler(221, subRegionHandler);
        // 设置列表信息回调
        registerHandler(230, nearListHandler);
        registerHandler(231, nearListHandler);

        registerHandler(250, lengthHandler);
        registerHandler(251, lengthHandler);

        registerHandler(280, detailHandler);
        registerHandler(281, detailHandler);
    }

    /**
     * Sets the map to zoom 17 with scale and zoom controls hidden, and installs the click
     * listeners. It configures the location client with GPS on and bd09ll coordinates, centres on
     * any last location EParkApp holds, and starts locating.
     */
    @Override
    public void initData() {
        listButton.setVisibility(View.GONE);

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(17f).build()));
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        // 定位初始化
        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1);
        locationClient.setLocOption(option);
        // Centres on the previous fix at once instead of waiting for a new one. LocationReceiver
        // still recentres on the first new fix, because firstLocation is true.
        if (EParkApp.instance.getLocation() != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(EParkApp.instance.getLocation().getLatitude(), EParkApp.instance.getLocation().getLongitude()));
            baiduMap.setMapStatus(update);
        }
        startLocation();
    }

    /**
     * Each listener gets this fragment so it can reach the popups and views, and the item
     * listeners need the list views that initViews created.
     */
    @Override
    protected void setListeners() {
        // 地图列表显示信息
        listButton.setOnClickListener(new ParkingLotListClickListener(this));
        // 区域选择按钮点击
        regionButton.setOnClickListener(new RegionTabClickListener(this));
        // 时长选择按钮点击
        lengthButton.setOnClickListener(new LengthTabClickListener(this));
        // 刷新按钮
        mapSearchButton.setOnClickListener(new RefreshClickListener(this));
        // 主列表按钮点击
        regionListView.setOnItemClickListener(new RegionItemClickListener(this));
        // 副列表按钮点击
        subListView.setOnItemClickListener(new SubRegionItemClickListener(this));
        // 时长列表点击
        lengthListView.setOnItemClickListener(new LengthItemClickListener(this));
    }

    /**
     * The tab is deselected even when the popup is not showing.
     */
    public void dismissRegionPopup() {
        regionButton.setSelected(false);
        if (regionPopup != null && regionPopup.isShowing()) {
            regionPopup.dismiss();
        }
    }

    public void dismissLengthPopup() {
        lengthButton.setSelected(false);
        if (lengthPopup != null && lengthPopup.isShowing()) {
            lengthPopup.dismiss();
        }
    }
    /**
     * Sets locating so that the next fix LocationReceiver gets moves the map to it, then asks the
     * client for a fix. initData must have created locationClient first.
     */
    public void requestLocation() {
        locating = true;
        locationClient.requestLocation();
        showToast(getResources().getString(R.string.dingwei), Toast.LENGTH_LONG);
    }

    /**
     * Stops location first so the receiver is detached, then releases the map. mapView is nulled
     * last, and LocationReceiver checks it for null.
     */
    @Override
    public void onDestroy() {
        stopLocation();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * The MapView is told of pause and resume so it follows the fragment's lifecycle.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
