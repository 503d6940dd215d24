/*
 * On a swipe-to-refresh, resets the loader status to 0 and repeats the search for the fragment's
 * current bank and search key.
 */
package cn.torvarex.wealths.finance;

import android.support.v4.widget.SwipeRefreshLayout;

class FinanceRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{
    final FinanceSearchFragment fragment;

    FinanceRefreshListener(FinanceSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.loader.setStatus(0);
        fragment.loader.search(fragment.bankName,fragment.searchKey);
    }
}
