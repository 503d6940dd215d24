package cn.torvarex.home;

import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;

/**
 * Button index 0 is the confirm button and opens login. Every button closes the dialog.
 */
class LoginPromptListener implements AppConfigChangeListener {
    final SettingsFragment page;

    LoginPromptListener(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onIntValueChanged(OptionDialog dialog, int resId) {
        dialog.close();
        if (resId == 0) {
            page.openPasswordSetup();
        }
    }

    @Override
    public void onFlagChanged(OptionDialog dialog, boolean oldFlag) {
        dialog.close();
    }
}
