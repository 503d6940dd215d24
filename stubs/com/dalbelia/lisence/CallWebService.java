// Stand-in for the card-scan SDK's licence server: it connects nowhere and always refuses.
package com.dalbelia.lisence;

public class CallWebService {

	/** No answer: null, which ProcedureAuthOperate reports as -10006. */
	public static String post(String sno, String mno, String projectType, String devId, String paramId) {
		return null;
	}
}
