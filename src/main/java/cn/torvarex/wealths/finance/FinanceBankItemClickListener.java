/*
 * Opens the product search for the tapped bank row. It passes the bank name under the key "bank"
 * and starts the search from the HomeActivity's current fragment with request value 4.
 */
package cn.torvarex.wealths.finance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinanceBank;

class FinanceBankItemClickListener
    implements AdapterView.OnItemClickListener
{
    final FinanceBankFragment fragment;

    FinanceBankItemClickListener(FinanceBankFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The raw list position is passed on, and the adapter subtracts one for the header view.
        KPFinanceBank financebank = (KPFinanceBank)fragment.adapter.getItem(i);
        if(financebank != null)
        {
            Intent intent = new Intent(fragment.getActivity(), FinanceSearchFragment.class);
            intent.putExtra("bank", financebank.bank);
            // The hosting activity is cast to HomeActivity; nothing is started when it has no
            // current fragment.
            BaseFragment basefragment = ((HomeActivity)fragment.getActivity()).getCurrentFragment();
            if(basefragment != null)
                FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }
}
