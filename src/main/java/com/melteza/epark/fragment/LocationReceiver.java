/*
 * Receives location fixes for NearbyFragment and draws each one as the user's position on the
 * Baidu map. It stores the fix in EParkApp. It moves the map centre only on the first fix, or
 * after requestLocation has set locating.
 */
package com.melteza.epark.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melteza.epark.EParkApp;

public class LocationReceiver implements BDLocationListener {
    final NearbyFragment fragment;
    public LocationReceiver(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // mapView is null once NearbyFragment.onDestroy has run, so a fix that arrives late is
        // dropped.
        if (bdLocation == null || fragment.mapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).
                latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
        fragment.baiduMap.setMyLocationData(locData);
        EParkApp.instance.setLocation(bdLocation);
        if (fragment.firstLocation || fragment.locating) {
            fragment.locating = false;
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            fragment.baiduMap.setMapStatus(update);
        }
        // This flag is cleared after every fix, so later automatic fixes update the position dot
        // without moving the map.
        fragment.firstLocation = false;
    }
}
