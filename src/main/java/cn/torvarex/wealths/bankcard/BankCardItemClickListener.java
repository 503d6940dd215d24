/*
 * Handles taps on the supported-bank list. It fetches the tapped bank from the list fragment's
 * adapter and opens CardFormFragment with that bank's id, name, assist value and item array as
 * JSON text.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.wealths.CardFormFragment;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

    BankCardListFragment fragment;

    BankCardItemClickListener(BankCardListFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {

        KPCardBank bank = (KPCardBank)this.fragment.adapter.getItem(position);
        // When the adapter holds no list, getItem returns null and the tap is ignored; the
        // non-selectable header and footer never reach this method.
        if (bank != null){

            Intent i = new Intent(this.fragment.getActivity(), CardFormFragment.class);
            i.putExtra("bankid", bank.identify);
            i.putExtra("name", bank.name);
            i.putExtra("assist", bank.assist);
            i.putExtra("itemjson", bank.itemArray.toString());
            BaseFragment fragment = ((HomeActivity)this.fragment.getActivity()).getCurrentFragment();
            if (fragment != null) FragmentNavigator.startFragment(fragment, i, 4);

        }
    }
}
