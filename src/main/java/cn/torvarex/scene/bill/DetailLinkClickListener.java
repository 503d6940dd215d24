/*
 * When the detail link is tapped, opens the bill's bodyUrl in the in-app web view, titled with the
 * bill cycle.
 */
package cn.torvarex.scene.bill;

import android.view.View;

class DetailLinkClickListener implements View.OnClickListener {
    final BillDetailFragment fragment;

    DetailLinkClickListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebView(fragment.billWealth.bodyUrl, fragment.billWealth.cycle);
    }
}
