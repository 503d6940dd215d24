/*
 * Fetches a page of articles through the ExtApiWrapper held in the inherited api field, turns the
 * JSON reply into KPArticle objects and appends them to the inherited dataArray before handing
 * them on to the base DataProvider. A bad reply status or a parse failure is reported through
 * onDataError, and a network failure through onDataError with a network error response. loadData
 * and loadMoreData do nothing, so requestAllArticles is the only method here that starts a
 * request.
 */
package cn.torvarex.articles;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPArticle;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDataProvider extends DataProvider {

	public ArticleDataProvider( Activity activity) {
		super(activity);
		init();
	}

	private void init() {
		// The api field is typed by the base class, and requestAllArticles casts it back to
		// ExtApiWrapper, so it must keep holding that type.
		this.api = ExtApiWrapper.getInstance(activity);
	}


	@Override
	protected void loadMoreData() {

	}

	@Override
	protected void loadData() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDataReceived(Object obj) {
		// Items accumulate: each call appends to dataArray rather than replacing it. The base
		// handler is still called when obj is null or not a list.
		if (obj != null && obj instanceof ArrayList<?>) {
			ArrayList<KPArticle> array = (ArrayList<KPArticle>) obj;
			if (dataArray == null) {
				dataArray = new ArrayList<KPArticle>();
			}
			for (int i = 0; i < array.size(); i++) {
				dataArray.add(array.get(i));
			}
		}
		super.onDataReceived(obj);
	}

	public void requestAllArticles(String lasttime,int start, int page) {

		((ExtApiWrapper) api).getArticles(lasttime,start,page, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if (json != null) {
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						// A negative status goes to onDataError. Status 0 with a data array parses
						// articles. A positive status, or status 0 with no data array, ends with
						// no callback at all.
						if (resp.getStatus() >= 0) {
							if (resp.getStatus() == 0) {
								JSONArray jsonArray = json.optJSONArray("data");
								ArrayList<KPArticle> articles = null;
								if(jsonArray != null){
									for(int i =0;i<jsonArray.length();i++){
										JSONObject obj = (JSONObject) jsonArray.get(i);
										if(obj != null){
											KPArticle article = new KPArticle();
											article.parseJson(obj);
											if(articles == null){
												articles = new ArrayList<KPArticle>();
											}
											articles.add(article);
										}
									}
									// An empty data array leaves articles null, so no
									// onDataReceived call is made for it.
									if (articles != null) {
										ArticleDataProvider.this.onDataReceived(articles);
									}
									return;
								}
							}
						} else {
							ArticleDataProvider.this.onDataError(resp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON is reported as a data error, which is separate from the
					// network error sent from onFailure.
					ArticleDataProvider.this.onDataError(ArticleDataProvider.this.makeDataErrorResponse());
				}
			}


			@Override
			public void onFailure(Throwable error) {
				ArticleDataProvider.this.onDataError(ArticleDataProvider.this.makeNetErrorResponse());
			}

		});
	}

}
