// Stand-in for the Baidu map SDK's overlay (the SDK is a renderer and is not rebuilt here): anything drawn on
// the map.
package com.baidu.mapapi.map;

public abstract class Overlay {

	int zIndex;
}
