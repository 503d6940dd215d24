/*
 * Click listener that opens the credit wealth's URL in the web-view fragment, titled with the
 * wealth's title. The URL is built by UrlBuilder with the application instance.
 */
package cn.torvarex.widget;

import android.content.Intent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.util.UrlBuilder;

class UrlClickListener implements View.OnClickListener {
        final DetailCreaditMailWidget widget;

        UrlClickListener(DetailCreaditMailWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onClick(View view) {
            // Without a wealth the click is ignored.
            if (widget.wealth != null) {
                Intent intent = new Intent(widget.getContext(),
                        WebViewFragment.class);
                intent.putExtra("url", UrlBuilder.buildUrl(
                        UMApp.getInstance(), widget.wealth.url));
                intent.putExtra("title", widget.wealth.title);
                // The widget's context must be a HomeActivity. The page is started from its
                // current fragment, and nothing opens when there is none.
                BaseFragment f = ((HomeActivity) widget.getContext()).getCurrentFragment();
                if (f != null && intent != null) {
                    FragmentNavigator.startFragment(f, intent, 4);
                }
            }
        }
    }
