/*
 * List item click handler that records the tapped position on the list fragment and opens the
 * detail screen with the item serialised to JSON.
 */
package cn.torvarex.news;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPNews;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListFragment	fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final KPNews currentNews = (KPNews) fragment.adapter.getItem(position);
		// Stored even when the item is null; upvoteCurrent later reads this index.
		fragment.selectedPosition = position;
		if (currentNews != null) {
			fragment.openDetail(currentNews.toJson().toString(), false);
		}
	}

	ItemClickListener(NewsListFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
