/*
 * Fetches the housing fund list for a keyword through ExtApiWrapper and turns the JSON reply into
 * KPHouseFund objects. requestAvailableHouseFund sends the query and reads the reply's status. A
 * negative status or unparsable text goes to onDataError. Status 0 with at least one object in
 * "data" goes to onDataReceived, and any other case goes to onDataEmpty. onDataReceived replaces
 * the shared dataArray before passing on to the base class.
 */
package cn.torvarex.wealths.housefund;

import android.app.Activity;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseFundDataProvider extends DataProvider{

	
	public HouseFundDataProvider(Activity ba) {
		super(ba);
		init();
	}
	
	private void init(){
        // The api field is set right after super. The request method casts it to ExtApiWrapper, so
        // it must stay that type.
        api = ExtApiWrapper.getInstance(activity);
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void loadMoreData() {
		
	}

	@Override
	public void onDataReceived(Object obj) {
		// A null or non-list object leaves dataArray unchanged but still reaches super below.
		if(obj != null && obj instanceof ArrayList){
			ArrayList<KPHouseFund> list = (ArrayList<KPHouseFund>) obj;
			if(dataArray == null)
				dataArray = new ArrayList<>();
			
			// Clearing first makes each response replace the list: 3 entries followed by 2 leaves
			// 2, not 5.
			dataArray.clear();
			for(int i = 0 ; i< list.size(); i++){
				dataArray.add(list.get(i));
			}
		}
		super.onDataReceived(obj);
	}
	
	
	/**
	 * The keyword is passed on as given, so it can be "" from the first load or null from an early
	 * pull-down.
	 */
	public void requestAvailableHouseFund(String keyword){
		((ExtApiWrapper)api).queryHouseFundListByWord(keyword, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onFinish() {
                // called when request is finished
                super.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                try {
                    // Malformed text makes the constructor throw JSONException, which the catch
                    // below handles. A successfully built object is never null.
                    JSONObject json = new JSONObject(content);
                    if(json != null){
                        UMResponse resp = new UMResponse();
                        resp.parseJson(json);
                        // Status picks the callback: -1 gives an error, 0 gives data or empty, and
                        // 2 gives empty.
                        if(resp.getStatus() >= 0){
                        	if(resp.getStatus() == 0){
                        		
                        		JSONArray arr = json.optJSONArray("data");
                        		// The list is only created on the first object entry, so a "data"
                        		// array of ["x", 5] ends with arts still null.
                        		ArrayList<KPHouseFund> arts = null;
                        		// When "data" is missing or holds no entries, the empty callback
                        		// fires.
                        		if(arr != null){
                        			for(int i = 0 ; i < arr.length() ;i++){
                        				// An entry that is not an object gives null and is skipped.
                        				JSONObject jj = arr.optJSONObject(i);
                        				if(jj != null){
                        					KPHouseFund art = new KPHouseFund();
                        					art.parseJson(jj);
                        					if(arts == null)
                        						arts = new ArrayList<KPHouseFund>();
                        					
                        					arts.add(art);
                        				}
                        			}
                        			
                        			if(arts != null)
                        				onDataReceived(arts);
                        			
                        			
                        		}
                        		// This covers a missing "data" key, an empty array, and an array
                        		// holding no objects.
                        		if(arts == null)
                        			onDataEmpty(resp);
                        		
                        	}else{
                        		onDataEmpty(resp);
                        	}
                        }else{
                            onDataError(resp);
                        }

                    }
                } catch (JSONException e) {
                	e.printStackTrace();
                    // A parse failure gets the data-error response, which is separate from the
                    // network-error response used in onFailure.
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
