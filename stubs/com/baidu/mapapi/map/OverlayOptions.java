// Stand-in for the Baidu map SDK's overlay description (the SDK is a renderer and is not rebuilt here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
