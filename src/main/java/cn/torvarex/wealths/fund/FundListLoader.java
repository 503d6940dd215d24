/*
 * Presenter for fund search: it uses FinanceApi as its session, runs paged queries, and keeps the
 * latest page in dataList for the fragment to read.
 */
package cn.torvarex.wealths.fund;

import android.app.Activity;

import java.util.ArrayList;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

public class FundListLoader extends FragmentPresenter {
    public FundListLoader(Activity activity) {
        super(activity);
        initService();
    }

    private void initService() {
        userSession = FinanceApi.getInstance(activity);
    }

    @Override
    public void sendResult(Object obj) {
        if (obj != null && (obj instanceof ArrayList)) {
            ArrayList arraylist = (ArrayList)obj;
            if (dataList == null)
                dataList = new ArrayList();
            dataList.clear();
            for (int i = 0; i < arraylist.size(); i++)
                dataList.add(arraylist.get(i));

        }
        super.sendResult(obj);
    }

    public void searchFunds(String keyword) {
        // status holds the paging offset; each page is 20 funds
        ((FinanceApi)userSession).queryFunds(keyword, status, 20, new FundListResponseHandler(this));
    }
}
