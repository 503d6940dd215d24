/*
 * Click handler for the reset-password text; it makes InputPasswordFragment open
 * SetPasswordFragment with mode 1 for the same number.
 */
package cn.torvarex.scene.password;

import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final InputPasswordFragment fragment;

    ResetPasswordClickListener(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSetPassword();
    }
}
