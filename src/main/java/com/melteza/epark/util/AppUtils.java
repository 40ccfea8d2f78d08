/*
 * Stateless static helpers shared by the app's screens: input checks, label parsing and
 * formatting, dialogs and device queries; no call depends on another.
 */
package com.melteza.epark.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

// 公用工具方法
public class AppUtils {

	/**
	 * Returns the dialog already shown; the caller dismisses it.
	 */
	public static AlertDialog showLoadingDialog(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("加载中...")
				.setView(new ProgressBar(context)).create();
		// Touches outside leave it open; back can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	// 11 位手机号
	public static boolean isMobile(String text) {
		// The whole text must match: a 1, a digit 3 to 9, then nine more digits; null gives false.
		return text != null && text.matches("1[3-9]\\d{9}");
	}

	// 空串不算
	public static boolean isDigitsOnly(String text) {
		// Null throws here; TextUtils.isDigitsOnly uses Character.isDigit, so non-ASCII digits
		// pass too.
		return text.length() > 0 && TextUtils.isDigitsOnly(text);
	}

	/**
	 * Character.isLetter also accepts Chinese characters; empty text gives false and null throws.
	 */
	public static boolean isAllLetters(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isLetter(text.charAt(i))) {
				return false;
			}
		}
		return text.length() > 0;
	}

	// 含有字母和数字以外的字符
	public static boolean isIllegalPassword(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isLetterOrDigit(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	// "2小时" -> "2"
	public static String extractNumber(String label) {
		// Digits are kept from anywhere in the label, so "1.5小时" gives "15", and a label without
		// digits gives "".
		return label.replaceAll("\\D", "");
	}

	// "3" -> "03"
	public static String formatDateUnit(String value) {
		return value.length() < 2 ? "0" + value : value;
	}

	// 金额相减：5.3 - 3.1 -> 2.2（按十进制计算，而不是 float 的 2.2000003）
	public static float subtractAmount(float amount, float minus) {
		// String.valueOf keeps each float's shortest decimal, so 5.3f counts as exactly 5.3.
		return new BigDecimal(String.valueOf(amount)).subtract(new BigDecimal(String.valueOf(minus))).floatValue();
	}

	public static String formatCount(String count) {
		return "空位：" + count;
	}

	// 车牌号，如 浙A12345
	public static boolean isCarNumber(String text) {
		// Exactly seven characters; lowercase letters fail, as does null.
		return text != null && text.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}");
	}

	public static void displayImage(ImageView view, String url, int placeholderRes) {
		// One resource serves while loading, for an empty URL and on failure; ImageLoader must
		// already be initialised.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null info, with no active network, counts as unavailable.
		return info != null && info.isConnected();
	}
}
