// Stand-in for the Baidu navigation SDK's POI search result model (the SDK is not rebuilt here).
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.ArrayList;

public class PoiSearchModel {

	private ArrayList<SearchPoi> poiList;

	public ArrayList<SearchPoi> getPoiList() {
		return poiList;
	}
}
