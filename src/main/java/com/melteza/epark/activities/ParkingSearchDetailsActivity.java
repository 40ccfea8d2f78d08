/*
 * Shows one parking lot's details and its distance from the user, and offers turn-by-turn
 * navigation to it. initData reads the "mapPark" HashMap and fills in the name, free and total
 * slot counts, prices and working hours, colouring the numbers with buildColoredText. Distance
 * uses the app-wide location held by EParkApp.instance. If that location is already known,
 * updateDistance runs at once; otherwise a Baidu LocationClient is started with locationListener
 * and later stopped in onDestroy. Navigation, route, back and confirm taps go to listener classes
 * that receive this activity.
 */
package com.melteza.epark.activities;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BaiduNaviManager;
import com.melteza.epark.EParkApp;
import com.melteza.epark.R;
import com.sytadex.lib.BaseActivity;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * @Description 停车场详情
 *
 */
public class ParkingSearchDetailsActivity extends BaseActivity {
    private ImageView backButton;
    private TextView nameText, lengthText, remainText, confirmButton, nameText2,
            sumText, chargeText, firstPriceText, lastPriceText;
    private LinearLayout routeLayout, guideLayout;

    /**
     * Set in initData from the intent. startNavigation reads "lng", "lat" and "name" from it, so
     * it must be non-null before navigation is started.
     */
    HashMap parkData;

    LocationClient locationClient;
    /**
     * The same instance is registered in startLocation and unregistered in stopLocation, so it
     * must not be replaced between the two.
     */
    public ParkingSearchLocationListener locationListener = new ParkingSearchLocationListener(
            this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_search_detail;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_parking_search_details_back);

        nameText = (TextView) findViewById(R.id.mTet_parking_search_details1);
        nameText2 = (TextView) findViewById(R.id.mTet_parking_search_details);
        lengthText = (TextView) findViewById(R.id.mTet_parking_search_details_length);
        routeLayout = (LinearLayout) findViewById(R.id.mLayout_parking_roate);
        guideLayout = (LinearLayout) findViewById(R.id.mLayout_parking_guide);

        remainText = (TextView) findViewById(R.id.mTet_parking_search_details_remain);
        sumText = (TextView) findViewById(R.id.mTet_parking_search_details_sum);
        confirmButton = (TextView) findViewById(R.id.mTet_parking_search_confirm);

