/*
 * Sets the bill detail status text to paid or unpaid at once, then sends the new switch state to
 * the server through updatePayState.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.SwitchStateListener;

class DetailSwitchListener implements SwitchStateListener {
    final BillDetailFragment fragment;

    DetailSwitchListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isOn) {
        fragment.statusText.setText(isOn ? "已还款" : "未还款");
        fragment.updatePayState(isOn);
    }
}
