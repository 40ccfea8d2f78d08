// Stand-in for the Baidu map SDK's icon (the SDK is a renderer and is not rebuilt here): a bitmap, or the view
// it was made from, which the stand-in map shows as it is.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {

	final Bitmap bitmap;
	final View view;

	BitmapDescriptor(Bitmap bitmap, View view) {
		this.bitmap = bitmap;
		this.view = view;
	}
}
