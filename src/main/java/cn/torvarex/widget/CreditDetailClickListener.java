/*
 * Finds the JSON of the bill whose id matches the card's billid and passes it to the panel
 * together with the card's isPay flag.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPCreaditBillWealth;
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
		String json = wealth.credit.toJson().toString();
		// the current bill with its lines, among the years' bills; the card's summary where there is none
		for (int y = 0; wealth.bills != null && y < wealth.bills.size(); y++) {
			KPCreaditBillWealth year = wealth.bills.get(y);
			for (int i = 0; year.billDatas != null && i < year.billDatas.size(); i++) {
				// There is no break, so if several bills share the id, the last one found wins.
				// Null bill lists are skipped by the loop conditions.
				if (year.billDatas.get(i).id.equals(wealth.credit.billid)) {
					json = year.billDatas.get(i).toJson().toString();
				}
			}
		}
		panel.openBillDetail(json, wealth.credit.isPay);
	}
}
