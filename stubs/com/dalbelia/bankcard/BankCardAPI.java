// Stand-in for the card-scan SDK's native recognition engine (a native library): it recognises nothing.
package com.dalbelia.bankcard;

public class BankCardAPI {

	/** No native engine to start: always -1. */
	public int WTInitCardKernal(String path, int mode) {
		return -1;
	}

	/** Reads no number: the buffers stay as they are and the engine code is -1. */
	public int RecognizeNV21(byte[] nv21, int width, int height, int[] lineFlag,
			char[] cardData, int cardDataLength, int[] imageAngle, int[] isKernal) {
		return -1;
	}

	/** Knows no bank: an empty answer. */
	public String GetBankInfo(String number) {
		return "";
	}
}
