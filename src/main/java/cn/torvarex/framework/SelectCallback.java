/*
 * Receives a selected index; BaseFragment.bindCallback registers implementations with the
 * application by key.
 */
package cn.torvarex.framework;

public interface SelectCallback {
    void onSelect(int index);
}
