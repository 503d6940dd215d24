/*
 * Opens the dialer prefilled with the platform's phone number. ACTION_DIAL only shows the number;
 * the user still has to place the call.
 */
package cn.torvarex.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.torvarex.modal.KPP2PWealth;

/**
 * Tapping the phone row opens the dialer with the platform's number.
 */
class PhoneClickListener implements View.OnClickListener {
	final DetailP2PWidget widget;
	private final KPP2PWealth wealth;

	PhoneClickListener(DetailP2PWidget widget, KPP2PWealth wealth) {
		this.widget = widget;
		this.wealth = wealth;
	}

	@Override
	public void onClick(View view) {
		// An empty number leaves the tap ignored.
		if (!"".equals(wealth.platform.phone)) {
			widget.getContext().startActivity(new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + wealth.platform.phone)));
		}
	}
}
