// Stand-in for the Baidu map SDK's offline package state (Baidu's offline packages are not rebuilt here).
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

	public static final int DOWNLOADING = 1;
	public static final int SUSPENDED = 3;
	public static final int FINISHED = 4;

	public int cityID;
	/** percent downloaded, 0 to 100 */
	public int ratio;
	public int status;
	/** whether a newer package than the downloaded one exists */
	public boolean update;
}
