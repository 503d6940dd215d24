/*
 * Handles the server's reply to liking a list item: the body is parsed into a UMResponse and its
 * status picks the outcome.
 */
package cn.torvarex.news;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class LikeResponseHandler extends AsyncHttpResponseHandler {
	final NewsListFragment fragment;
	private final KPNews news;
	private final NewsItemView itemView;
	LikeResponseHandler(NewsListFragment fragment,KPNews news,NewsItemView itemView){
		this.fragment = fragment;	
		this.news=news;
		this.itemView=itemView;
	}
	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
	@Override
	public void onFinish() {
		super.onFinish();
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onSuccess(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			if(jsonObject!=null){
				UMResponse response = new UMResponse();
				response.parseJson(jsonObject);
				if(response.getStatus()==0){
					fragment.upvoteNews(news);
					itemView.showLikeHint();
				}else if(response.getStatus()==11){
					UMApp.getInstance().showToast("您已赞过");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
