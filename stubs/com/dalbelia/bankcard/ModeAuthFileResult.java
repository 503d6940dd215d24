// Stand-in for the card-scan SDK's licence-mode answer: no project licence, every check refuses.
package com.dalbelia.bankcard;

public class ModeAuthFileResult {

	public boolean isCheckDevType(String projectType) {
		return false;
	}

	/** Refused (-1): no device type or device code is allowed. */
	public int isAllowDevTypeAndDevCode(String projectType, String devCode) {
		return -1;
	}

	public boolean isCheckPRJMode(String projectType) {
		return false;
	}

	/** Refused (-1): no project licence matches. */
	public int isCheckPRJOK(String projectType, String devCode, String packageName,
			String label, String companyName) {
		return -1;
	}
}
