/*
 * Formats Date values with two fixed patterns; all the other methods reduce to formatDate or
 * formatDateTime, apart from the null-to-empty text helper.
 */
package cn.torvarex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the records keep them: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

	public static String formatDate(Date date) {
		// A new SimpleDateFormat is created on each call, so the formatter, which is not
		// thread-safe, is never shared. Locale.CHINA fixes the digits and separators.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}

	/** A record's time stamp. */
	public static String formatTimestamp(Date date) {
		return formatDateTime(date);
	}

	public static String format(Date date) {
		return formatDateTime(date);
	}

	/** A text value for display: no value shows as empty. */
	public static String format(String text) {
		return text == null ? "" : text;
	}
}
