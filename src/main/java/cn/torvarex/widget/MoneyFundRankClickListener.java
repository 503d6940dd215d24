/*
 * Click listener that opens ServerUrls.rankDetailUrl, with a fixed title, in a web view from the
 * home activity's current fragment.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;

class MoneyFundRankClickListener implements View.OnClickListener {
        final DetailMoneyFundWidget widget;

        MoneyFundRankClickListener(DetailMoneyFundWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onClick(View view) {
            // The widget's context must be a HomeActivity; when there is no current fragment,
            // nothing happens.
            BaseFragment mainFragment = ((HomeActivity)widget.getContext()).getCurrentFragment();
            if(mainFragment != null){
                mainFragment.openWebView(ServerUrls.rankDetailUrl,"货币基金月度收益排行");
            }
        }
    }
