// Stand-in for the card-scan SDK's licence-field reader and type/date/count check: it reads nothing and refuses.
package com.dalbelia.lisence;

public class DalbeliaAuthOperateTools {

	/** Decodes nothing: an empty field. */
	public static String decodeBase64StringWithSecretKey(String key, String field) {
		return "";
	}

	/** Refused (-1): no licence type, due date or count is accepted. */
	public static int accordTypeDateNumber(String projectType, String[] typeStrings,
			String[] duedateStrings, String[] sumStrings) {
		return -1;
	}
}
