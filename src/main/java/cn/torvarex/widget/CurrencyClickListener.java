/*
 * Toggles the panel's money text by comparing it with the yuan amount formatted to two decimals.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPStockWealth;

/**
 * Tapping the currency row switches the money row between yuan and the stock's own currency.
 */
class CurrencyClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;
	private final KPStockWealth wealth;

	CurrencyClickListener(WealthDetailPanel panel, KPStockWealth wealth) {
		this.panel = panel;
		this.wealth = wealth;
	}

	@Override
	public void onClick(View view) {
		String rmb = String.format("%.2f", wealth.rmbMoney());
		// For example, rmbMoney 1234.5 gives "1234.50". If that text is shown, money plus its
		// currency suffix replaces it; any other text is replaced by "1234.50".
		if (rmb.equals(panel.getMoneyText())) {
			panel.setMoneyText(String.format("%.2f", wealth.money) + wealth.CurrencyMoenyType());
		} else {
			panel.setMoneyText(rmb);
		}
	}
}
