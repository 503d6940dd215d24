/*
 * One row of the product search list: it inflates its layout into itself and shows a product's
 * name, its start date and due value joined by a space, and its rate with a percent sign.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPFinance;

public class FinanceListItemView extends RelativeLayout {
	

	private KPFinance finance;

	protected TextView nameText;
	protected TextView dateText;
	protected TextView rateText;

	public FinanceListItemView(Context context) {
		super(context);
		initViews();
	}

	public FinanceListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public FinanceListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater from = LayoutInflater.from(getContext());
		if (from != null) {
			// The three text views below are found by id inside this inflated layout, so the
			// inflate must come first.
			from.inflate(2130903148, this);
		}
		nameText = (TextView) this.findViewById(R.id.nameText);
		dateText = (TextView) this.findViewById(R.id.dateText);
		rateText = (TextView) this.findViewById(R.id.rateText);
	}

	public void setFinance(KPFinance finance) {
		this.finance = finance;
		if (this.finance != null) {
			nameText.setText(this.finance.name);
			// The values are joined by string concatenation, so a null field shows as the text
			// null.
			dateText.setText(this.finance.startDate+" "+this.finance.due);
			rateText.setText(this.finance.rate+"%");
		}
	}
}
