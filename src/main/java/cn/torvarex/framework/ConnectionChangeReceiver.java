/*
 * Shows a "network unavailable" toast when a connectivity broadcast arrives and there is no
 * connected active network.
 */
package cn.torvarex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by BaseActivity while it is shown: tells the user when the network goes away.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		// The connectivity broadcast is sticky and is replayed as soon as the receiver is
		// registered. Skipping that replay means simply showing a screen while offline raises no
		// toast; only later changes do.
		if ((info == null || !info.isConnected()) && !isInitialStickyBroadcast()) {
			UMApp.getInstance().showToast("网络连接不可用");
		}
	}
}
