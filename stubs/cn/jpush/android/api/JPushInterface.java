// Stand-in for the JPush SDK (the push service is not rebuilt here): setAlias checks the alias as the
// service would and reports the result on the main thread. No push message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	/** Result code for an alias that is empty, too long or holds characters other than letters, digits and _. */
	static final int INVALID_ALIAS = 6003;

	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		final int code;
		if (newAlias != null && newAlias.matches("[A-Za-z0-9_]{1,40}")) {
			code = 0;
		} else {
			code = INVALID_ALIAS;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.gotResult(code, newAlias, null);
				}
			}
		});
	}
}
