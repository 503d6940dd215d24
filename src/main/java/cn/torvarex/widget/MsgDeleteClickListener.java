/*
 * Click listener that shows a fixed "delete" toast through the application instance, without
 * touching the message item.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.UMApp;

class MsgDeleteClickListener implements View.OnClickListener{
        final MsgListViewItem item;

        MsgDeleteClickListener(MsgListViewItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            UMApp.getInstance().showToast("delete");
        }
    }
