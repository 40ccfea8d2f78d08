// Stand-in for the Baidu navigation SDK's POI search observer (the SDK is not rebuilt here): told when a
// search ends.
package com.baidu.navisdk.comapi.poisearch;

public interface BNPoiSearcherObserver {

	void update(int event, Object result);
}
