// Stand-in for the card-scan SDK's request to its licence service (the serial number asked about).
package com.dalbelia.bankcard;

public class AuthParameterMessage {
	public String sn;
}
