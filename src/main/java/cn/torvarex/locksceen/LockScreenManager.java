/*
 * Saves a lock pattern as a SHA-1 hex digest under "pattern" in the "lockscreen" preferences, and
 * checks a newly drawn pattern by comparing digests; isLocked reports whether one is saved.
 */
package cn.torvarex.locksceen;

import android.content.SharedPreferences;

import cn.torvarex.framework.UMApp;

import java.security.MessageDigest;
import java.util.List;

/**
 * Keeps the gesture lock pattern: only a digest of the drawn cells is stored, in the "lockscreen"
 * preferences, and a drawn pattern is checked against it.
 */
public class LockScreenManager {
	private final SharedPreferences pref;

	public LockScreenManager(UMApp app) {
		pref = app.getSharedPreferences("lockscreen", 0);
	}

	public void setItems(List cells) {
		// commit writes synchronously, so checkItems sees the new pattern right after this
		// returns.
		pref.edit().putString("pattern", digest(cells)).commit();
	}

	public boolean checkItems(List cells) {
		String saved = pref.getString("pattern", null);
		// Without a saved pattern no drawing ever matches.
		return saved != null && saved.equals(digest(cells));
	}

	/** 是否设置了锁屏图案 */
	public boolean isLocked() {
		return pref.getString("pattern", null) != null;
	}

	private static String digest(List cells) {
		try {
			// The text hashed is the list's string form, built from Cell.toString, such as
			// "[(row=0,clmn=0), (row=0,clmn=1)]". Changing that format makes saved patterns stop
			// matching.
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(String.valueOf(cells).getBytes("utf-8"));
			StringBuilder text = new StringBuilder();
			for (byte b : hash) {
				// Each byte becomes two lowercase hex digits, so a SHA-1 digest gives 40
				// characters.
				text.append(String.format("%02x", b));
			}
			return text.toString();
		} catch (Exception e) {
			return String.valueOf(cells);
		}
	}
}
