/*
 * Turns the mail list reply into calls on MailListLoader. A network failure and malformed JSON
 * both become result objects built by the loader's factory methods.
 */
package cn.torvarex.wealths.mail;

import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MailListResponseHandler extends AsyncHttpResponseHandler {
	final MailListLoader owner;

	MailListResponseHandler(MailListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Throwable error) {
		owner.sendResult(owner.createNetworkErrorResponse());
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
	public void onSuccess(String data) {
		try {
			JSONObject json = new JSONObject(data);
			if (json != null) {
				UMResponse basicRes = new UMResponse();
				basicRes.parseJson(json);
				// A status below 0 goes to sendResponse. A status above 0, or 0 without a "data"
				// array, goes to sendError. A status of 0 with an array parses each object into a
				// KPMailList.
				if (basicRes.getStatus() >= 0) {
					if (basicRes.getStatus() == 0) {
						ArrayList resultList = null;
						JSONArray array = json.optJSONArray("data");
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonMail = (JSONObject) array
										.get(i);
								if (jsonMail != null) {
									KPMailList mail = new KPMailList();
									mail.parseJson(jsonMail);
									if (resultList == null) {
										resultList = new ArrayList();
									}
									resultList.add(mail);
								}
							}
							// An empty "data" array leaves resultList null, so no result is sent
							// for it.
							if (resultList != null) {
								owner.sendResult(resultList);
							}
						} else {
							owner.sendError(basicRes);
						}
					} else {
						owner.sendError(basicRes);
					}
				} else {
					owner.sendResponse(basicRes);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The format error goes through sendResult, not sendError, as the network error does
			// in onFailure.
			owner.sendResult(owner.createFormatErrorResponse());
		}
	}
}
