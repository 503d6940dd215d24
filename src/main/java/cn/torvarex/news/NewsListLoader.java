/*
 * Presenter that requests hot news pages through FinanceApi and keeps every page it receives in
 * the inherited dataList.
 */
package cn.torvarex.news;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class NewsListLoader extends FragmentPresenter {

	public NewsListLoader(Activity activity) {
		super(activity);
		// The API must exist before loadNews casts userSession and uses it.
		createApi();
	}

	private void createApi() {
		userSession = FinanceApi.getInstance(activity);
	}

	@Override
	public void sendResult(Object obj) {
		// Only ArrayList results are appended, so dataList grows across pages. Every result, list
		// or not, still goes on to the base class.
		if (obj != null) {
			if (obj instanceof ArrayList) {
				ArrayList tmpList = (ArrayList) obj;
				if (dataList == null)
					dataList = new ArrayList();
				for (int i = 0; i < tmpList.size(); i++) {
					dataList.add(tmpList.get(i));
				}
			}
		}
		super.sendResult(obj);
	}

	/**
	 * Replies arrive at NewsListResponseHandler, which calls back sendResult or one of the error
	 * methods.
	 */
	public void loadNews(String category, String time,int pageSize) {
		((FinanceApi) userSession).queryHotWinds(category, time,pageSize,
				new NewsListResponseHandler(this));
	}

}
