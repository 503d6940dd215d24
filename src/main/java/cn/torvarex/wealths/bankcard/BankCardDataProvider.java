/*
 * Fetches the list of available banks through ExtApiWrapper and passes the parsed KPCardBank
 * entries to the DataProvider base. requestAvailableBank starts the request. Its handler parses
 * the JSON into a UMResponse and, for status 0, turns the data array into KPCardBank objects. It
 * hands them to onDataReceived, which appends them to dataArray before the base class is told.
 * Negative statuses, JSON errors and network failures are reported through onDataError.
 */
package cn.torvarex.wealths.bankcard;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardDataProvider extends DataProvider {

	public BankCardDataProvider(Activity ba) {
		super(ba);
		init();
	}
	private void init(){
		// The api field holds the ExtApiWrapper instance, which requestAvailableBank casts back to
		// in order to call queryCardBankList.
		this.api = ExtApiWrapper.getInstance(activity);
	}

	
	@Override
	public void onDataReceived(Object obj) {
		// Entries are appended and never cleared, so repeated responses pile up; an object that is
		// not a list skips the copy but still reaches super.onDataReceived.
		if(obj!=null && obj instanceof ArrayList<?>){
			@SuppressWarnings("unchecked")
			ArrayList<KPCardBank> list = (ArrayList<KPCardBank>)obj;
			if(dataArray==null){
				dataArray = new ArrayList<>();
			}
			for(int i=0;i<list.size();i++)
				dataArray.add(list.get(i));
			
		}
		super.onDataReceived(obj);
	}
	
	@Override
	protected void loadData() {
		
	}

	@Override
	protected void loadMoreData() {
		
	}
	/*
	 * request Available bank card list
	 */
	public void requestAvailableBank(){
		((ExtApiWrapper)this.api).queryCardBankList(new AsyncHttpResponseHandler(){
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
					JSONObject  json = new JSONObject(content);
					
					if(json!=null){
						UMResponse  resp = new UMResponse();
						resp.parseJson(json);
						//not wrong!
						if(resp.getStatus()>=0){
							//success
							if(resp.getStatus()==0){
								// Only status 0 reads data; a positive status, a missing data
								// array or an array with no object entries ends without any
								// callback.
								JSONArray array = json.optJSONArray("data");
								ArrayList<KPCardBank>  arts=null;
								if(array!=null){
									for(int i=0;i<array.length();i++){
										JSONObject jj = (JSONObject)array.get(i);
										if(jj!=null){
											KPCardBank art = new KPCardBank();
											art.parseJson(jj);
											if(arts==null)
												arts = new ArrayList<KPCardBank>();
											arts.add(art);
										}
									}
									if(arts!=null){
										onDataReceived(arts);
									}
								}
							}
						}else{
							onDataError(resp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Content that cannot be parsed is reported with makeDataErrorResponse, while
					// transport failures below use makeNetErrorResponse.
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
