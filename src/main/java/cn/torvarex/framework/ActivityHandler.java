/*
 * Turns message codes into calls on the owning BaseActivity: 1000 calls onDataLoaded, 1001 passes
 * arg1 to handleEvent, and 1002 calls onDataFailed. After every message, including unknown codes,
 * the activity's busy flag is cleared.
 */
package cn.torvarex.framework;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
	
	final BaseActivity activity;
	
	ActivityHandler (BaseActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {

        int msgType = msg.what;        
        if(msgType == 1000){           // 数据加载完毕
        	activity.onDataLoaded();
        } else if(msgType == 1001){    // 某些事件的处理
        	int event = msg.arg1;
        	activity.handleEvent(event);
        } else if(msgType == 1002) {   // 加载失败
        	activity.onDataFailed();
        }
        
        // 清除页面busy标记
        if(activity.busy) {
        	activity.busy = false;
        }     
    }
}
