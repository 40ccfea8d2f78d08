// Stand-in for the JPush SDK and its push service (neither is rebuilt here): setAlias checks the alias as the
// service would, ties it to the app that set it (a phone holds one app, under the alias it set last) and reports
// the result on the main thread. push is the service's side, which the backend replacement calls: a custom
// message sent to an alias reaches the app that holds it as JPush's broadcast, on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

	/** The broadcast of a custom message; its key-value extras come as one JSON object under EXTRA_EXTRA. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	/** Result code for an alias that is empty, too long or holds characters other than letters, digits and _. */
	static final int INVALID_ALIAS = 6003;

	/** The app on this phone and the alias it set last. */
	private static Context app;
	private static String alias;

	public static synchronized void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		final int code;
		if (newAlias != null && newAlias.matches("[A-Za-z0-9_]{1,40}")) {
			code = 0;
			app = context.getApplicationContext();
			alias = newAlias;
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

	/** The service sends a custom message with these extras (a JSON object) to the app that set the alias. */
	public static synchronized void push(String toAlias, final String extras) {
		if (!toAlias.equals(alias)) {
			return;
		}
		final Context to = app;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				to.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).addCategory(to.getPackageName())
						.setPackage(to.getPackageName()).putExtra(EXTRA_EXTRA, extras));
			}
		});
	}
}
