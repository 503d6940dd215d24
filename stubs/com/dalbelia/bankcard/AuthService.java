// Stand-in for the card-scan SDK's licence service: its binder refuses every request.
package com.dalbelia.bankcard;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AuthService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new authBinder();
	}

	public class authBinder extends Binder {

		/** Always -10006, the SDK's code for "the licence server gave no answer". */
		public int getIDCardAuth(AuthParameterMessage message) {
			return -10006;
		}
	}
}
