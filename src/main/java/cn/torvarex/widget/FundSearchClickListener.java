/*
 * Click listener that opens a web search for the widget's fund code in the app's web-view
 * fragment, started from the home activity's current fragment.
 */
package cn.torvarex.widget;

import android.content.Intent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;

class FundSearchClickListener implements View.OnClickListener {
        final DetailFundWidget widget;

        FundSearchClickListener(DetailFundWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onClick(View view) {
            // Search the fund code on the web
            Intent intent = new Intent(widget.getContext(),
                    WebViewFragment.class);
            // The fund code is placed into the query as-is, with no URL encoding.
            intent.putExtra("url", String.format("http://www.baidu.com/s?wd=%s", widget.fundWealth.fund.code));
            // The widget's context must be a HomeActivity, or this cast throws.
            BaseFragment f = ((HomeActivity) widget.getContext()).getCurrentFragment();
            // Nothing opens when there is no current fragment.
            if (f != null && intent != null) {
                FragmentNavigator.startFragment(f, intent, 4);
            }
        }
    }
