/*
 * Opens AddWealthFragment for the tapped product row, starting it from the HomeActivity's current
 * fragment with request value 4. The intent carries the product's identifier and name, plus the
 * fixed values type 5 and subtype 1.
 */
package cn.torvarex.wealths.finance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.wealths.AddWealthFragment;

class FinanceItemClickListener
    implements AdapterView.OnItemClickListener
{
    final FinanceSearchFragment fragment;

    FinanceItemClickListener(FinanceSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // This list has no header, and FinanceListAdapter uses the position unchanged.
        KPFinance finace = (KPFinance)fragment.adapter.getItem(i);
        if(finace != null)
        {
            Intent intent = new Intent(fragment.getActivity(), AddWealthFragment.class);
            intent.putExtra("type", 5);
            intent.putExtra("wealthid", finace.identify);
            intent.putExtra("subtype", 1);
            intent.putExtra("name", finace.name);
            BaseFragment basefragment = ((HomeActivity)fragment.getActivity()).getCurrentFragment();
            // Nothing is started when the activity has no current fragment.
            if(basefragment != null)
                FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }
}
