/*
 * Handles the buttons of the verification-code dialog. Choice 0 hides the keyboard and schedules a
 * refresh, the same as cancelling via CancelRefreshListener. Choice 1 submits only when
 * owner.amountDialog's input holds text; otherwise it shows the "验证码不能为空" toast.
 */
package cn.torvarex.wealths.callback;

import android.text.TextUtils;

import cn.torvarex.framework.OnChoiceListener;
import cn.torvarex.framework.UMApp;

class VerifyCodeCallback implements OnChoiceListener {
    final WealthDetailFragment owner;

    VerifyCodeCallback(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChoice(int which) {
        switch (which) {
            case 0:
                WealthDetailFragment.hideKeyboard(owner.getActivity(), owner.amountEdit);
                owner.scheduleRefresh();
                break;
            case 1:
                // Emptiness is checked on amountDialog's input, while the keyboard is hidden from
                // amountEdit after submitRequest.
                if (!TextUtils.isEmpty(owner.amountDialog.getInputView().getText().toString())) {
                    owner.submitRequest();
                    WealthDetailFragment.hideKeyboard(owner.getActivity(), owner.amountEdit);
                } else {
                    UMApp.getInstance().showToast("验证码不能为空");
                }

                break;
        }
    }
}
