/*
 * Search-bar listener for the platform search screen in which only the open event acts.
 */
package cn.torvarex.wealths.platform;

import android.content.Intent;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.widget.SearchEventListener;

/**
 * Search bar listener that opens ProductSearchFragment as a new page when the search bar is
 * opened.
 */
class OpenSearchCallback implements SearchEventListener {
    final PlatformSearchFragment fragment;

    OpenSearchCallback(PlatformSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
        Intent intent = new Intent(this.fragment.getActivity(), ProductSearchFragment.class);
        // Navigation goes through the host activity's current fragment, so the host must be a
        // HomeActivity for this cast to succeed, and nothing opens when there is no current
        // fragment.
        BaseFragment current = ((HomeActivity)this.fragment.getActivity()).getCurrentFragment();
        if(current != null) {
            FragmentNavigator.startFragment(current, intent, 4);
        }
    }

    @Override
    public void onSelect(int index) {
    }
}
