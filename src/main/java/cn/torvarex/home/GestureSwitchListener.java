/*
 * Reacts to the gesture-lock switch on the settings page. When the user is logged in, turning it
 * on reveals the reset item and opens gesture setup, and turning it off hides that item and saves
 * needLockScreen as false. When the user is logged out, it prompts for login and flips the switch
 * back.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.AppState;
import cn.torvarex.widget.SwitchCheckedListener;

class GestureSwitchListener implements SwitchCheckedListener {
    final SettingsFragment page;

    GestureSwitchListener(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (AppState.getInstance(page.getActivity()).isLoggedIn) {
            if (isChecked) {
                page.gestureResetItem.setVisibility(View.VISIBLE);
                page.openGestureSetup();
            } else {
                page.gestureResetItem.setVisibility(View.GONE);
                AppState.getInstance(page.getActivity()).needLockScreen = false;
                AppState.getInstance(page.getActivity()).saveState();
            }
        } else {
            page.ensureHandler();
            page.gestureItem.setSwitchStatus(!isChecked ? true : false);
        }
    }
}
