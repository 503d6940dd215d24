/*
 * Routes a tap on the platform detail list by the row's "cattype" field. A value of "1" passes the
 * row JSON to the fragment's openDetail, and "2" opens PlatformListFragment for that row. Any
 * other value, or a null row, does nothing.
 */
package cn.torvarex.wealths.platform;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;

import org.json.JSONObject;

class DetailItemClickListener implements OnItemClickListener {

	final PlatformDetailFragment owner;
	DetailItemClickListener(PlatformDetailFragment f){
		owner = f;
	}
	
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int pos,
			long arg3) {
		JSONObject data;
		// The adapter subtracts one from pos to skip the list's header, so pos 1 reads the first
		// data row.
		data = owner.adapter.getJsonItem(pos);
		
		if(data != null){
			String type = data.optString("cattype");
			if("1".equals(type)){
				owner.openDetail(data.toString());	
			} else if("2".equals(type)){
				
				// The intent carries the owner's platform id and the whole row as a JSON string.
				// The cast needs the fragment to be hosted by HomeActivity.
				Intent intent = new Intent(owner.getActivity(), PlatformListFragment.class);
				HomeActivity activity = (HomeActivity) owner.getActivity();
				intent.putExtra("platformid", owner.platformId);
				intent.putExtra("json", data.toString());
				BaseFragment front = activity.getCurrentFragment();
				if(front != null){
					FragmentNavigator.startFragment(front, intent, 4);
				}
			}
			
		}
	}

}
