/*
 * Dispatches BaseFragment's messages on the handler's thread. Code 1000 goes to refreshUI, 1001 to
 * onResponse with the UMResponse payload or null, 1002 to onError, and any other code to
 * onHandleMessage. After each message the fragment's loading flag is cleared.
 */
package cn.torvarex.framework;

import android.os.Handler;
import android.os.Message;

import cn.torvarex.modal.UMResponse;

class FragmentHandler extends Handler {
    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 ) {
            fragment.refreshUI();
        } else if (msg.what == 1001) {
            UMResponse response = null;
            if(msg.obj != null){
                response = (UMResponse)msg.obj;
            }
            fragment.onResponse(response);
        } else if (msg.what == 1002) {
            fragment.onError();
        } else {
            fragment.onHandleMessage(msg);
        }

        if(fragment.loading){
            fragment.loading = false;
        }

    }
}
