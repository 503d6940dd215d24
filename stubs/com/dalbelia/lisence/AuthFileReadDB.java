// Stand-in for the card-scan SDK's reader of a licence database (authfile.db): it finds no record.
package com.dalbelia.lisence;

public class AuthFileReadDB {

	public static String[] getInformationStringsByDB(String path, String deviceId) {
		return null;
	}
}
