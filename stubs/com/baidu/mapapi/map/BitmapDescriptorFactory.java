// Stand-in for the Baidu map SDK's icon factory (the SDK is a renderer and is not rebuilt here).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {

	/** Copies the bitmap, since callers may hand in a drawing cache that is recycled later. */
	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return new BitmapDescriptor(null, null);
		}
		return new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false), null);
	}

	/** Keeps the view itself: the stand-in map shows it as the icon. */
	public static BitmapDescriptor fromView(View view) {
		// The view is kept live here, so later changes to it show on the map, unlike the SDK,
		// which draws the view into a bitmap when the descriptor is made.
		return new BitmapDescriptor(null, view);
	}
}
