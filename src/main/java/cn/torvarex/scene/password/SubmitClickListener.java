/*
 * Forwards a click on the SetPasswordFragment submit button to submit, which validates and sends
 * the form.
 */
package cn.torvarex.scene.password;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    SubmitClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
