/*
 * Shows the detail rows for a treasury holding: average daily interest, time held, payment method,
 * the total payable now, and a rules text. The constructors inflate the layout, and setData looks
 * up the rows, marks the first and last ones, and fills them only when it is given a
 * KPTreasuryWealth.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.R;

public class DetailTreasuryWidget extends LinearLayout {

	public DetailTreasuryWidget(Context context) {
		super(context);
		inflateLayout();
	}
	
	public DetailTreasuryWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}
	
	public DetailTreasuryWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.view_top_bank_des_treasury, this);
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ****::: API methods:::****
	// -----------------------------------------------------------------------------------------------------------------
	
	public void setData(KPWealth balance) {
		// Rows are looked up on each call rather than cached.
		DetailItemWidget itemDaySave = (DetailItemWidget)findViewById(R.id.des_treasury_item_day_save);
		DetailItemWidget itemRemain = (DetailItemWidget)findViewById(R.id.des_treasury_item_remain);
		DetailItemWidget itemPayway = (DetailItemWidget)findViewById(R.id.des_treasury_item_payway);
		DetailItemWidget itemNow = (DetailItemWidget)findViewById(R.id.des_treasury_item_now);
		TextView tvRules = (TextView)findViewById(R.id.des_treasury_rules);

		// The group's first row gets the tag icon and its last row has its icon margins cleared,
		// even when the input is not a treasury holding.
		itemDaySave.showTagIcon();
		itemNow.clearIconMargins();
		if (balance instanceof KPTreasuryWealth) {
			final KPTreasuryWealth wealth = (KPTreasuryWealth) balance;
			// averageDay() is shown with two decimals, so 3.456 becomes 3.46, followed by the yuan
			// unit.
			String day = String.format("%.2f", wealth.averageDay());
			itemDaySave.setData("日均利息(收益)", day+"元", "", false);
			//剩余存期
			String remainDay = wealth.remainDayString();
			itemRemain.setData("已存", remainDay, "", false);
			//付息方式
			itemPayway.setData("付息方式", wealth.treasury.payJson.optString("name"), "", false);
			//提示
			String noPrinciple = "本息共"+String.format("%.2f", wealth.total)+"元";
			// The total of principal and interest, formatted with two decimals.
			itemNow.setData("如现在支出", noPrinciple, "", false);
			//规则
			tvRules.setText(wealth.getRules());
		}
	}
}
