/*
 * Click handler that opens MailListFragment from HomeActivity's current fragment through
 * FragmentNavigator with code 4. CardScanFragment attaches it to its bank_card_scan row. If no
 * fragment is current, the tap does nothing.
 */
package cn.torvarex.wealths.mail;

import android.content.Intent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;

class ManualEntryClickListener implements View.OnClickListener {
	final CardScanFragment owner;

	ManualEntryClickListener(CardScanFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner.getActivity(),
				MailListFragment.class);
		BaseFragment source = ((HomeActivity) this.owner.getActivity()).getCurrentFragment();
		if (source != null) {
			FragmentNavigator.startFragment(source, intent, 4);
		}
	}
}
