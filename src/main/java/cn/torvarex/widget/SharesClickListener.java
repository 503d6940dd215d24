/*
 * Opens the current WealthDetailFragment's edit dialog for this stock with mode 1 and false. The
 * panel's context must be a HomeActivity, or the cast throws.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.wealths.callback.WealthDetailFragment;

/**
 * Tapping the "持股数" row asks the detail screen for the number of shares held (mode 1).
 */
class SharesClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;
	private final KPStockWealth wealth;

	SharesClickListener(WealthDetailPanel panel, KPStockWealth wealth) {
		this.panel = panel;
		this.wealth = wealth;
	}

	@Override
	public void onClick(View view) {
		BaseFragment fragment = ((HomeActivity) panel.getContext()).getCurrentFragment();
		// When any other fragment is current, the tap does nothing.
		if (fragment instanceof WealthDetailFragment) {
			((WealthDetailFragment) fragment).showEditDialog(wealth, 1, false);
		}
	}
}
