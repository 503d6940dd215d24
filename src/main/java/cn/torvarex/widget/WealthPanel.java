/*
 * Inflates widget_wealth into itself and wires the remove layout's clicks to onClick, which only
 * forwards them to the delete listener. setData fills the inner list item, always leaves delete
 * state, picks the background colour and shows the change mark. setDeleteState alone shows or
 * hides the remove layout.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.albezo.kopak.R;
import cn.torvarex.framework.AppResources;
import cn.torvarex.home.WealthSortListItem;
import cn.torvarex.modal.KPWealth;

/**
 * One tile of the home grid: the holding's title and amount on a colour of its type, a mark when
 * the server changed it, and in delete state a remove button that reports to the delete listener.
 */
public class WealthPanel extends RelativeLayout implements View.OnClickListener {
	private final WealthSortListItem item;
	private final View changeFlag;
	private final View removeLayout;
	private AnimationDoneListener deleteListener;
	private boolean deleteState;

	public WealthPanel(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.widget_wealth, this);
		item = (WealthSortListItem) findViewById(R.id.wealth_rel1);
		changeFlag = findViewById(R.id.iv_change_flag);
		removeLayout = findViewById(R.id.wealth_remove_layout);
		removeLayout.setOnClickListener(this);
	}

	public void setData(KPWealth wealth) {
		item.setData(wealth);
		setDeleteState(false);
		// A negative bgcolorIndex falls back to the wealth type. The index then wraps over
		// viewIds, so index 7 with five ids picks entry 2.
		int colorIndex = wealth.bgcolorIndex >= 0 ? wealth.bgcolorIndex : wealth.type;
		findViewById(R.id.wealth_panel_rl_bg).setBackgroundColor(
				getResources().getColor(AppResources.viewIds[colorIndex % AppResources.viewIds.length]));
		changeFlag.setVisibility(wealth.wealthChangeFlag != 0 ? View.VISIBLE : View.GONE);
	}

	public void setDeleteListener(AnimationDoneListener listener) {
		deleteListener = listener;
	}

	public void setDeleteState(boolean state) {
		deleteState = state;
		removeLayout.setVisibility(state ? View.VISIBLE : View.GONE);
	}

	public boolean getDeleteState() {
		return deleteState;
	}

	@Override
	public void onClick(View v) {
		// Only the remove layout uses this listener, and it is GONE outside delete state, so taps
		// arrive only in delete state. With no listener set, taps are ignored.
		if (deleteListener != null) {
			deleteListener.onDeleteConfirmed();
		}
	}
}
