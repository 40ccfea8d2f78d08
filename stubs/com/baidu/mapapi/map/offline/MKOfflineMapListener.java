// Stand-in for the Baidu map SDK's offline map listener (Baidu's offline packages are not rebuilt here).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {

	void onGetOfflineMapState(int type, int state);
}
