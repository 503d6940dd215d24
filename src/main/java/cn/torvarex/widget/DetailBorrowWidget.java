/*
 * A detail panel for a loan record. setData fills a header row with the other party's name and a
 * date row with dueDate. It shows the done and reminder buttons only when the record is not a
 * borrow. Only the done button gets a click handler, a BorrowClickListener built with this widget.
 * The record passed in is kept in borrowWealth.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPWealth;

public class DetailBorrowWidget extends LinearLayout {

	
	/**
	 * Package-private; holds the last KPBorrowWealth given to setData.
	 */
	KPBorrowWealth borrowWealth;
	int borrowType = 1;
	
	public DetailBorrowWidget(Context context, AttributeSet attrs){
		super(context,attrs);
		inflateView();
	}
	
	public DetailBorrowWidget(Context context, AttributeSet attrs, int styleId){
		super(context,attrs,styleId);
		inflateView();
	}
	
	public DetailBorrowWidget(Context context) {
		super(context);
		inflateView();
	}
	
	private void inflateView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.detail_borrow_item, this);
		}
	}
	
	public void setData(KPWealth w) {
		DetailItemWidget header = (DetailItemWidget)findViewById(R.id.header);
		DetailItemWidget ddl_date = (DetailItemWidget)findViewById(R.id.ddl_date);
		header.showTagIcon();
		ddl_date.clearIconMargins();
		
		Button doneButton = (Button)findViewById(R.id.btn_done_remind);
		TextView sendReminderBtn = (TextView)findViewById(R.id.btn_send_remind);
		
		// Any other wealth type only gets the icon changes above and leaves the buttons and
		// borrowWealth untouched.
		if (w instanceof KPBorrowWealth) {
			KPBorrowWealth borrow = (KPBorrowWealth)w;
			borrowWealth = borrow;
			// isBorrow true labels the name "债主" (creditor) and hides both buttons. Both branches
			// show dueDate under the label "记录时间".
			if (borrow.isBorrow) {
				header.setData("债主", borrow.username, "", false);
				ddl_date.setData("记录时间", borrow.dueDate, "", false);
				
				doneButton.setVisibility(View.GONE);
				sendReminderBtn.setVisibility(View.GONE);
			} else {
					
				header.setData("借款人", borrow.username, "", false);
				ddl_date.setData("记录时间", borrow.dueDate, "",false);
				
				doneButton.setVisibility(View.VISIBLE);
				sendReminderBtn.setVisibility(View.VISIBLE);
				
				// A new listener is attached on each such call. The borrow branch does not remove
				// it but hides the button.
				doneButton.setOnClickListener(new BorrowClickListener(this));
			}
		}
	}
	
}
