/*
 * Click listener that forwards any click to the empty wealth view's openAddWealth.
 */
package cn.torvarex.widget;

import android.view.View;

class EmptyViewClickListener implements View.OnClickListener {
        final EmptyWealthView emptyView;

        EmptyViewClickListener(EmptyWealthView emptyView) {
            this.emptyView = emptyView;
        }

        @Override
        public void onClick(View view) {
            emptyView.openAddWealth();
        }
    }
