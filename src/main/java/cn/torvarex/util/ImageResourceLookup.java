/*
 * Resolves a bank name to the file name of a logo asset through the bank map held in AppState. It
 * falls back to the name without a two-character prefix and confirms the file exists before
 * returning it.
 */
package cn.torvarex.util;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.framework.AppState;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Finds the logo file of a bank in the assets through the bank list (assets/banks.json): the entry
 * of that name, or of the name without its first two characters, names the file in "resource".
 */
public class ImageResourceLookup {

	/**
	 * Returns "resource.png" for the bank, or "" when the bank or its file is unknown.
	 */
	public static String lookupIconFile(Context context, String bankName) {
		// bankByName is a raw HashMap, so its values are cast to JSONObject below.
		HashMap banks = AppState.getInstance(context).bankByName;
		if (banks == null || TextUtils.isEmpty(bankName)) {
			return "";
		}
		JSONObject bank = (JSONObject) banks.get(bankName);
		// A name that is not in the map and is longer than two characters is retried from its
		// third character on.
		if (bank == null && bankName.length() > 2) {
			bank = (JSONObject) banks.get(bankName.substring(2));
		}
		if (bank == null || TextUtils.isEmpty(bank.optString("resource"))) {
			return "";
		}
		String file = bank.optString("resource") + ".png";
		try {
			// Opening and closing the asset only proves that it exists; any failure gives "".
			context.getAssets().open(file).close();
			return file;
		} catch (Exception e) {
			return "";
		}
	}
}
