/*
 * Forwards only selection states 300 and 400 to the fragment's sendRefresh and ignores every other
 * state.
 */
package cn.torvarex.scene.wealth;

import cn.torvarex.framework.SelectCallback;

class WealthStateListener implements SelectCallback {

    final WealthFragment fragment;

    WealthStateListener(WealthFragment wealthFragment) {
        fragment = wealthFragment;
    }

    @Override
    public void onSelect(int state) {
        if (state == 300 || state == 400) {
            fragment.sendRefresh();
        }
    }
}
