/*
 * Shows HomeActivity's option dialog with a cancel label and two payment app labels, passing a
 * PayChoiceDialogListener that reaches the repay fragment through this object.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class PayChoiceClickListener implements View.OnClickListener {
    final CreditRepayFragment fragment;

    PayChoiceClickListener(CreditRepayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((HomeActivity)fragment.getActivity()).showOptionDialog(new PayChoiceDialogListener(this),"取消","支付宝","微信");
    }
}
