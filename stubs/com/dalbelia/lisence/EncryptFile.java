// Stand-in for the card-scan SDK's licence-file cipher: it reads no licence file.
package com.dalbelia.lisence;

import com.dalbelia.cipher.Base64;

public class EncryptFile {

	/** Deciphers nothing: null, so a licence file read through Common fails and its record stays empty. */
	public String encryptString(String mode, String content) {
		return null;
	}

	public String getChineseFieldBase64(String field) {
		return new Base64().encodeStrFromStr(field);
	}
}
