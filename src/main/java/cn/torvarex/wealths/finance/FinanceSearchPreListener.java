/*
 * Reacts to the search panel opening, moving and closing. Opening turns on search mode, and each
 * move passes its value to setTopMargin. Closing leaves search mode, shows loading, resets the
 * status and the loader's data, and then requests all of the bank's products with an empty key.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class FinanceSearchPreListener
    implements SearchEventListener
{
    final FinanceSearchFragment fragment;

    FinanceSearchPreListener(FinanceSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onOpen()
    {
        fragment.setSearchMode(true);
    }

    @Override
    public void onSelect(int i)
    {
        fragment.setTopMargin(i);
    }

    @Override
    public void onClose()
    {
        fragment.setSearchMode(false);
        fragment.stateView.setViewState(ViewState.LOADING);
        fragment.loader.setStatus(0);
        fragment.loader.setDataList(null);
        fragment.loader.search(fragment.bankName,"");
    }
}
