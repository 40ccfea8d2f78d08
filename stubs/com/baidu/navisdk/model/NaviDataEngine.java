// Stand-in for the Baidu navigation SDK's model registry (the SDK is not rebuilt here): models by name.
package com.baidu.navisdk.model;

import java.util.HashMap;
import java.util.Map;

public class NaviDataEngine {

	private static NaviDataEngine instance;

	private final Map<String, Object> models = new HashMap<String, Object>();

	public static synchronized NaviDataEngine getInstance() {
		if (instance == null) {
			instance = new NaviDataEngine();
			instance.models.put("PoiSearchModel", new PoiSearchModel());
		}
		return instance;
	}

	public Object getModel(String name) {
		return models.get(name);
	}
}
