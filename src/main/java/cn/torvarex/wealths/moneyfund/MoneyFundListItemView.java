/*
 * Row view for the fund list that serves both as a section header and as a fund row. It inflates
 * view_fund_list_item into itself and keeps the text views and layout params it later changes.
 * setIndexPath shows the index part with an 80-unit content height. setMoneyFund shows the fund
 * part with a 136-unit height and fills in alias, name and code. Each call sets the visibility of
 * both parts, so a recycled view can switch between the two roles.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

public class MoneyFundListItemView extends RelativeLayout {
	private TextView aliasText;
	private TextView nameText;
	private TextView codeText;
	/**
	 * Params of the content area, whose height changes per role; they are the child's own params
	 * object, so the change applies on the next layout.
	 */
	private LayoutParams contentParams;
	private LayoutParams arrowParams;
	private KPMoneyFund fund;

	public MoneyFundListItemView(Context context) {
		super(context);
		initViews();
	}

	public MoneyFundListItemView(Context context, AttributeSet atts) {
		super(context, atts);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflator = LayoutInflater.from(getContext());
		if (inflator != null) {
			inflator.inflate(R.layout.view_fund_list_item, this);
		}

		aliasText = (TextView) findViewById(R.id.view_list_item_title);
		nameText = (TextView) findViewById(R.id.view_list_item_second_title);
		codeText = (TextView) findViewById(R.id.view_list_item_desc);
		contentParams = (LayoutParams) findViewById(R.id.view_list_item_content)
				.getLayoutParams();
		arrowParams = (LayoutParams) findViewById(R.id.view_list_item_arrow)
				.getLayoutParams();
		// The arrow's right margin starts at 50 scaled width units; setArrowNorm narrows it to 30.
		arrowParams.rightMargin = UMApp.getInstance().settings.scaleWidth(50.0F);
	}

	public void setArrowNorm() {
		arrowParams.rightMargin = UMApp.getInstance().settings.scaleWidth(30.0F);
		invalidate();
	}

	public void setIndexPath(IndexSection indexSection) {
		try {
			String letter = indexSection.letter;
			// The "#" section, which holds the ranked funds, gets a fixed label; other letters are
			// upper-cased.
			if ("#".equals(letter)) {
				letter = "热门";
			} else {
				letter = indexSection.letter.toUpperCase();
			}
			TextView indexText = (TextView) findViewById(R.id.view_list_item_index_text);
			indexText.setText(letter);
			// 显示隐藏部分
			findViewById(R.id.view_list_item_index).setVisibility(View.VISIBLE);
			findViewById(R.id.view_list_item_good).setVisibility(View.GONE);

			contentParams.height = UMApp.getInstance().settings.scaleHeight(80.0F);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMoneyFund(KPMoneyFund moneyFund) {
		this.fund = moneyFund;
		// 显示隐藏部分
		findViewById(R.id.view_list_item_index).setVisibility(View.GONE);
		findViewById(R.id.view_list_item_good).setVisibility(View.VISIBLE);
		contentParams.height = UMApp.getInstance().settings.scaleHeight(136.0F);

		if (this.fund != null) {
			// A fund with an alias shows it in black; without one the alias line is hidden and the
			// name is drawn gray.
			if (!this.fund.alias.equals("")) {
				aliasText.setVisibility(View.VISIBLE);
				aliasText.setTextColor(getResources().getColor(
						R.color.MAIN_BLACK));
			} else {
				aliasText.setVisibility(View.GONE);
				nameText.setTextColor(getResources()
						.getColor(R.color.MAIN_GRAY));
			}
			// All three texts are set in both cases; a hidden alias view simply is not drawn.
			nameText.setText(this.fund.name);
			aliasText.setText(this.fund.alias);
			codeText.setText(this.fund.code);

		}
	}

}
