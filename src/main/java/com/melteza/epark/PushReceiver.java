/*
 * Reads the on/off switch from the app's private preferences, then parses the JSON extras and
 * starts the alarm screen in a new task. The new task is needed because a receiver has no activity
 * task of its own.
 */
package com.melteza.epark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melteza.epark.activities.AlarmActivity;
import com.melteza.epark.util.Constants;
import com.sytadex.lib.http.ResultParser;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server's parking alarm, a JPush custom message sent to the alias set at login. Its
 * extras (slot_no, left_sec, the tariff, paid_minute, orderId) open AlarmActivity as the "data" map,
 * unless the reminder screen's expiry switch is saved off; never saved counts as on, as that screen
 * first shows it.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The default of true lets a missing key through; only an explicitly saved false stops the
		// alarm.
		if (!context.getSharedPreferences(Constants.appName, Context.MODE_PRIVATE).getBoolean(Constants.keyRemindAlarm, true)) {
			return;
		}
		try {
			// FLAG_ACTIVITY_NEW_TASK is required because this context is not an activity.
			// ResultParser.pickObject converts the parsed object into the value passed as the data
			// extra.
			context.startActivity(new Intent(context, AlarmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("data", ResultParser.pickObject(new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)))));
		} catch (JSONException e) {
			// extras that are no JSON object are no alarm
		}
	}
}
