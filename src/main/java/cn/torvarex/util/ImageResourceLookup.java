package cn.torvarex.util;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.framework.AppState;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Finds the icon file in assets for a bank name from banks.json ("resource" + ".png").
 */
public class ImageResourceLookup {

	/**
	 * The asset path of the bank's icon, or "" when the bank or its file is unknown. A name that
	 * is not found is tried again without its first two characters.
	 */
	public static String lookupIconFile(Context context, String name) {
		HashMap banks = AppState.getInstance(context).bankByName;
		if (banks == null || TextUtils.isEmpty(name)) {
			return "";
		}
		JSONObject bank = (JSONObject) banks.get(name);
		if (bank == null && name.length() > 2) {
			bank = (JSONObject) banks.get(name.substring(2));
		}
		if (bank == null) {
			return "";
		}
		String file = bank.optString("resource") + ".png";
		try {
			InputStream in = context.getAssets().open(file);
			in.close();
			return file;
		} catch (Exception e) {
			return "";
		}
	}
}
