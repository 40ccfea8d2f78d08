// Stand-in for the Baidu navigation SDK's POI searcher (Baidu's POI servers and offline POI data can't be
// had here): it keeps its observers and the background cache of points shown on the map, has no local
// search engine, and refuses every search, so no search result ever arrives.
package com.baidu.navisdk.comapi.poisearch;

import com.baidu.navisdk.model.datastruct.SearchCircle;

import java.util.ArrayList;
import java.util.List;

public class BNPoiSearcher {

	private static BNPoiSearcher instance;

	private final List<BNPoiSearcherObserver> observers = new ArrayList<BNPoiSearcherObserver>();
	private final ArrayList bkgCache = new ArrayList();
	private int bkgCacheType = -1;

	public static synchronized BNPoiSearcher getInstance() {
		if (instance == null) {
			instance = new BNPoiSearcher();
		}
		return instance;
	}

	public void setObserver(BNPoiSearcherObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void deleteObserver(BNPoiSearcherObserver observer) {
		observers.remove(observer);
	}

	public void updateBkgCache(ArrayList points, int type) {
		bkgCache.clear();
		bkgCache.addAll(points);
		bkgCacheType = type;
	}

	public void clearBkgCache() {
		bkgCache.clear();
		bkgCacheType = -1;
	}

	public void cancelQuery() {
	}

	/** No offline POI data is installed, so no local engine was created. */
	public boolean isCreateSuccess(int engine) {
		return false;
	}

	/** False: no POI search service can be reached from here. */
	public boolean asynSpaceSearchByCatalog(int catalog, SearchCircle circle, int pageSize, int netMode) {
		return false;
	}
}
