/*
 * Selection callback bound by SettingsFragment under the key Setting; onSelect ignores the index.
 */
package cn.torvarex.home;

import cn.torvarex.framework.SelectCallback;

class IndexCallback implements SelectCallback {
    final SettingsFragment page;

    IndexCallback(SettingsFragment fragment) {
        page = fragment;
    }

    @Override
    public void onSelect(int index) {

    }
}
