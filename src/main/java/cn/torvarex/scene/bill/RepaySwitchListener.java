/*
 * Updates the repay screen's animation and status at once, then reports the new switch state to
 * the server through updatePayState.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.SwitchStateListener;

class RepaySwitchListener implements SwitchStateListener {
    final CreditRepayFragment fragment;

    RepaySwitchListener(CreditRepayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isOn) {
        fragment.setPaidState(isOn);
        fragment.updatePayState(isOn);
    }
}
