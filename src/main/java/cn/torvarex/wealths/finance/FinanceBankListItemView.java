/*
 * One row of the bank list: it inflates its layout into itself and shows a bank's name, its count
 * followed by a fixed suffix, and a logo.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.util.ImageResourceLookup;

public class FinanceBankListItemView extends RelativeLayout {

	private KPFinanceBank bank;
	private ImageView logoImage;
	private TextView nameText;
	private TextView countText;
	private ImageView lineView;

	public FinanceBankListItemView(Context context) {
		super(context);
		initViews();
	}

	public FinanceBankListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater from = LayoutInflater.from(getContext());
		if (from != null) {
			// The layout must be inflated before the findViewById lookups below, which search
			// inside it.
			from.inflate(2130903108, this);
		}
		nameText = (TextView) this.findViewById(R.id.nameView);
		countText = (TextView) this.findViewById(R.id.countView);
		logoImage = (ImageView) this.findViewById(R.id.logoView);
		lineView = (ImageView)this.findViewById(R.id.splitView);
	}

	public void setBank(KPFinanceBank bank) {
		this.bank = bank;
		if (this.bank != null) {
			nameText.setText(this.bank.bank);
			
			countText.setText(this.bank.count+"支");
			
			// The icon file is looked up by bank name. When one is found it is loaded from the
			// app's assets through the shared image loader; otherwise a built-in drawable is
			// shown.
			String str = ImageResourceLookup.lookupIconFile(getContext(),
					this.bank.bank);
			if (!TextUtils.isEmpty(str)) {
				UMApp.getInstance().imageLoader
						.displayImage("assets://" + str, logoImage);
			} else {
				logoImage.setImageResource(2130837812);
			}
		}
	}
	
	/**
	 * GONE removes the line from the layout so it takes no space, unlike INVISIBLE.
	 */
	public void setShowLine(boolean show){
		this.lineView.setVisibility(show?View.VISIBLE:View.GONE);
	}

}
