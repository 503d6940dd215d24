/*
 * Connects the product search title bar to the fragment: opening the bar returns to home, while
 * close and refresh do nothing.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.widget.TitleBarListener;

class FinanceSearchTitleListener implements TitleBarListener
{
    final FinanceSearchFragment fragment;

    FinanceSearchTitleListener(FinanceSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onOpen()
    {
        fragment.backToHome();
    }

    @Override
    public void onClose()
    {
    }

    @Override
    public void onRefresh()
    {
    }
}
