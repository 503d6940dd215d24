/*
 * Wraps the CommonApiWrapper calls used by the login screens. Each public method sends one
 * request, parses the response body into a UMResponse in an AsyncHttpResponseHandler, then reports
 * through onDataReceived or onDataError. A negative status returns the parsed response as the
 * error, malformed JSON gives makeDataErrorResponse, and a transport failure gives
 * makeNetErrorResponse. Successful results are a KPUser, a Boolean from the registration check, or
 * null from the SMS code request, and onDataReceived decides how each lands in the shared
 * dataArray.
 */
package cn.torvarex.scene.login;

import android.app.Activity;
import android.util.Log;

import cn.torvarex.api.CommonApiWrapper;
import cn.torvarex.framework.DataProvider;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataProvider extends DataProvider {

	/**
	 * Same value as the error code that queryIsRegistered treats as an unregistered number.
	 */
	public static final int KInvalidateMobile = 1001;

	public LoginDataProvider(Activity ba) {
		super(ba);
		init();
	}
	
	private void init(){
		// Every query later casts api back to CommonApiWrapper, so it must hold that type.
		api = CommonApiWrapper.getInstance(activity);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onDataReceived(Object obj) {
		// A KPUser is appended, so successive user results accumulate. A Boolean replaces the
		// whole list so index 0 holds the newest check. null is forwarded without touching the
		// list. Any other type is neither stored nor forwarded.
		if(obj != null){
			if(obj instanceof KPUser){
				if(dataArray == null)
					dataArray = new ArrayList<>();
				dataArray.add(obj);
				super.onDataReceived(obj);
			}else if(obj instanceof Boolean){
				if(dataArray==null){
					dataArray = new ArrayList<>();
				}
				dataArray.clear();
				dataArray.add(obj);
				super.onDataReceived(obj);
			}
		}else{
			super.onDataReceived(null);
		}
	}
	
	@Override
	protected void loadData() {
		
	}

	@Override
	protected void loadMoreData() {
		
	}
	
	public void queryGuestReg(String uid) {
		((CommonApiWrapper)api).guestReg(uid, new AsyncHttpResponseHandler(){
			
			@Override
			public void onSuccess(String response) {
				// Logs the raw body before parsing.
				Log.d("SAUSAGE", "response====="+response);
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							JSONObject dj = json.optJSONObject("data");
							// A missing data object still yields an empty KPUser rather than an
							// error.
							KPUser user = new KPUser();
							if(dj != null)
								user.parseJson(dj);
							onDataReceived(user);
						}else{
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

	public void queryIsRegistered(String mobile,String uid) {
		((CommonApiWrapper)api).checkMobile(mobile,uid, new AsyncHttpResponseHandler(){
			
			public void onStart() {
				super.onStart();
			};
			
			public void onFinish() {
				super.onFinish();
			};
			
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							// Only status 0 produces a result: error code 1001 means not
							// registered (false) and any other code means registered (true). A
							// positive status reports neither data nor an error.
							if(resp.getStatus()==0){
								if(resp.errorCode == 1001){ 
									onDataReceived(new Boolean(false));
								}else{
									onDataReceived(new Boolean(true));
								}
							}
						}else{
							// A negative status hands the parsed response, with its message, to
							// the error path.
							onDataError(resp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that is not valid JSON becomes a generic data error.
					onDataError(makeDataErrorResponse());
				}
				
			}
			
			@Override
			public void onFailure(Throwable error) {
				// Transport failures report a network error, whatever the throwable.
				onDataError(makeNetErrorResponse());
			}
		});
	}

	/**
	 * Parses like queryGuestReg; a successful login appends the user to dataArray.
	 */
	public void postLogin(String uid, String mobile, String pass) {
		((CommonApiWrapper)api).userLogin(uid, mobile, pass, new AsyncHttpResponseHandler(){
			
			public void onStart() {
				super.onStart();
			};
			
			public void onFinish() {
				super.onFinish();
			};
			
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							JSONObject dj = json.optJSONObject("data");
							KPUser user = new KPUser();
							if(dj != null)
								user.parseJson(dj);
							onDataReceived(user);
						}else{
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

	public void sendReqCode(String mobile) {
		((CommonApiWrapper)api).requestMobileCode(mobile, new AsyncHttpResponseHandler(){

			public void onStart() {
				super.onStart();
			};

			public void onFinish() {
				super.onFinish();
			};

			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							// Only the status matters here; success is reported as null data,
							// which leaves dataArray unchanged.
							onDataReceived(null);
						}else{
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

	public void resetPwd(String uid, String mobile, String code, String pwd) {
		((CommonApiWrapper)api).postResetPassword(uid, mobile, pwd, code,new AsyncHttpResponseHandler(){
			
			public void onStart() {
				super.onStart();
			};
			
			public void onFinish() {
				super.onFinish();
			};
			
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							JSONObject dj = json.optJSONObject("data");
							KPUser user = new KPUser();
							if(dj != null)
								user.parseJson(dj);
							onDataReceived(user);
						}else{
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

	/**
	 * Parses like postLogin; a missing data object still delivers an empty KPUser.
	 */
	public void registerUser(String uid, String mobile, String pwd,
			String code) {
		
		((CommonApiWrapper)api).postUserRegister(uid, mobile, pwd, code,new AsyncHttpResponseHandler(){
			
			public void onStart() {
				super.onStart();
			};
			
			public void onFinish() {
				super.onFinish();
			};
			
			public void onSuccess(String response) {
				try {
					JSONObject json = new JSONObject(response);
					if(json != null){
						UMResponse resp = new UMResponse();
						resp.parseJson(json);
						if(resp.getStatus() >= 0){
							JSONObject dj = json.optJSONObject("data");
							KPUser user = new KPUser();
							if(dj != null)
								user.parseJson(dj);
							onDataReceived(user);
						}else{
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
