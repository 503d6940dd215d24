/*
 * Parses the platform query response and routes it to the P2PPlatformList presenter. A negative
 * status goes back as the parsed response, status 0 with a non-empty data array goes to
 * sendResult, any other result goes to sendError, and network or JSON failures become the
 * presenter's generic error responses.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlatformResponseHandler extends AsyncHttpResponseHandler{
	final P2PPlatformList owner;

	PlatformResponseHandler(P2PPlatformList p2PPlatformList) {
		owner = p2PPlatformList;
	}

	@Override
	public void onFailure( Throwable error) {
		// Any HTTP failure is reported as the presenter's network error response.
		owner.sendResponse( owner.createNetworkErrorResponse());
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
	public void onSuccess(  String content ) {
		try {
			JSONObject subItem = new JSONObject(content);
			if (subItem != null) {
				UMResponse res = new UMResponse();
				res.parseJson(subItem);
				if (res.getStatus() >= 0) {
					if (res.getStatus() == 0) {
						JSONArray list = subItem.optJSONArray("data");
						if (list != null) {
							
							ArrayList dataList = null;
							
							// Entries that are not JSON objects are skipped.
							for (int i = 0; i < list.length(); i++) {
								
								JSONObject item = list.optJSONObject(i);
								if( item !=null){
									KPP2PPlatform  p2p = new KPP2PPlatform();
									p2p.parseJson(item);					
									
									if( dataList == null){
										dataList = new ArrayList();
									}
									
									dataList.add(p2p);
								}
							}
							
							// An empty data array is an error, like a missing one.
							if( dataList!=null){
								owner.sendResult( dataList );
							}else{
								owner.sendError(null);
							}
						} else {
							owner.sendError(null);
						}
					} else {
						// A positive status is treated as an error, the same as missing data.
						owner.sendError(null);
					}
				} else {
					// A negative status passes the server's response through unchanged, so the
					// fragment can show its message as a toast.
					owner.sendResponse(res);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Content that cannot be parsed as JSON becomes the presenter's format error response.
			owner.sendResponse( owner.createFormatErrorResponse() );
		}
	}
}
