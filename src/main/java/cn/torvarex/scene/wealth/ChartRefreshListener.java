/*
 * Refresh listener for WealthFragment. Its only active callback, onRefreshRequested, calls
 * updateNameLevel; data-refresh and progress events are ignored.
 */
package cn.torvarex.scene.wealth;

import cn.torvarex.widget.RefreshListener;

class ChartRefreshListener implements RefreshListener
{
    final WealthFragment fragment;

    ChartRefreshListener(WealthFragment wealthfragment)
    {
        super();
        fragment = wealthfragment;
    }

    public void onDataRefresh()
    {
    }

    public void onRefreshProgress(int i)
    {
    }

    public void onRefreshRequested()
    {
        fragment.updateNameLevel();
    }
}
