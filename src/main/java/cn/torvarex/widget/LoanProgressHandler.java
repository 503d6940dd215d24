/*
 * Handler that steps the loan widget's progress view from offset up to progressPercent, one count
 * every 20 ms.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class LoanProgressHandler extends Handler {
    final DetailHouseLoanWidget widget;

    LoanProgressHandler(DetailHouseLoanWidget widget) {
        super();
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message message) {
        // Once past the target, offset goes back to 0 so a later run starts from zero, and pending
        // messages are cleared.
        if(this.widget.offset <= this.widget.progressPercent) {
            this.widget.progressView.setCurrentCount(this.widget.offset++);
            this.widget.refreshHandler.sendEmptyMessageDelayed(1, 20L);
        } else {
            this.widget.offset = 0;
            this.widget.refreshHandler.removeCallbacksAndMessages(null);
        }

    }
}
