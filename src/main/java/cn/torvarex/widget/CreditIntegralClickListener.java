/*
 * Passes the card's points details to the panel as JSON, or an empty string when the card has
 * none, so the page always receives a non-null string.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPCreaditWealth;

/**
 * Tapping the points row opens the card's points page.
 */
class CreditIntegralClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;
	private final KPCreaditWealth wealth;

	CreditIntegralClickListener(WealthDetailPanel panel, KPCreaditWealth wealth) {
		this.panel = panel;
		this.wealth = wealth;
	}

	@Override
	public void onClick(View view) {
		panel.openCreditBillDetail(wealth.credit.integralDetail == null ? ""
				: wealth.credit.integralDetail.toJson().toString());
	}
}
