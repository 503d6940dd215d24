/*
 * Gathers stateless helpers that do not depend on each other; the password and Base64 methods
 * create a new EncryptFile on every call and hand the work to it.
 */
package com.dalbelia.lisence;

import android.os.Environment;

public class Common {
	// 获取SD卡的根目录
	public String getSDPath() {

		// Stays null when storage is not mounted, so callers must check for null.
		String sdPath = null;
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdPath = Environment.getExternalStorageDirectory().toString();
		}

		return sdPath;
	}

	public byte[] intToByte(int i) {

		byte[] bytes = new byte[4];
		// Fills from the last index backward, giving big-endian order: 0x01020304 becomes
		// {1,2,3,4}.
		for (int j = bytes.length - 1; j > -1; j--) {
			bytes[j] = new Integer(i & 0xff).byteValue();
			i >>= 8;
		}
		return bytes;
	}

	public String fengefu(String s) {
		StringBuffer buffer = new StringBuffer(s);
		// Inserts a dash after each full 5-character group except the last, and the +i offset
		// skips dashes already inserted; for 12 characters, one dash goes at index 5.
		for (int i = 0; i < s.length() / 5 - 1; i++) {
			buffer.insert(5 * (i + 1) + i, "-");
		}
		return buffer.toString();
	}

	public String getSrcPassword(String deviceId, String password) {

		EncryptFile f = new EncryptFile();
		return f.encryptString("W", deviceId);
	}

	public String getDesPassword(String deviceId, String srcPassword) {

		EncryptFile f = new EncryptFile();
		return f.encryptString("W", deviceId);

	}

	public String getChineseFieldBase64(String obj) {
		EncryptFile f = new EncryptFile();
		return f.getChineseFieldBase64(obj);
	}
}
