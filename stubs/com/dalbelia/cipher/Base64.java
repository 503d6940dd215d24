// Stand-in for the card-scan SDK's Base64 helper: plain Base64 over UTF-8 on java.util.Base64.
package com.dalbelia.cipher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class Base64 {

	public String encodeStrFromArray(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public String encodeStrFromStr(String text) {
		return encodeStrFromArray(text.getBytes(StandardCharsets.UTF_8));
	}

	public String decodeStrFromStr(String text) throws IOException {
		try {
			return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
