/*
 * Opens AddWealthFragment for a tapped fund row from the HomeActivity's current fragment, passing
 * the fund's identify and name with type and subtype both set to 1.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.AddWealthFragment;

class ItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{
  ItemClickListener(MoneyFundListFragment fundlistfragment)
  {
    outer = fundlistfragment;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long l)
  {
    // Header rows are disabled by MoneyFundAdapter.isEnabled, and the ListView does not report
    // clicks on disabled rows, so this cast only sees fund rows.
    KPMoneyFund mo = (KPMoneyFund)outer.adapter.getItem(position);
    if(mo != null)
    {
      Intent intent = new Intent(outer.getActivity(), AddWealthFragment.class);
      intent.putExtra("type", 1);
      intent.putExtra("wealthid", mo.identify);
      intent.putExtra("subtype", 1);
      intent.putExtra("name", mo.name);
      // The cast expects the fragment to sit in a HomeActivity; when there is no current fragment
      // the tap is dropped. Request code 4 is handed to FragmentNavigator.
      BaseFragment fragment = ((HomeActivity)outer.getActivity()).getCurrentFragment();
      if(fragment != null)
        FragmentNavigator.startFragment(fragment, intent, 4);
    }
  }

  final MoneyFundListFragment outer;
}
