/*
 * On a tap, sends a reminder for the widget's borrowWealth under the signed-in user's id, and
 * hands the server's answer to a ReminderResponseHandler that holds this listener.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.AppState;

/**
 * Sends the borrower a repayment reminder (borrow/notice).
 */
class BorrowClickListener implements View.OnClickListener {
	final DetailBorrowWidget widget;

	BorrowClickListener(DetailBorrowWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View view) {
		String userId = AppState.getInstance(widget.getContext()).getUserId();
		AccountApi.getInstance(widget.getContext()).sendBorrowNotice(userId,
				widget.borrowWealth.identify, new ReminderResponseHandler(this));
	}
}
