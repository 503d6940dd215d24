/*
 * Presenter that fetches the supported-bank list through FinanceApi and keeps the list results in
 * dataList, which BankCardListFragment reads in refreshUI.
 */
package cn.torvarex.wealths.bankcard;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class BankCardLoader extends FragmentPresenter {
    public BankCardLoader(Activity context) {
        super(context);
        createLoader();
    }

    private void createLoader() {
        userSession = FinanceApi.getInstance(activity);
    }


    @Override
    public void sendResult(Object result){
        // Each ArrayList result is appended to dataList, which is created on first use, before the
        // base sendResult runs. Null and non-list results are passed on without being stored.
        if (result != null && result instanceof ArrayList){
            ArrayList additions = (ArrayList)result;
            if (dataList == null){
                dataList = new ArrayList();
            }
            for(int i=0; i< additions.size(); i++){
                dataList.add(additions.get(i));
            }
        }
        super.sendResult(result);
    }

    public void loadBanks(){
        ((FinanceApi)userSession).getBankCardList(new BankListResponseHandler(this));
    }
}
