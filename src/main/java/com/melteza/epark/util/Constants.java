/*
 * Holds app-wide settings as public static strings: the server base address, the app name, and key
 * names for stored values such as account, session, payment password, reminder toggles and offline
 * map state. None are final, so any code can reassign them at run time.
 */
package com.melteza.epark.util;

//常量集中地
public class Constants {
	/**
	 * Base address of the server; the system property epark.server points it elsewhere.
	 */
	public static String serverAddress = System.getProperty("epark.server", "http://203.0.113.10:9000/");
	/**
	 * PrefsHelper names its SharedPreferences file after this value, so changing it moves every
	 * read and write to a different file.
	 */
	public static String appName = "易停";
	public static String keyVersion = "version";
	public static String keyIsFirst = "isFirst";
	public static String keyAccount = "account";
	public static String keyMoneyBalance = "money_balacne";
	public static String keySessionId = "session_id";
	public static String keyPhoto = "photo";
	public static String keyHasPayPwd = "has_pay_pwd";
	public static String keyHasLock = "has_lock";
	public static String keyRemindSound = "remind_sound";
	public static String keyRemindAlarm = "remind_alarm";
	public static String keyRemindRing = "remind_toggle1";
	public static String keyRemindNotify = "remind_toggle3";
	public static String keyRemindVibrate = "remind_toggle2";
	public static String keyRemindVibrateEnd = "remind_toggle4";
	public static String keyOfflineMapDownloaded = "offline_map_downloaded";
	public static String keyOfflineMapRatio = "offline_map_ratio";
}
