/*
 * Forwards a submit click on InputPasswordFragment to ensureHandler, which checks the sync flag
 * and password length before logging in.
 */
package cn.torvarex.scene.password;

import android.view.View;

class SubmitPasswordClickListener implements View.OnClickListener {
    final InputPasswordFragment fragment;

    SubmitPasswordClickListener(InputPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ensureHandler();
    }
}
