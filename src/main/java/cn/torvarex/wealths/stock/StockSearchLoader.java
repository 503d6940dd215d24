/*
 * Presenter for stock search. It sends queryStocks requests through FinanceApi with the current
 * status and a count of 20. When a result is a list, it replaces dataList with that page before
 * passing the result on.
 */
package cn.torvarex.wealths.stock;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class StockSearchLoader extends FragmentPresenter {
    public StockSearchLoader(Activity activity) {
        super(activity);
        initApi();
    }

    private void initApi() {
        userSession = FinanceApi.getInstance(activity);
    }

    @Override
    public void sendResult(Object result) {
        // A list result is copied into dataList, which then holds only this page. Any other
        // result, including null, passes through unchanged. super.sendResult runs last, so it sees
        // the updated dataList.
        if (result != null) {
            if (result instanceof ArrayList) {
                ArrayList list = (ArrayList) result;
                if (dataList == null) {
                    dataList = new ArrayList();
                }
                dataList.clear();
                for (int i = 0; i < list.size(); i++) {
                    dataList.add(list.get(i));
                }
            }
        }
        super.sendResult(result);
    }

    /**
     * Each call creates a new handler bound to this loader. status must already be set, because
     * the request uses it.
     */
    public void search(String keyword) {
        FinanceApi api = (FinanceApi) userSession;
        api.queryStocks(keyword,
                status,
                20,
                new StockSearchResponseHandler(this));
    }
}
