// Stand-in for the Baidu navigation map's status (the map renderer is not rebuilt here): centre in
// Mercator metres, zoom level, rotation, overlook and screen offset.
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {

	public int _CenterPtX;
	public int _CenterPtY;
	public float _Level;
	public int _Rotation;
	public int _Overlooking;
	public long _Xoffset;
	public long _Yoffset;

	public MapStatus copy() {
		MapStatus s = new MapStatus();
		s._CenterPtX = _CenterPtX;
		s._CenterPtY = _CenterPtY;
		s._Level = _Level;
		s._Rotation = _Rotation;
		s._Overlooking = _Overlooking;
		s._Xoffset = _Xoffset;
		s._Yoffset = _Yoffset;
		return s;
	}
}
