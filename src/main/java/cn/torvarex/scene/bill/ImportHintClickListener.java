/*
 * When the empty-state image is tapped, opens the help page for importing bill details, at a path
 * under ServerUrls.baseUrl.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.api.ServerUrls;

class ImportHintClickListener implements View.OnClickListener {
    final BillDetailFragment fragment;

    ImportHintClickListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWebView(ServerUrls.baseUrl+"zhaohang.php", "如何获取账单明细");
    }
}
