// Stand-in for the Baidu navigation SDK's engine manager (the SDK is a renderer and a device and is not
// rebuilt here): only the listener through which BaiduNaviManager.initEngine reports the engine's start.
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {

		void engineInitStart();

		void engineInitSuccess();

		void engineInitFail();
	}
}
