/*
 * Callback for HouseLoanFragment's rate request; only success is overridden, so this class does
 * not handle failures.
 */
package cn.torvarex.wealths.loan;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands the house-loan rates reply to the fragment, which caches it.
 */
class RateResponseHandler extends AsyncHttpResponseHandler {
    final HouseLoanFragment fragment;

    RateResponseHandler(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        fragment.saveRates(content);
    }
}
