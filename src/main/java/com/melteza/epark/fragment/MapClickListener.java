/*
 * Closes the marker info window and both selection popups, and deselects their tab buttons,
 * whenever the user taps an empty part of the map.
 */
package com.melteza.epark.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final NearbyFragment fragment;

    MapClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.baiduMap.hideInfoWindow();
        fragment.dismissRegionPopup();
        fragment.dismissLengthPopup();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Taps on a POI are not handled here.
        return false;
    }
}
