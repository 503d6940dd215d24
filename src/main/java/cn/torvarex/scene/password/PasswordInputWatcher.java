/*
 * Turns the password screen's submit button on while the field holds at least one character and
 * off when it is cleared; the other callbacks are empty.
 */
package cn.torvarex.scene.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 密码框有内容时才能点确定，长度在点击时再检查。
 */
class PasswordInputWatcher implements TextWatcher {
    final InputPasswordFragment fragment;

    PasswordInputWatcher(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full current text, so the check covers deletions as well as insertions.
        fragment.submitButton.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
