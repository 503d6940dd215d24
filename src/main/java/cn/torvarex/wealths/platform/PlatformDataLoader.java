/*
 * Presenter that issues the four wealth queries through FinanceApi and keeps its own copy of the
 * last list result. Each query method records a page index from 1 to 4 before calling the API.
 * Each request gets a new PlatformLoadHandler, which parses the reply and calls back into
 * sendResult, sendError or sendResponse on this loader.
 */
package cn.torvarex.wealths.platform;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class PlatformDataLoader extends FragmentPresenter {
    public PlatformDataLoader(Activity context) {
        super(context);
        // userSession must be set here in the constructor, because every query method casts it to
        // FinanceApi.
        this.createApi();
    }

    private void createApi() {
        this.userSession = FinanceApi.getInstance(this.activity);
    }

    @Override
    public void sendResult(Object result) {
        // Only list results touch dataList, and they replace its contents rather than add to them:
        // a 3-item result after a 20-item one leaves 3 entries. Any other result leaves dataList
        // unchanged but is still forwarded to the base class.
        if(result != null && result instanceof ArrayList) {
            ArrayList list = (ArrayList)result;
            if(this.dataList == null) {
                this.dataList = new ArrayList();
            }

            this.dataList.clear();
            int i = 0;
            while(true) {
                if(i < list.size()) {
                    this.dataList.add(list.get(i));
                    ++i;
                    continue;
                }

                break;
            }
        }

        super.sendResult(result);
    }

    public void queryByCategory(String userId, int pageSize, String keyword) {
        this.pageIndex = 4;
        ((FinanceApi)this.userSession).queryWealthProducts(userId, this.status, pageSize, keyword, new PlatformLoadHandler(this));
    }

    /**
     * this.status is the loader's own status value, which PlatformListFragment grows by 20 per
     * loaded page and uses as an offset; the int parameter is where that fragment passes its page
     * size.
     */
    public void queryByPeriod(String userId, String platformid, String categoryid, int status, String keyword) {
        this.pageIndex = 3;
        ((FinanceApi)this.userSession).queryWealthCategory(userId, platformid, categoryid, this.status, status, keyword, new PlatformLoadHandler(this));
    }

    public void queryByPlatform(String userId, String keyword) {
        this.pageIndex = 1;
        ((FinanceApi)this.userSession).queryWealthPlatforms(userId, keyword, new PlatformLoadHandler(this));
    }

    public void queryByStatus(String userId, String platformid) {
        this.pageIndex = 2;
        ((FinanceApi)this.userSession).getWealthCategories(userId, platformid, new PlatformLoadHandler(this));
    }
}
