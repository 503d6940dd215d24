// Stand-in for the card-scan SDK's own AES: plain AES/ECB/PKCS5Padding on javax.crypto, key cut or zero-padded to 16 bytes.
package com.dalbelia.cipher;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESWithoutJCE {

	public byte[] Encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
		return cipher.doFinal(data);
	}
}
