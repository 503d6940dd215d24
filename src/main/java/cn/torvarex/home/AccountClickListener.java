/*
 * Chooses what the settings title's right-hand text does on tap. A logged-in user is asked to
 * confirm logout, and anyone else is sent to the login page through openPasswordSetup.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.AppState;

class AccountClickListener implements View.OnClickListener {
    final SettingsFragment page;

    AccountClickListener(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.getInstance(page.getActivity()).isLoggedIn) {
            page.showLogoutDialog();
        } else {
            page.openPasswordSetup();
        }
    }
}
