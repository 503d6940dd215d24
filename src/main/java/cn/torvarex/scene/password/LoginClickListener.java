/*
 * Checks the typed phone number when the login button is tapped. If every check passes, it
 * disables the button and asks the controller to check the account, passing the user id stored in
 * AppState. The checks run in a fixed order, and the first one that fails shows its own toast and
 * stops.
 */
package cn.torvarex.scene.password;

import android.view.View;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;

class LoginClickListener
    implements android.view.View.OnClickListener
{
    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginfragment)
    {
        super();
        fragment = loginfragment;
    }

    public void onClick(View view)
    {
        String s = fragment.phoneInput.getText().toString();
        if (!AppState.getInstance(fragment.getActivity()).enableSync)
        {
            UMApp.getInstance().showToast("\u7F51\u7EDC\u8FDE\u63A5\u4E0D\u53EF\u7528");
            return;
        }
        if (s.equals(""))
        {
            UMApp.getInstance().showToast("\u624B\u673A\u53F7\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        }
        // Input longer than 11 characters is rejected here with its own message; shorter but
        // malformed input goes on to the pattern test below.
        if (s.length() > 11)
        {
            UMApp.getInstance().showToast("\u624B\u673A\u53F7\u957F\u5EA6\u4E0D\u5BF9");
            return;
        }
        if (!fragment.agreeCheckBox.isChecked())
        {
            UMApp.getInstance().showToast("\u8BF7\u5148\u9605\u8BFB\u5E76\u540C\u610F\u534F\u8BAE");
            return;
        }
        // The pattern needs exactly eleven digits starting with 1: "10000000000" passes, while
        // "1000000" and "20000000000" fail.
        if (!s.matches("1\\d{10}"))
        {
            UMApp.getInstance().showToast("\u624B\u673A\u53F7\u6709\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
            return;
        } else
        {
            String userId = AppState.getInstance(fragment.getActivity()).getUserId();
            // The button stays disabled until LoginFragment.onResponse or refreshUI enables it
            // again.
            fragment.loginButton.setEnabled(false);
            fragment.controller.login(s, userId);
            return;
        }
    }
}
