/*
 * Connects the bank list's title bar to the fragment: opening the bar returns to home, while close
 * and refresh do nothing.
 */
package cn.torvarex.wealths.finance;

import cn.torvarex.widget.TitleBarListener;

class FinanceBankTitleListener implements TitleBarListener
{
    final FinanceBankFragment fragment;

    FinanceBankTitleListener(FinanceBankFragment fragment)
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
