/*
 * A detail panel for a bank card: setData fills the bank and update-time rows and then builds a
 * history list in container. A KPBankCardWealth supplies its own historys list. A
 * KPUserCreaditCardWealth triggers loadHistory(1), which reloads CreditCardStore and looks up
 * records by identify. Both paths rebuild container's rows, giving the first row a tag icon and
 * clearing the last row's icon margins. The wealth saved by setData is what loadHistory reads, so
 * loadHistory does nothing before setData.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.data.BankCardStore;
import cn.torvarex.data.CreditCardStore;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailBankCardWidget extends LinearLayout{

	private LinearLayout container;
	private KPWealth wealth;
	

	public DetailBankCardWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}
	
	public DetailBankCardWidget(Context context) {
		super(context);
		inflateView();
	}

	public DetailBankCardWidget(Context context, AttributeSet attrs, int defalutStyle) {
		super(context, attrs, defalutStyle);
		inflateView();
	}
	
	private void inflateView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.detail_bankcard_widget, this);
		}
	}
	
	private void addHistoryItems(ArrayList<JSONObject> histories) {
		// A null list leaves the container as it was; an empty list clears it.
		if (histories == null) return ;
		
		// container is looked up once and cached; loadHistory shares the same cache.
		if (container == null) {
			container = (LinearLayout)findViewById(R.id.container);
		}
		container.removeAllViews();
		
		for (int i = 0; i < histories.size(); i += 1) {
			JSONObject history = histories.get(i);
			DetailItemWidget item = new DetailItemWidget(getContext());
			// optString yields "" for a missing key, so a record with no money shows just "元".
			item.setData(history.optString("date"), history.optString("money")+"元","",false);
			container.addView(item);
			// With one row it gets both marks. Otherwise the first gets the tag and the last has
			// its margins cleared: for 3 rows, row 0 is tagged, row 1 is left as is, and row 2 is
			// cleared.
			if (histories.size() == 1) {
				item.showTagIcon().clearIconMargins();
			} else if (i == 0) {
				item.showTagIcon();
			} else if (i == histories.size() - 1) {
				item.clearIconMargins();
			}
		}
	}
	
	/**
	 * Returns before clearing when no wealth is set. A type other than 0 or 1 clears the container
	 * and adds nothing.
	 */
	public void loadHistory(int type) {// 0: card, 1: credit
		if (wealth == null) return ;
		if (container == null) {
			container = (LinearLayout)findViewById(R.id.container);
		}
		container.removeAllViews();
		
		ArrayList<JSONObject> historys = null;
		if (type == 0) { // 储蓄卡
			BankCardStore store = StoreProvider.getBankCardStore(this.getContext());
			// Clearing and reloading before each lookup means every call reads the store afresh.
			store.clear();
			store.load();
			// The cast requires the stored wealth to be a KPBankCardWealth for type 0, and
			// likewise a KPUserCreaditCardWealth for type 1.
			historys = store.findById(((KPBankCardWealth)wealth).identify);
		} else if (type == 1) { // 信用卡
			CreditCardStore store = StoreProvider.getCreditCardStore(this.getContext());
			store.clear();
			store.load();
			historys = store.findById(((KPUserCreaditCardWealth)wealth).identify);
		}
		
		if (historys == null) return ;
		for (int i = 0; i < historys.size(); i += 1) {
			JSONObject history = historys.get(i);
			DetailItemWidget item = new DetailItemWidget(getContext());
			// Store records use the "createtime" key, whereas addHistoryItems reads "date".
			item.setData(history.optString("createtime"), history.optString("money")+"元","",false);
			container.addView(item);
			if (historys.size() == 1) {
				item.showTagIcon().clearIconMargins();
			} else if (i == 0) {
				item.showTagIcon();
			} else if (i == historys.size() - 1) {
				item.clearIconMargins();
			}
		}
	}
	
	public void setData(KPWealth wealth) {
		TextView headTitle = (TextView)findViewById(R.id.head_title);
		DetailItemWidget bankItem = (DetailItemWidget)findViewById(R.id.bank_item);
		DetailItemWidget detailItem = (DetailItemWidget)findViewById(R.id.detail_item);
		bankItem.showTagIcon();
		detailItem.clearIconMargins();
		
		// The two type checks are independent. A wealth of neither type only gets the icon changes
		// above and leaves this.wealth unchanged.
		if (wealth instanceof KPBankCardWealth) {
			KPBankCardWealth card = (KPBankCardWealth)wealth;
			
			bankItem.setData("银行", card.bank.name, card.bank.name, false);
			detailItem.setData("余额更新时间", card.timestamp, "", false);
			
			this.wealth = card;
			
			addHistoryItems(card.historys);
		}
		
		if (wealth instanceof KPUserCreaditCardWealth) {
			KPUserCreaditCardWealth credit = (KPUserCreaditCardWealth)wealth;
			// Only the credit-card path changes the heading; for a savings card the layout's
			// heading stays.
			headTitle.setText("历史账单金额");
			
			bankItem.setData("银行", credit.bank, credit.bank, false);
			detailItem.setData("余额更新时间", credit.timestamp, "", false);
			
			this.wealth = credit;
			
			loadHistory(1);
		}
		
		
	}
	
}
