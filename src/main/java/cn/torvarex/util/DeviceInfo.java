/*
 * Returns the device model and Android release string straight from the static Build fields; the
 * context is not read.
 */
package cn.torvarex.util;

import android.content.Context;

public class DeviceInfo {
	/**
	 * 获取设备名
	 */
	public static String getModel(Context context) {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取设备系统版本
	 */
	public static String getOsVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}

}
