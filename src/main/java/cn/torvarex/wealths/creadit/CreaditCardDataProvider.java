/*
 * Loads the list of credit-card mail logins through ExtApiWrapper and hands it to the DataProvider
 * base class. queryCreditMailList parses the response and ends in onDataReceived, onDataEmpty or
 * onDataError. onDataReceived then copies the items into dataArray before passing them on to
 * super. loadData and loadMoreData do nothing, so queryCreditMailList is the only loading path
 * here.
 */
package cn.torvarex.wealths.creadit;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreaditCardDataProvider extends DataProvider {
	
	public CreaditCardDataProvider(Activity activity) {
		super(activity);
		
		init();
	}

	private void init() {
		
		// queryCreditMailList casts api to ExtApiWrapper, so the constructor sets it here before
		// any query.
		api = ExtApiWrapper.getInstance(activity);
		
	}

	@Override
	public void onDataReceived(Object obj) {
		if(obj!=null){
			if(obj instanceof ArrayList){
				@SuppressWarnings("unchecked")
				ArrayList<KPMailList> dataQuery = (ArrayList<KPMailList>) obj;
				if(dataArray==null){
					dataArray = new ArrayList<>();
				}
				// dataArray is cleared before copying, so each result replaces the previous list
				// rather than adding to it.
				dataArray.clear();
				for(int i=0;i<dataQuery.size();i++){
					dataArray.add(dataQuery.get(i));
				}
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
	
	public void queryCreditMailList(){
		((ExtApiWrapper)api).queryCreditMailLoginList(new AsyncHttpResponseHandler(){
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
					if(json!=null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						// A negative status is treated as an error, status 0 carries data, and a
						// positive status means no data.
						if(resp.getStatus()>=0){
							if(resp.getStatus()==0){
								
								JSONArray arr = json.optJSONArray("data");
								
								ArrayList<KPMailList> arts = null;
								
								// If data is missing or holds no objects, no callback is made for
								// that response.
								if(arr!=null){
									for(int i=0;i<arr.length();i++){
										JSONObject item = (JSONObject) arr.get(i);
										if(item!=null){
											KPMailList art = new KPMailList();
											art.parseJson(item);
											if(arts==null)
												arts = new ArrayList<KPMailList>();
											
											arts.add(art);
										}
									}
									
									if(arts!=null)
										onDataReceived(arts);
									return;
								}
								
							}else{ // 没有数据
								
								onDataEmpty(resp);
								
							}
						}else{//系统错误
							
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
