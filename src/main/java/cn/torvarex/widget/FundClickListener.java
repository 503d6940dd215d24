/*
 * Opens the current WealthDetailFragment's edit dialog for this fund with mode 1 and false. The
 * panel's context must be a HomeActivity, or the cast throws.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.wealths.callback.WealthDetailFragment;

/**
 * Tapping the "持有数" row asks the detail screen for the number of units held (mode 1).
 */
class FundClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;
	private final KPFundWealth wealth;

	FundClickListener(WealthDetailPanel panel, KPFundWealth wealth) {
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
