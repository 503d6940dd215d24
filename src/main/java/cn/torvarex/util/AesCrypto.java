/*
 * Encrypts a string with AES in CBC mode and returns the ciphertext as Base64 text. encrypt builds
 * the key through buildKey, uses a fixed all-zero IV, and turns any checked crypto or encoding
 * exception into a printed stack trace and an empty result.
 */
package cn.torvarex.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	// 加密方法
	public static String encrypt(String text) {
		// An empty string throws NullPointerException with the message "Please give text" instead
		// of being encrypted.
		if (text.length() == 0||text == null) {
			throw new NullPointerException("Please give text");
		}
		try {
			// buildKey always yields a 32-byte key, so the cipher runs as AES-256 whatever the
			// length of the key string.
			SecretKeySpec skeySpec = buildKey("AES_KEY_PLACEHOLDER");
			byte[] clearText = text.getBytes("UTF8");

			// The IV is always 16 zero bytes, which is the AES block size that CBC requires.
			byte[] iv = new byte[16];
			Arrays.fill(iv, (byte) 0x00);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
			// PKCS7 padding rounds the ciphertext up to a whole 16-byte block, so 5 UTF-8 bytes
			// become 16 bytes and then 24 Base64 characters; 16 bytes become 32.
			byte[] encrypted = cipher.doFinal(clearText);
			// 进行base64编码
			String encrypedStr = Base64.encodeToString(encrypted, Base64.DEFAULT);
			// With Base64.DEFAULT, Android wraps long output across lines and ends it with a
			// newline, so callers may need to trim the result.
			return encrypedStr;
		

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions, so callers cannot tell a failure apart
		// from a real result except by this empty string.
		return "";
	}

	// 生成key
	private static SecretKeySpec buildKey(String keyString)
			throws UnsupportedEncodingException {
		// The key is zero-filled to 32 bytes and the UTF-8 key bytes are copied over its start: a
		// 10-byte string leaves 22 trailing zeros, and a 40-byte string keeps only its first 32
		// bytes.
		byte[] keyBytes = new byte[32];
		Arrays.fill(keyBytes, (byte) 0x00);
		byte[] keyString8;
		keyString8 = keyString.getBytes("UTF-8");
		System.arraycopy(
				keyString8,
				0,
				keyBytes,
				0,
				keyString8.length < keyBytes.length ? keyString8.length
						: keyBytes.length);
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		return key;
	}

}
