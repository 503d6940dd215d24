/*
 * Handles a tap on a left menu grid cell: it hides that cell's badge and highlights its position.
 */
package cn.torvarex.widget;

import android.view.View;
import android.widget.AdapterView;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {
	final SlideMenuLeftView view;

	LeftMenuItemClickListener(SlideMenuLeftView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((SlideMenuGridItem) view).setBadgeHideen();
		// The parameter named view is the clicked cell, so the owning menu is reached through
		// this.view.
		this.view.setSelectedItemHighLight(position);
	}
}
