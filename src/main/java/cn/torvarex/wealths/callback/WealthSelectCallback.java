/*
 * Callback that receives a selected KPWealth and an int. DirectSelectListener and
 * FallbackSelectListener forward both to showEditDialog.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.modal.KPWealth;

public interface WealthSelectCallback {
    void onWealthSelected(KPWealth wealth, int type);
}
