/*
 * Forwards the reply of the bill detail's pay request to BillDetailFragment. Success content goes
 * to handleResponse and failures go to onError, so all parsing and screen updates happen in the
 * fragment.
 */
package cn.torvarex.scene.bill;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Reply to the bill detail's paid switch (creadit/pay).
 */
class BillPayResultHandler extends AsyncHttpResponseHandler {
    final BillDetailFragment fragment;

    BillPayResultHandler(BillDetailFragment fragment) {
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
