/*
 * Forwards the reply of the repay screen's pay request to CreditRepayFragment. Success content
 * goes to handleResponse and failures go to onError, so all parsing and screen updates happen in
 * the fragment.
 */
package cn.torvarex.scene.bill;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Reply to the repay screen's paid switch (creadit/pay).
 */
class PayResultHandler extends AsyncHttpResponseHandler {
    final CreditRepayFragment fragment;

    PayResultHandler(CreditRepayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        fragment.handleResponse(content);
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.onError(error);
    }
}
