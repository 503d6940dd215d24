/*
 * Fetches two kinds of list through ExtApiWrapper: the available bank list, and the finance
 * products of one bank, 20 at a time from the inherited start offset. Each request first sets
 * feature, which onDataReceived reads to choose the element type and whether to replace or extend
 * dataArray, so only one request kind should be in flight at a time. Replies are parsed as a JSON
 * status object plus a "data" array and routed to onDataReceived, onDataEmpty or onDataError.
 */
package cn.torvarex.wealths.finance;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinanceDataProvider extends DataProvider {
	public static final int Feature_FinanceBank = 0;
	public static final int Feature_BankFinance = 1;

	/**
	 * Holds the kind of the last request made, not of the response being handled.
	 */
	public int feature = Feature_FinanceBank;

	public FinanceDataProvider(Activity ba) {
		super(ba);
		init();
	}

	private void init() {
		api = ExtApiWrapper.getInstance(activity);
	}

	@Override
	public void onDataReceived(Object obj) {
		// Bank lists are appended to any existing dataArray, while finance lists clear it first so
		// it holds only the latest page; anything that is not an ArrayList is not stored.
		if (obj != null) {
			if (obj instanceof ArrayList) {
				if (feature == Feature_FinanceBank) {
					ArrayList<KPFinanceBank> list = (ArrayList<KPFinanceBank>) obj;
					if (dataArray == null) {
						dataArray = new ArrayList<KPFinanceBank>();
					}
					for (int i = 0; i < list.size(); i++) {
						dataArray.add(list.get(i));
					}
				} else if (feature == Feature_BankFinance) {
					ArrayList<KPFinance> list = (ArrayList<KPFinance>) obj;

					if (dataArray == null) {
						dataArray = new ArrayList<KPFinance>();
					}
					dataArray.clear();
					for (int i = 0; i < list.size(); i++) {
						dataArray.add(list.get(i));
					}

				}
			}
		}
		// Runs in every case, including null or non-list input.
		super.onDataReceived(obj);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void loadMoreData() {

	}

	public void requestAvailableFinanceList() {
		feature = Feature_FinanceBank;

		((ExtApiWrapper) api).queryAvailableFinanceBankList(
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(String content) {

						try {
							JSONObject json = new JSONObject(content);

							if (json != null) {
								UMResponse resp = new UMResponse();
								resp.parseJson(json);
								// A negative status is an error; status 0 with a non-empty "data"
								// array is delivered; status 0 with a missing or empty array, or
								// any positive status, ends with no callback.
								if (resp.getStatus() >= 0) {
									if (resp.getStatus() == 0) {
										JSONArray arr = json
												.optJSONArray("data");
										ArrayList<KPFinanceBank> arts = null;
										if (arr != null) {
											for (int i = 0; i < arr.length(); i++) {
												JSONObject jj = (JSONObject) arr
														.get(i);
												if (jj != null) {
													KPFinanceBank art = new KPFinanceBank();
													art.parseJson(jj);
													if (arts == null) {
														arts = new ArrayList<KPFinanceBank>();
													}
													arts.add(art);
												}
											}

											if (arts != null) {
												onDataReceived(arts);
											}
										}
									}
								} else {
									onDataError(resp);
								}
							}
						} catch (JSONException e) {
							// Malformed JSON is reported as a data error, separate from the
							// network error built in onFailure.
							e.printStackTrace();
							onDataError(makeDataErrorResponse());
						}

					}

					@Override
					public void onFailure(Throwable error) {
						onDataError(makeNetErrorResponse());
					}
				});
	}

	public void reuqestBankFinanceList(String bank,String key) {
		feature = Feature_BankFinance;

		((ExtApiWrapper) api).queryBankFinanceList(bank, key, start, 20, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String content) {

				try {
					JSONObject json = new JSONObject(content);

					if (json != null) {
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if (resp.getStatus() >= 0) {
							if (resp.getStatus() == 0) {
								JSONArray arr = json.optJSONArray("data");
								ArrayList<KPFinance> arts = null;
								// A status 0 reply with no "data" array ends with no callback at
								// all.
								if (arr != null) {
									for (int i = 0; i < arr.length(); i++) {
										JSONObject jj = (JSONObject) arr
												.get(i);
										if (jj != null) {
											KPFinance art = new KPFinance();
											art.parseJson(jj);
											if (arts == null) {
												arts = new ArrayList<KPFinance>();
											}
											arts.add(art);
										}
									}

									// Zero parsed items is reported as having no data, so the
									// screen leaves its loading state.
									if (arts != null) {
										onDataReceived(arts);
									} else {
										onDataEmpty(resp);
									}
								}
							} else {
								// A positive status counts as no data here, while the bank request
								// ignores it.
								onDataEmpty(resp);
							}
						} else {
							onDataError(resp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onDataError(makeDataErrorResponse());
				}

			}

			@Override
			public void onFailure(Throwable error) {
				onDataError(makeNetErrorResponse());
			}
		});
	}

}
