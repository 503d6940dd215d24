/*
 * Item click handler for PlatformSearchFragment's result list. It reads the row JSON from the
 * fragment's adapter and starts the detail page from the activity's current fragment.
 */
package cn.torvarex.wealths.platform;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;

import org.json.JSONObject;

/**
 * Opens PlatformDetailFragment for the tapped row, passing the row's JSON as a string extra.
 */
class OpenPlatformDetailListener implements AdapterView.OnItemClickListener {
    final PlatformSearchFragment fragment;

    OpenPlatformDetailListener(PlatformSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject json = this.fragment.adapter.getJsonItem(position);
        // Rows are only opened when the adapter has data; a null row does nothing.
        if (json != null) {
            Intent intent = new Intent(this.fragment.getActivity(), PlatformDetailFragment.class);
            // The host must be a HomeActivity, because this cast throws otherwise.
            HomeActivity activity = (HomeActivity) this.fragment.getActivity();
            // The detail page receives the row as text under "json", so it must parse it back.
            intent.putExtra("json", json.toString());
            // Navigation starts from whichever fragment the activity shows now, and nothing
            // happens if it has none. The 4 is the same value the other screens pass.
            cn.torvarex.framework.BaseFragment current = activity.getCurrentFragment();
            if (current != null) {
                FragmentNavigator.startFragment(current, intent, 4);
            }
        }
    }
}
