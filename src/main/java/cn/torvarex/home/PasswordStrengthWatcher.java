/*
 * Rates password strength as the user types and rejects spaces. Only the last character of the
 * text is examined on each change; it sets one of the page's four flags, and the flag total picks
 * a weak, medium or strong label. Flags are cleared only when the text becomes empty, so deleting
 * characters does not lower the rating.
 */
package cn.torvarex.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.torvarex.framework.UMApp;

class PasswordStrengthWatcher implements TextWatcher {
    final ChangePasswordPage page;

    PasswordStrengthWatcher(ChangePasswordPage fragment) {
        page = fragment;
    }

    @Override public void afterTextChanged(Editable s) {

    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The strength panel is shown from six characters on, matching the minimum length that
            // ensureHandler enforces.
            if (!TextUtils.isEmpty(s) && (s.length() >= 6)) {
                page.strengthPanel.setVisibility(View.VISIBLE);
            } else {
                page.strengthPanel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(s)) {
                char item = s.charAt(s.length() - 1);
                // A trailing space is removed by resetting the text, which triggers this watcher
                // again for the shortened text; the cursor is then moved to the end.
                if (item == 32) {
                    UMApp.getInstance().showToast("不能输入空格");
                    page.passwordInput.setText(s.subSequence(0, s.length() - 1));
                    Selection.setSelection(page.passwordInput.getText(),
                            page.passwordInput.getText().length());
                } else {
                    // ASCII punctuation in the ranges 33 to 47, colon to at sign, and left bracket
                    // to backquote counts as special. Characters above z, such as the tilde, set
                    // no flag.
                    if ((item <= 47 && item >= 33) || (item <= '@' && item >= ':') || (
                            item <= '`' && item >= '[')) {
                        page.flags[0] = 1; // 特殊字符
                    }
                    if (item <= 'Z' && item >= 'A') {
                        page.flags[1] = 1; // 大写
                    }
                    if (item <= 'z' && item >= 'a') {
                        page.flags[2] = 1; // 小写
                    }
                    if (item <= '9' && item >= '0') {
                        page.flags[3] = 1; // 数字
                    }
                }

                int count2 = 0;
                int[] flagValues = page.flags;
                int flagCount = flagValues.length;

                for (int index = 0; index < flagCount; ++index) {
                    int i2 = flagValues[index];
                    count2 = count2 + i2;
                }

                // Example: typing a, B, 3 and ! in turn sets all four flags for a total of 4 and
                // the strong label. Typing abc123 reaches only lower case and digit, a total of 2,
                // which gives medium.
                switch (count2) {
                    case 0:
                    case 1:
                        page.strengthLabel.setText("弱");
                        page.strengthLabel.setTextColor(Color.parseColor("#de7676"));
                        break;
                    case 2:
                    case 3:
                        page.strengthLabel.setText("中");
                        page.strengthLabel.setTextColor(Color.parseColor("#dc965d"));
                        break;
                    case 4:
                        page.strengthLabel.setText("强");
                        page.strengthLabel.setTextColor(Color.parseColor("#9abe54"));
                        break;
                }
            } else {
                for (int i = 0; i < page.flags.length; ++i) {
                    page.flags[i] = 0;
                }
            }
        } catch (Exception ignored) {
            ;
        }
    }
}
