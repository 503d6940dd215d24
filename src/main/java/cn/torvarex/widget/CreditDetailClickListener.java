package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPCreaditWealth;

/**
 * Tapping "本月明细/账单明细" opens the current bill with its paid flag.
 */
class CreditDetailClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;
	private final KPCreaditWealth wealth;

	CreditDetailClickListener(WealthDetailPanel panel, KPCreaditWealth wealth) {
		this.panel = panel;
		this.wealth = wealth;
	}

	@Override
	public void onClick(View view) {
		panel.openBillDetail(wealth.credit.toJson().toString(), wealth.credit.isPay);
	}
}
