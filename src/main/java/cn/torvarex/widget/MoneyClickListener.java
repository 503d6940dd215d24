/*
 * Opens the current WealthDetailFragment's edit dialog for the panel's own wealth with mode 0 and
 * true. The panel's context must be a HomeActivity, or the cast throws.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.wealths.callback.WealthDetailFragment;

/**
 * Tapping the money row asks the detail screen for a new amount.
 */
class MoneyClickListener implements View.OnClickListener {
	final WealthDetailPanel panel;

	MoneyClickListener(WealthDetailPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		BaseFragment fragment = ((HomeActivity) panel.getContext()).getCurrentFragment();
		// Any other current fragment makes the tap a no-op.
		if (fragment instanceof WealthDetailFragment) {
			((WealthDetailFragment) fragment).showEditDialog(panel.wealth, 0, true);
		}
	}
}
