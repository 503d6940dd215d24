/*
 * Text watcher that LoginFragment attaches to the phone field. All three callbacks are empty, so
 * edits do nothing here and the login button is not re-checked while the user types.
 */
package cn.torvarex.scene.password;

import android.text.Editable;

class PhoneInputWatcher
    implements android.text.TextWatcher
{

    final LoginFragment fragment;

    PhoneInputWatcher(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
    }

    public void afterTextChanged(Editable editable)
    {
    }
}
