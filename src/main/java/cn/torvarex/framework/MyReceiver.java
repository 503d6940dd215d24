/*
 * Turns a JPush custom message into an app-internal "JpushDialog" broadcast carrying the message
 * text and the "url" field of the JSON extras.
 */
package cn.torvarex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared in the manifest for JPush custom messages: hands the pushed text and the "url" of its
 * extras to the home screen as the "JpushDialog" broadcast.
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only custom-message intents that carry extras are forwarded; notifications and other
		// JPush actions are ignored.
		if (bundle != null && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Intent dialog = new Intent("JpushDialog");
			// Setting the package restricts delivery to this app, matching HomeActivity's
			// not-exported registration.
			dialog.setPackage(context.getPackageName());
			dialog.putExtra("message", bundle.getString(JPushInterface.EXTRA_MESSAGE));
			try {
				// With no extras the default "{}" yields an empty url; with extras that are not
				// JSON the url is left out, but the message is still broadcast.
				dialog.putExtra("url", new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}")).optString("url"));
			} catch (JSONException e) {
				Log.d("[MyReceiver]", "extras are not JSON");
			}
			context.sendBroadcast(dialog);
		}
	}
}
