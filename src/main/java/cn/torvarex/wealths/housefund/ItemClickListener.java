/*
 * Opens the account form for a tapped city. The row's KPHouseFund supplies its id, its management
 * URL and its listArray JSON as extras, and the form is started through HomeActivity's tab root
 * fragment with request code 4. Nothing happens when that root is missing.
 */
package cn.torvarex.wealths.housefund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.wealths.AccountFormFragment;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final HouseFundFragment fragment;

	ItemClickListener(HouseFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cast holds because the adapter disables header rows, so only fund rows reach this.
		KPHouseFund item = (KPHouseFund) fragment.adapter.getItem(position);
		if (item != null) {
			Intent intent = new Intent(fragment.getActivity(), AccountFormFragment.class);
			intent.putExtra("id", item.identify);
			intent.putExtra("web", item.managementUrl);
			intent.putExtra("itemjson", item.listArray.toString());
			BaseFragment tabRootFragment = ((HomeActivity) fragment.getActivity()).getTabRootFragment();
			if (tabRootFragment != null) {
				FragmentNavigator.startFragment(tabRootFragment, intent, 4);
			}
		}

	}

}
