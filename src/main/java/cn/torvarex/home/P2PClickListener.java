/*
 * Click listener that opens the detail page for one P2P platform. It uses the type given at
 * construction and the platform's identify and name, read when clicked.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.modal.KPP2PPlatform;

class P2PClickListener implements View.OnClickListener{
	final SearchFragment fragment;
	private final int mType;

	private final KPP2PPlatform item;
	
	P2PClickListener(SearchFragment searchFragment, int type,
			KPP2PPlatform platform){
		this.mType = type;
		this.item = platform;
		this.fragment = searchFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startWealthDetail(mType, item.identify, item.name);
	}
}
