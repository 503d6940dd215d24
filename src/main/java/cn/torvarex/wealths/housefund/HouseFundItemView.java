/*
 * Shows one list row that is either a section header or a city name. The inflated layout holds
 * both a header layer and a content layer, and each setter shows one and hides the other, so a
 * recycled row never keeps the previous row's look.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPHouseFund;

public class HouseFundItemView extends LinearLayout {

	public HouseFundItemView(Context context) {
		super(context);
		initViews();
	}

	public HouseFundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HouseFundItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public TextView nameView;

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.listitem_house_fund, this);
		}
		nameView = (TextView) findViewById(R.id.nameView);
	}

	private KPHouseFund fund;

	public void setHouseFund(KPHouseFund fund) {
		this.fund = fund;
		if (this.fund != null) {
			nameView.setText(this.fund.name);
		}

		findViewById(R.id.pathLayer).setVisibility(View.GONE);
		findViewById(R.id.contentLayer).setVisibility(View.VISIBLE);
	}

	public void setIndexPath(IndexSection indexPath) {
		try {
			// The pinned section's key "#" is shown as a fixed title text instead of a letter; any
			// other key is upper-cased, so "b" shows as "B".
			String letter = "#".equals(indexPath.letter) ? "热门城市" : indexPath.letter.toUpperCase();
			((TextView) findViewById(R.id.indexView)).setText(letter);
			findViewById(R.id.pathLayer).setVisibility(View.VISIBLE);
			findViewById(R.id.contentLayer).setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
