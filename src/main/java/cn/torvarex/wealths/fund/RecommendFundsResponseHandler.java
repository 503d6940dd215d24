/*
 * Thin callback for FundListFragment's hot-fund request; parsing and display stay in the fragment.
 */
package cn.torvarex.wealths.fund;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands the hot-fund reply to the fragment, which parses it; a failed request counts as no
 * recommendations.
 */
class RecommendFundsResponseHandler extends AsyncHttpResponseHandler {
    final FundListFragment fragment;

    RecommendFundsResponseHandler(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onSuccess(String s) {
        // The raw body is passed as it is, with no status check here.
        fragment.parseRecommendFunds(s);
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.onRecommendFailed();
    }
}
