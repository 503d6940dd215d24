/*
 * Returns the settings page to home when the title bar's left image is tapped.
 */
package cn.torvarex.home;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final SettingsFragment page;

    AvatarClickListener(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onClick(View v) {
        page.backToHome();
    }
}
