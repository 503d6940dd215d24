/*
 * Row-click handler for the platform list that opens the wealth detail page for the tapped row.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final PlatformListFragment fragment;

    ListItemClickListener(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemJson returns null while the adapter has no rows, and then the click is ignored;
        // otherwise the row is passed on as a JSON string, which openWealthDetail parses again.
        JSONObject json = this.fragment.adapter.getItemJson(position);
        if(json != null) {
            this.fragment.openWealthDetail(json.toString());
        }
    }
}
