/*
 * Opens the wealth detail for a tapped platform row by passing that row's JSON, turned back into a
 * string, to the owning ProductSearchFragment.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {
    final ProductSearchFragment fragment;

    PlatformItemClickListener(ProductSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // If the adapter gives back no JSON for the position, the tap does nothing.
        JSONObject localJSONObject = this.fragment.adapter.getJsonItem(paramInt);
        if (localJSONObject != null)
            this.fragment.openWealthDetail(localJSONObject.toString());
    }
}
