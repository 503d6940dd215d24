/*
 * Reads this package's own version name, version code and manifest meta-data through
 * PackageManager, and returns a fallback value instead of throwing on failure.
 */
package cn.torvarex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = pInfo.versionName;
			// A null or empty versionName becomes ""; after an exception versionName is still "",
			// so the caller always gets a non-null string.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static String getMetaData(Context context, String metaName) {
		String value = null;
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the key is absent, when it is not a string, or when an exception
			// is thrown (including a null metaData bundle), because the empty catch block swallows
			// everything.
			value = appInfo.metaData.getString(metaName);
		} catch (Exception e) {

		}
		return value;
	}
	
	public static int getVersionCode(Context context) {
		// -1 is what callers receive if the package lookup fails.
		int versionCode = -1;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