        firstPriceText = (TextView) findViewById(R.id.mTet_parking_detail_first_price);
        lastPriceText = (TextView) findViewById(R.id.mTet_parking_detail_last_price);
        chargeText = (TextView) findViewById(R.id.mTet_parking_details_charge);
    }

    @Override
    protected void initCallbacks() {
    }

    @Override
    public void initData() {
        parkData = (HashMap) getIntent().getSerializableExtra(
                "mapPark");

        if (parkData != null) {
            nameText.setText(parkData.get("name").toString());
            nameText2.setText(parkData.get("name").toString());

            // With no cached location the distance is not computed here; locating is started
            // instead.
            if (EParkApp.instance
                    .getLocation() == null) {
                startLocation();
            } else {
                updateDistance(EParkApp.instance.getLocation(),
                        parkData);
            }

            // The prefix "空余车位:" is 5 characters, so the span from 5 to the end colours only the
            // count. With 12 free slots, indices 5-6 are coloured.
            String freeText = "空余车位:" + parkData.get("free_slot_count").toString();
            SpannableString freeSpan = buildColoredText(freeText,
                    Color.parseColor("#59ADD6"), 5, freeText.length());
            remainText.setText(freeSpan);

            String totalText = "车位总数:" + parkData.get("slot_count").toString();
            SpannableString totalSpan = buildColoredText(totalText,
                    Color.parseColor("#59ADD6"), 5, totalText.length());
            sumText.setText(totalSpan);

            // Both lines open with 5 characters ("前" or "每", then "30", then "分钟"), so the span
            // from 5 up to the first "元" covers only the price. first_price 2 gives "前30分钟2元，之后"
            // with index 5 coloured. The 30 is fixed text and is not read from the park data.
            String firstPriceLine = "前" + 30 + "分钟"
                    + parkData.get("first_price").toString() + "元，之后";
            String lastPriceLine = "每" + 30 + "分钟"
                    + parkData.get("last_price").toString() + "元";
            SpannableString firstPriceSpan = buildColoredText(firstPriceLine,
                    Color.parseColor("#5AC06A"), 5, firstPriceLine.indexOf("元"));
            SpannableString lastPriceSpan = buildColoredText(lastPriceLine,
                    Color.parseColor("#5AC06A"), 5, lastPriceLine.indexOf("元"));
            firstPriceText.setText(firstPriceSpan);
            lastPriceText.setText(lastPriceSpan);

            String startTime = parkData.get("start_work_time").toString(), endTime = parkData.get("end_work_time").toString();
            // Keeps the first five characters, so "08:00:00" becomes "08:00". A value shorter than
            // five characters throws StringIndexOutOfBoundsException.
            chargeText.setText(startTime.substring(0, 5) + "~" + endTime.substring(0, 5));
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingSearchDetailsCloseListener(this));
        routeLayout.setOnClickListener(new ParkingSearchDetailsRotateListener(this));
        guideLayout.setOnClickListener(new ParkingSearchDetailsNavListener(this));
        confirmButton.setOnClickListener(new ParkingSearchDetailsSettingListener(this));
    }

    /**
     * 生成多色文本
     */
    private SpannableString buildColoredText(String text, int color, int start,
                                              int end) {
        // The range includes start and excludes end. With SPAN_EXCLUSIVE_INCLUSIVE, text added at
        // the end takes the colour and size but text at the start does not. AbsoluteSizeSpan(30)
        // sets 30 pixels.
        SpannableString builder = new SpannableString(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(30), start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * 从当前位置导航到停车场
     */
    final void startNavigation() {

        BDLocation location = EParkApp.instance
                .getLocation();

        // Uses the app-wide location, not a fresh fix. With no location yet, a long toast is shown
        // and nothing is launched.
        if (location == null) {
            showToastRes(R.string.invalid_location, Toast.LENGTH_LONG);
        } else {
            // BNaviPoint takes longitude before latitude, the reverse of LatLng in updateDistance.
            // Both ends use BD09LL to match the bd09ll coordinates requested in startLocation.
            BNaviPoint startNode = new BNaviPoint(
                    location.getLongitude(), location.getLatitude(),
                    "", BNaviPoint.CoordinateType.BD09LL);
            BNaviPoint endNode = new BNaviPoint(
                    Double.parseDouble(parkData
                            .get("lng").toString()),
                    Double.parseDouble(parkData
                            .get("lat").toString()),
                    parkData.get("name").toString(),
                    BNaviPoint.CoordinateType.BD09LL);
            BaiduNaviManager.getInstance().launchNavigator(
                    ParkingSearchDetailsActivity.this, startNode,
                    endNode, 2, true, 1,
                    new ParkingSearchNavigationListener(this));
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Fixes are requested every 1000 ms in bd09ll coordinates with GPS enabled, the same
        // system that BNaviPoint and DistanceUtil are fed.
        locationClient = new LocationClient(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);

        locationClient.setLocOption(option);

        if (locationClient != null) {
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // locationClient is created only when initData found no cached location, so this does
        // nothing when no client was started.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    public void updateDistance(BDLocation location, HashMap park) {
        // The location argument is not read; the app-wide location is used instead.
        // EParkApp.instance.getLocation() must therefore be non-null when this runs.
        LatLng here = new LatLng(EParkApp.instance
                .getLocation().getLatitude(),
                EParkApp.instance
                        .getLocation().getLongitude());
        LatLng parkPosition = new LatLng(Double.parseDouble(park
                .get("lat").toString()), Double.parseDouble(park
                .get("lng").toString()));
        // DistanceUtil returns metres. Dividing by 1000 and rounding half-up to one decimal turns
        // 1250 m into 1.25 and then "1.3km", and 1234 m into "1.2km".
        double kilometres = DistanceUtil.getDistance(here, parkPosition) / 1000.0;
        BigDecimal distance = new BigDecimal(kilometres);
        double length = distance.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        lengthText.setText(length + "km");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }
}
