// Stand-in for the card-scan SDK's licence answer holder.
package com.dalbelia.bankcard;

public class ResultMessage {
	public int ReturnAuthority;
}
