// Stand-in for the card-scan SDK's licence-file store (wt.lsc): it writes no licence file and finds none.
package com.dalbelia.lisence;

import android.content.Context;

public class DalbeliaLSCOperateTools {

	/** Nothing to keep: no file is read or written. */
	public static void setContext(Context context) {
	}

	/** Writes nothing: false, which the SDK reports as -10013. */
	public static boolean CreateAuthFile(DalbeliaLSCXMLInformation information) {
		return false;
	}

	/** No licence file: null. */
	public static DalbeliaLSCXMLInformation ReadAuthFile() {
		return null;
	}
}
