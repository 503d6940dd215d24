/*
 * Opens the add-wealth screen for a tapped platform row, passing its identify and name as extras
 * through the home activity's current fragment.
 */
package cn.torvarex.wealths.p2p;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.AddWealthFragment;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final P2PListFragment owner;

	ItemClickListener( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void onItemClick( AdapterView parent,  View view,  int position,  long id) {
		
		// The adapter disables header rows, so clicks normally come from platform rows; getItem
		// returns null while the adapter has no data.
		KPP2PPlatform platform = (KPP2PPlatform)owner.adapter.getItem( position);
		
		if( platform != null){
			Intent i = new Intent(owner.getActivity(),AddWealthFragment.class);
			
			i.putExtra( "type",   13 );
			i.putExtra( "wealthid",   platform.identify );
			i.putExtra( "subtype", 1 );
			i.putExtra("name", platform.name );
			
			// Nothing is opened if the home activity has no current fragment to navigate from.
			BaseFragment cf = ((HomeActivity) owner.getActivity()).getCurrentFragment();
			if(cf==null||i==null){
				return;
			}
			FragmentNavigator.startFragment(cf, i, 4);
		}
	}
}
