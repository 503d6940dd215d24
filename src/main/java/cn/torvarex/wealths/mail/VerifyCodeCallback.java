/*
 * Handles the verification dialog's choices. Choice 1 copies the typed code into verifyCode and
 * resubmits through doLogin, or only shows a toast when the code is empty. Choice 2 reloads the
 * code image with the cookie captured when the dialog was shown.
 */
package cn.torvarex.wealths.mail;

import android.text.TextUtils;

import cn.torvarex.framework.OnChoiceListener;
import cn.torvarex.framework.UMApp;

final class VerifyCodeCallback implements OnChoiceListener {
    final MailBindFragment owner;
    private final String cookie;

    VerifyCodeCallback(MailBindFragment owner, String cookie) {
        this.owner = owner;
        this.cookie = cookie;
    }

    @Override
    public void onChoice(int type) {
        switch (type) {
            case 1: {
                owner.verifyCode = owner.loadingDialog.getInputView().getText().toString();
                if (TextUtils.isEmpty(owner.verifyCode)) {
                    UMApp.getInstance().showToast("验证码不能为空");
                    break;
                }
                owner.doLogin();
                break;
            }
            case 2: {
                owner.requestAuthCode(cookie);
                break;
            }
            default:
                break;
        }
    }
}
