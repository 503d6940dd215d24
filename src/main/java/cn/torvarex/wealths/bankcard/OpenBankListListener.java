/*
 * Click handler for the entry screen's bank-list row. It opens BankCardListFragment through
 * FragmentNavigator from HomeActivity's current fragment, passing 4, and does nothing when there
 * is no current fragment.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Intent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;

class OpenBankListListener implements View.OnClickListener {

    BankCardEntryFragment fragment;

    OpenBankListListener(BankCardEntryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), BankCardListFragment.class);
        BaseFragment fragment = ((HomeActivity)this.fragment.getActivity()).getCurrentFragment();
        if (fragment != null) FragmentNavigator.startFragment(fragment, i, 4);
    }
}
