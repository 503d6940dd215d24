/*
 * Fired by hideKeyboardDelayed's Timer; calls showKeyboard for the stored view with the fragment's
 * current activity. Failures, such as a detached fragment, are swallowed there.
 */
package cn.torvarex.framework;

import android.view.View;

import java.util.TimerTask;

class KeyboardHideTask extends TimerTask {
    final BaseFragment fragment;
    private final View view;

    KeyboardHideTask(BaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        BaseFragment.showKeyboard(fragment.getActivity(), view);
    }
}
