// Stand-in for the Baidu location SDK's listener (location is a device and is not rebuilt here).
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
