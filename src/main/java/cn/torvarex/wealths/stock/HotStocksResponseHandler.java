/*
 * Callback that StockSearchFragment creates for its hot-stock query; it holds no state besides the
 * fragment.
 */
package cn.torvarex.wealths.stock;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Hands the hot-stock reply to the fragment, which parses it; a failed request shows no hot
 * stocks.
 */
class HotStocksResponseHandler extends AsyncHttpResponseHandler {
    final StockSearchFragment fragment;

    HotStocksResponseHandler(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.parseHotStocks(response);
    }

    @Override
    public void onFailure(Throwable error) {
        // The error itself is dropped, and no message is shown here.
        fragment.showNoData();
    }
}
