// Stand-in for the Baidu map SDK's point of interest (the SDK is a renderer and is not rebuilt here): the
// stand-in map has no points of interest, so this is only the parameter type of the click listener.
package com.baidu.mapapi.map;

public class MapPoi {
}
