/*
 * Presenter that issues record requests through AccountApi and keeps the latest list result. Each
 * request method first stores a mode number in pageIndex and then starts the call with a handler
 * built on this loader. sendResult later reads pageIndex to decide what to do with the result.
 * Because pageIndex is a single shared field, a result is handled according to whichever request
 * was started last.
 */
package cn.torvarex.home;

import android.app.Activity;

import java.util.ArrayList;

import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.FragmentPresenter;

public class PagedListLoader extends FragmentPresenter {

	public PagedListLoader(Activity page) {
		super(page);
		// userSession must be set here, because every request method casts it to AccountApi.
		initRequestClient();
	}

	private void initRequestClient() {
		userSession = AccountApi.getInstance(activity);
	}

	@Override
	public void sendResult(Object response) {
		// Modes 1, 4 and 5 replace dataList with the items of an ArrayList result and then pass
		// the result up, while mode 2 and any other value drop it. For example, a three-item list
		// in mode 4 leaves dataList with exactly those three items. A non-list result leaves
		// dataList unchanged but is still passed up.
		if (pageIndex == 1) {
			// refresh first page list
			if (response != null && response instanceof ArrayList<?>) {
				ArrayList<?> firstPage = (ArrayList<?>) response;
				if (dataList == null) {
					dataList = new ArrayList<Object>();
				}
				dataList.clear();
				for (int i = 0; i < firstPage.size(); ++i) {
					dataList.add(firstPage.get(i));
				}
			}
			super.sendResult(response);
		} else if (pageIndex == 2) {
			// no result is delivered for this request type
		} else if (pageIndex == 5) {
			if (response != null && response instanceof ArrayList<?>) {
				ArrayList<?> firstPage = (ArrayList<?>) response;
				if (dataList == null) {
					dataList = new ArrayList<Object>();
				}
				dataList.clear();
				for (int i = 0; i < firstPage.size(); ++i) {
					dataList.add(firstPage.get(i));
				}
			}
			super.sendResult(response);
		} else if (pageIndex == 4) {
			if (response != null && response instanceof ArrayList<?>) {
				ArrayList<?> firstPage = (ArrayList<?>) response;
				if (dataList == null) {
					dataList = new ArrayList<Object>();
				}
				dataList.clear();
				for (int i = 0; i < firstPage.size(); ++i) {
					dataList.add(firstPage.get(i));
				}
			}
			super.sendResult(response);
		}
	}

	public void loadPageOne(String page, String sort, String filter) {
		pageIndex = 1;
		AccountApi api = (AccountApi) userSession;

		// Arguments reach listRecords in the order page, filter, sort, which is not this method's
		// parameter order.
		api.listRecords(page, filter, sort, new WealthListCacheHandler(this));
	}

	public void loadFiltered(String page, String filter, String ctype,
			String etime) {
		pageIndex = 4;
		AccountApi orderApi = (AccountApi) userSession;

		orderApi.updateRecord(page, filter, ctype, etime,
				new LegacyWealthListHandler(this));
	}

	public void loadFilteredRange(String page, String filter, String ctype,
			String etime, String sort) {
		pageIndex = 4;
		AccountApi api = (AccountApi) userSession;
		api.updateRecord(page, filter, ctype, etime, sort,
				new AllWealthResponseHandler(this));
	}

	public void fetchByCode(String page, String code, String limit) {
		pageIndex = 2;
		AccountApi api = (AccountApi) userSession;
		api.deleteRecord(page, code, limit, new ResetFlagResponseHandler(this));
	}

	public void removeItem(String page, String code, String name, String bank) {
		pageIndex = 5;
		AccountApi api = (AccountApi) userSession;
		api.checkHouseFundAccount(page, code, name, bank,
				new HouseFundResponseHandler(this));
	}

	public void fetchTertiary(String page, String code, String limit) {
		pageIndex = 5;
		AccountApi api = (AccountApi) userSession;
		api.getRecord(page, code, limit, new SingleWealthListHandler(this));
	}

	public void deleteItem(String page, String code, String username,
			String bank) {
		pageIndex = 5;
		AccountApi api = (AccountApi) userSession;
		api.checkBankAccount(page, code, username, bank,
				new BankCardResponseHandler(this));
	}
}
