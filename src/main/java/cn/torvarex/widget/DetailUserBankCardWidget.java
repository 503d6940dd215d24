/*
 * Shows a user-entered bank balance: a bank name row, a record-time row and one row per saved
 * balance record for the holding. setData stores the KPUserBankCardWealth and then calls
 * refreshBankCards, which rebuilds the record list from the UserBankStore. refreshBankCards can
 * also be called on its own later, and it does nothing until a wealth has been stored.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.UserBankStore;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;

import org.json.JSONObject;
import cn.torvarex.R;

public class DetailUserBankCardWidget extends LinearLayout {

	/**
	 * The last holding passed to setData; refreshBankCards uses its identify to select records.
	 */
	private KPUserBankCardWealth wealth;
	/**
	 * Found on the first refresh and reused after that.
	 */
	private LinearLayout cardContainer;
	
	public DetailUserBankCardWidget(Context context) {
		super(context);
		inflateLayout();
	}
	
	public DetailUserBankCardWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}
	
	public DetailUserBankCardWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.view_top_bank_detail_user_bank, this);
		}
	}

	public void refreshBankCards() {
		if(wealth == null) {
			return;
		}
		if (cardContainer == null) {
			cardContainer = (LinearLayout)findViewById(R.id.bank_info_card_container);
		}
		// Old rows are removed first, so repeated refreshes do not stack duplicates.
		cardContainer.removeAllViews();

		UserBankStore handle = StoreProvider.getUserBankStore(getContext());
		// The store is cleared and loaded again before every lookup, rather than reusing what it
		// already held.
		handle.clear();
		handle.load();
		// A null result leaves the container empty.
		ArrayList<JSONObject> list = handle.findById(wealth.identify);
		
		if (list != null) {
			for (int i=0; i<list.size(); i++) {
				JSONObject json = list.get(i);
				DetailItemWidget itemWidget = new DetailItemWidget(getContext());
				itemWidget.setData(json.optString("createtime"), json.optString("money")+"元", "", false);
				cardContainer.addView(itemWidget);

				// A single record gets both calls. With more records, the first gets the tag icon,
				// the last has its margins cleared, and the rows in between get neither.
				if(list.size()==1) {
					itemWidget.showTagIcon().clearIconMargins();
				}else if(i==0){
					itemWidget.showTagIcon();
				}else if(i==list.size()-1){
					itemWidget.clearIconMargins();
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------------------------------
	// ****::: API methods:::****
	// -----------------------------------------------------------------------------------------------------------------
	
	public void setData(KPWealth balance) {
		DetailItemWidget itemBankName = (DetailItemWidget)findViewById(R.id.bank_info_item_bank_name);
		DetailItemWidget itemUpdateTime = (DetailItemWidget)findViewById(R.id.bank_info_item_update_time);

		itemBankName.showTagIcon();
		itemUpdateTime.clearIconMargins();
		if (balance instanceof KPUserBankCardWealth) {
			final KPUserBankCardWealth wealth = (KPUserBankCardWealth) balance;
			this.wealth = wealth;

			// The bank name is passed as both the second and third argument. The time row below
			// keeps only the first ten characters of timestamp, so timestamp must be at least that
			// long.
			itemBankName.setData("银行", wealth.bank, wealth.bank, false);
			//更新时间
			itemUpdateTime.setData("余额记录时间", wealth.timestamp.substring(0, 10), "", false);
		}
		// Runs for any input type; for a non-bank input it redraws the records of the previously
		// stored holding, if there is one.
		refreshBankCards();
	}
}
