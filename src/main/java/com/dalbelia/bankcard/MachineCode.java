/*
 * Builds a machine code from a version string and device ids. The device id is XORed with a key
 * and a zero string, Base64-encoded, cut to 20 characters and prefixed with the encoded version.
 * When the device id is null, empty or "null", a zero id is XORed with the Android ID instead.
 */
package com.dalbelia.bankcard;

import com.dalbelia.cipher.Base64;
import com.dalbelia.lisence.Common;

import java.io.UnsupportedEncodingException;

public class MachineCode {

	public MachineCode() {
	}

	/***************************************************************************
	 * 函数名： MachineNO. 功能描述： 生成机器码.
	 */
	public String MachineNO(String MachinarVer,String deviceId,String androId,String simId) {

		MachineCode MachineCode = new MachineCode();
		MachinarVer = MachineCode.Base64(MachinarVer);

		String dest = "";
		// 设备号无效时改用androId参与异或
		String xorKey = "00000000000000000000";
		// A null deviceId leaves dest empty, so the next branch replaces it.
		if (deviceId != null)
			dest = deviceId;
		if (dest != null && dest.equals("")) {
			dest = "00000000000000000000";
			xorKey = androId;
		}
		if (dest != null && dest.equals("null")) {
			dest = "00000000000000000000";
			xorKey = androId;
		}

		// XORing with '0' twice cancels out: "123" padds to "12300000000000000000" and passes
		// unchanged; in the fallback, '0'^androId^'0' yields the Android ID's first 20 chars.
		dest = MachineCode.xorPadded(dest, xorKey, "00000000000000000000");
		dest = MachineCode.Base64(dest);
		dest = dest.substring(0, 20);
		dest = MachinarVer + dest;

		return dest;
	}

	/***************************************************************************
	 * 函数名： xorPadded. 功能描述：将三个字符串补齐到20位后逐字节异或.
	 * 
	 * @param: String
	 */
	public String xorPadded(String varString, String varString1,
			String varString2) {
		// Pads to at least 20 with '0', and longer strings are kept whole; only the first 20 bytes
		// are XORed and the rest pass through.
		if (varString.length() < 20) {
			for (int i = varString.length(); i < 20; i++) {
				varString = varString + "0";
			}

		}

		if (varString1.length() < 20) {
			for (int i = varString1.length(); i < 20; i++) {
				varString1 = varString1 + "0";
			}
		}

		if (varString2.length() < 20) {
			for (int i = varString2.length(); i < 20; i++) {
				varString2 = varString2 + "0";
			}
		}

		String strPadded = "";
		try {
			byte[] _deviceid = (varString).getBytes("UTF-8");
			byte[] _androId = varString1.getBytes("UTF-8");
			byte[] _simId = varString2.getBytes("UTF-8");

			Common _Common = new Common();
			for (int i = 0; i < 20; i++) {

				_deviceid[i] = _Common.intToByte((int) ((_deviceid[i])
						^ (_androId[i]) ^ (_simId[i])))[3];

			}
			strPadded = new String(_deviceid, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strPadded;
	}

	/***************************************************************************
	 * 函数名： Base64. 功能描述：Base64编码后补齐到5位，非字母数字替换为A并转为大写.
	 * 
	 * @param: String
	 */
	public String Base64(String deviceid) {
		Base64 base64 = new Base64();
		deviceid = base64.encodeStrFromStr(deviceid);

		// Pads short encodings with 'A' to five characters.
		if (deviceid.length() < 5) {
			for (int i = deviceid.length(); i < 5; i++) {
				deviceid = deviceid + "A";
			}
		}

		// The class excludes digits, word characters and '|', so '+', '/' and '=' become 'A'
		// before uppercasing.
		deviceid = deviceid.replaceAll("[^\\d|\\w]", "A");
		deviceid = deviceid.toUpperCase();
		return deviceid;
	}
}
