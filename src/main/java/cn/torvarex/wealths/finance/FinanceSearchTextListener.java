/*
 * Stores each new search-box text as searchKey. An empty text only switches to the content state,
 * with no request. Any other text shows loading, resets the status to 0, clears the loader's data
 * and searches the fragment's bank for it.
 */
package cn.torvarex.wealths.finance;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

class FinanceSearchTextListener
    implements SearchCallback
{
    final FinanceSearchFragment fragment;

    FinanceSearchTextListener(FinanceSearchFragment fragment)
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
        fragment.searchKey = s;
        if(TextUtils.isEmpty(s))
        {
            fragment.stateView.setViewState(ViewState.CONTENT);
        } else
        {
            fragment.stateView.setViewState(ViewState.LOADING);
            fragment.loader.setStatus(0);
            fragment.loader.setDataList(null);
            fragment.loader.search(fragment.bankName,s);
        }
    }
}
