// Stand-in for the card-scan SDK's activation-code check: it accepts no code.
package com.dalbelia.lisence;

public class CDKey {

	public boolean checkjhm(String activationCode, String machineCode, String serialNumber) {
		return false;
	}
}
