/*
 * Computes one UUID per process for the device and persists it in a private SharedPreferences file
 * so later runs reuse it. The constructor does all the work and stores the result in a static
 * field shared by every instance, and getDeviceUuid only reads that field, so at least one
 * instance must be constructed first.
 */
package cn.torvarex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdentifier {
	protected static UUID deviceUuid;
	
	public DeviceIdentifier(Context context) {
		// Double-checked under the class lock so concurrent constructors compute and store the
		// UUID only once.
		if (deviceUuid == null) {
			synchronized (DeviceIdentifier.class) {
				if (deviceUuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences(
							"deviceid.xml", 0);
					// A stored id is used without recomputation, which keeps the value stable even
					// if the sources below would now give something else.
					final String id = prefs.getString("deviceid", null);

					if (id != null) {
						// Use the ids previously computed and stored in the
						// prefs file
						deviceUuid = UUID.fromString(id);

					} else {

						final String androidId = Secure.getString(context
								.getContentResolver(), Secure.ANDROID_ID);

						// Use the Android ID unless it's broken, in which case
						// fallback on deviceId,
						// unless it's not available, then fallback on a random
						// number which we store
						// to a prefs file
						try {
							if (!"9774d56d682e549c".equals(androidId)) {
								deviceUuid = UUID.nameUUIDFromBytes(androidId
										.getBytes("utf8"));

							} else {
								final String deviceId = ((TelephonyManager) context
										.getSystemService(Context.TELEPHONY_SERVICE))
										.getDeviceId();
								// The telephony device id is tried next; if it is null, a random
								// UUID is used, and it stays stable only because it is saved just
								// below.
								deviceUuid = deviceId != null ? UUID
										.nameUUIDFromBytes(deviceId
												.getBytes("utf8")) : UUID
										.randomUUID();

							}
						} catch (UnsupportedEncodingException e) {
							// UTF-8 is always supported, so this wrap into an unchecked exception
							// is not expected to run.
							throw new RuntimeException(e);
						}

						// Write the value out to the prefs file
						prefs.edit().putString("deviceid", deviceUuid.toString())
								.commit();

					}
				}
			}
		}

	}

	/**
	 * Returns null if no instance has been constructed yet in this process.
	 */
	public UUID getDeviceUuid() {
		return deviceUuid;
	}

};
