/*
 * Formats millisecond timestamps as US-locale strings: day, short month name, 12-hour time with
 * AM/PM, and a two-digit year. createFormat makes the formatter non-lenient.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {
	public static SimpleDateFormat createFormat(String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
		dateFormat.setLenient(false);
		return dateFormat;
	}
	
	public static String formatTime(long timeInMillis) {
		// Stays null if formatting throws, because the exception is caught and ignored.
		String formattedTime = null;
		try {
			String format = "dd MMM, hh:mm a, yy";
			// A new SimpleDateFormat is built on each call, so no formatter instance is shared
			// between calls.
			SimpleDateFormat dateFormat = createFormat(format);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timeInMillis);
			formattedTime = dateFormat.format(calendar.getTime());
		} catch (Exception e) {
		}
		return formattedTime;
	}
}
