/*
 * Keeps the login button enabled only while the agreement box is checked and the phone field holds
 * at least 11 characters; unchecking always disables the button.
 */
package cn.torvarex.scene.password;

import android.text.TextUtils;
import android.widget.CompoundButton;

class AgreementCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final LoginFragment fragment;

    AgreementCheckListener(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Typing in the phone field does not call this, so the state set here holds until the box
        // toggles again or other code changes the button.
        if (!flag)
        {
            fragment.loginButton.setEnabled(false);
        } else
        if (!TextUtils.isEmpty(fragment.phoneInput.getText().toString()) && fragment.phoneInput.getText().toString().length() >= 11)
        {
            fragment.loginButton.setEnabled(true);
        } else
        {
            fragment.loginButton.setEnabled(false);
        }
    }
}
