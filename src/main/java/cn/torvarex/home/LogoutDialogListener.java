/*
 * Handles the logout confirmation dialog. Button 0 logs out through HomeActivity and re-runs
 * initEvents so the settings page redraws its logged-out state. Any other button, or the flag
 * callback, only closes the dialog.
 */
package cn.torvarex.home;

import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;

class LogoutDialogListener implements AppConfigChangeListener {
    final SettingsFragment page;

    LogoutDialogListener(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onIntValueChanged(OptionDialog dialog, int resId) {
        if (resId == 0) {
            if (page.getActivity() != null) {
                ((HomeActivity) page.getActivity()).logout();
                page.initEvents();
            }
        } else if (dialog != null) {
            dialog.close();
        }
    }

    @Override
    public void onFlagChanged(OptionDialog dialog, boolean oldFlag) {
        if (dialog != null) {
            dialog.close();
        }
    }
}
