/*
 * Turns a publish time into a relative label, falling back to the date after a week.
 */
package cn.torvarex.util;

import java.util.Date;

/**
 * 资讯列表的发布时间："刚刚"、"x分钟前"、"x小时前"、"x天前"，一周以前显示日期。
 */
public class TimeFormatter {

	public static String formatTimeAgo(Date date) {
		// Minutes are truncated, so 90 minutes gives 1小时前; a future date gives a negative count
		// and shows 刚刚.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 7 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return DateUtils.formatDate(date);
	}
}
