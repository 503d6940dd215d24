/*
 * Fetches P2P platforms for a search key and feeds them into the shared DataProvider callbacks.
 * requestAvailableP2P sends the query through the ExtApiWrapper set as api at construction and
 * parses the reply into KPP2PPlatform objects. A parsed list goes to onDataReceived, which copies
 * it into dataArray before handing it on to the base class; other outcomes go to onDataEmpty or
 * onDataError. loadData and loadMoreData do nothing, so loading happens only through
 * requestAvailableP2P.
 */
package cn.torvarex.wealths.p2p;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class P2PDataProvider extends DataProvider {

	public P2PDataProvider(Activity activity) {
		super(activity);
		this.init();
	}

	private void init() {
		api = ExtApiWrapper.getInstance(activity);
	}

	@Override
	public void onDataReceived(Object obj) {

		// Only list payloads replace dataArray. Anything else, including null, leaves it unchanged
		// but is still passed to super.onDataReceived.
		if (obj != null && obj instanceof ArrayList<?>) {
			@SuppressWarnings("unchecked")
			ArrayList<KPP2PPlatform> list = (ArrayList<KPP2PPlatform>) obj;

			if (dataArray == null) {
				dataArray = new ArrayList<KPP2PPlatform>();
			}
			dataArray.clear();
			for (int i = 0; i < list.size(); i++) {
				dataArray.add(list.get(i));
			}
		}
		super.onDataReceived(obj);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void loadMoreData() {

	}

	public void requestAvailableP2P(String key) {
		((ExtApiWrapper) api).queryP2PList(key,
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
								// Status decides the branch: below 0 is an error carrying the
								// parsed response, 0 means data follows, and any positive value is
								// reported as empty with no response attached.
								if (resp.getStatus() >= 0) {
									if (resp.getStatus() == 0) {
										// it is success
										JSONArray arr = json
												.optJSONArray("data");
										if (arr != null) {
											ArrayList<KPP2PPlatform> arts = null;

											for (int i = 0; i < arr.length(); i++) {
												JSONObject jj = (JSONObject) arr
														.get(i);
												if (jj != null) {
													KPP2PPlatform art = new KPP2PPlatform();
													art.parseJson(jj);

													if (arts == null) {
														arts = new ArrayList<KPP2PPlatform>();
													}
													arts.add(art);
												}
											}
											// An empty or all-null data array is reported as
											// empty, so the loading state ends.
											if (arts != null) {
												onDataReceived(arts);
											} else {
												onDataEmpty(null);
											}
										}
									} else {
										onDataEmpty(null);
									}

								} else {
									onDataError(resp);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Content that is not valid JSON is reported as a data error, while a
							// transport failure in onFailure below is reported as a network error.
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
