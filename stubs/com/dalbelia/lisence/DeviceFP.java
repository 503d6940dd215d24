// Stand-in for the card-scan SDK's device-fingerprint holder.
package com.dalbelia.lisence;

public class DeviceFP {
	public String deviceid;
}
