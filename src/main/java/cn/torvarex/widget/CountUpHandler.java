/*
 * Handler that counts the widget's progress view up one step per message until counter passes
 * percent.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class CountUpHandler extends Handler {
    final DetailCreaditMailNewWidget widget;

    CountUpHandler(DetailCreaditMailNewWidget widget) {
        super();
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message message) {
        // Each message shows the current counter, increments it and schedules the next message.
        // Once counter exceeds percent, all pending messages are removed and the loop stops.
        if(this.widget.counter <= this.widget.percent) {
            this.widget.progressView.setCurrentCount(this.widget.counter++);
            this.widget.progressHandler.sendEmptyMessageDelayed(0, this.widget.percent / 100 * 20);
        } else {
            this.widget.progressHandler.removeCallbacksAndMessages(null);
        }

    }
}
