/*
 * Static date helpers, each building a new SimpleDateFormat from the caller's pattern: one parses
 * a string to epoch milliseconds, the others format now or the moment one month earlier.
 */
package com.melteza.epark.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
// 时间转换工具类
public class DateUtils {
	
	public static long parseDate(String date,String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// A parse failure is printed and the method returns -1, so callers must check for -1
		// before using the value.
		long datetime = -1;
		try {
			datetime = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return datetime;
	}
	
	public static String formatNow(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date date = new Date();
		return sdf.format(date);
	}
	
	public static String formatLastMonth(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();
		// Calendar.add keeps the day inside the target month, so day 31 becomes the last day of a
		// shorter previous month.
		calendar.add(Calendar.MONTH, -1);
		Date date = calendar.getTime();
		return sdf.format(date);
	}

}
