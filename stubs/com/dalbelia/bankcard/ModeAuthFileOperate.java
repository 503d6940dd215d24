// Stand-in for the card-scan SDK's reader of its licence-mode file (assets/authmode.lsc): it reads nothing from it.
package com.dalbelia.bankcard;

public class ModeAuthFileOperate {

	/** Whatever the file holds, the answer grants nothing. */
	public ModeAuthFileResult ReadAuthFile(String content) {
		return new ModeAuthFileResult();
	}
}
