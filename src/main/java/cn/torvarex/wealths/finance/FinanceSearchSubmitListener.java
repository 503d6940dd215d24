/*
 * Starts a fresh search for the given text: it shows loading, resets the status to 0, stores the
 * text as searchKey and searches the fragment's bank. Nothing happens before the loader exists.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

class FinanceSearchSubmitListener
    implements SearchCallback
{
    final FinanceSearchFragment fragment;

    FinanceSearchSubmitListener(FinanceSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReset()
    {
    }

    @Override
    public void onTextChanged(String s)
    {
        if(fragment.loader != null)
        {
            fragment.stateView.setViewState(ViewState.LOADING);
            fragment.loader.setStatus(0);
            fragment.searchKey = s;
            fragment.loader.search(fragment.bankName, s);
        }
    }
}
