// Stand-in for the card-scan SDK's recognition settings (device-type check and device code).
package com.dalbelia.bankcard;

public class RecogParameterMessage {
	public boolean isCheckDevType;
	public String devcode;
}
