/*
 * Click handler for the forgot-password text on InputPasswordFragment; a click opens the login
 * page through openLoginPage.
 */
package cn.torvarex.scene.password;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final InputPasswordFragment fragment;

    ForgotPasswordClickListener(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openLoginPage();
    }
}
