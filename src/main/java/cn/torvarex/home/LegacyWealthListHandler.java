/*
 * Turns the body of one HTTP reply into either a status response or a one-item result for a
 * PagedListLoader. onSuccess parses the body into a UMResponse, and a non-zero status is handed
 * back through sendResponse. At status 0 it reads the "data" object, chooses a model class from
 * its integer "type", fills it with parseJson and passes a list holding just that model to
 * sendResult. Transport failures and bodies that are not a JSON object are reported through
 * sendResponse, using error responses built by the loader itself.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LegacyWealthListHandler extends AsyncHttpResponseHandler {

	/**
	 * Loader that receives every outcome of this request; it is set once by the constructor and
	 * never replaced.
	 */
	final PagedListLoader callback;

	LegacyWealthListHandler(PagedListLoader owner) {
		callback = owner;
	}

	@Override
	public void onFailure(Throwable e) {
		callback.sendResponse(callback.createNetworkErrorResponse());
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
			// Throws JSONException when the body is not a JSON object, and the catch at the end
			// turns that into a format-error response.
			JSONObject json = new JSONObject(content);
			if (json == null) {
				return;
			}

			UMResponse postResult = new UMResponse();
			postResult.parseJson(json);
			// Any non-zero status is forwarded to the loader as a response.
			if (postResult.getStatus() != 0) {
				callback.sendResponse(postResult);
				return;
			} else if (postResult.getStatus() == 0) {
				// optJSONObject yields null when "data" is absent or is not an object, for example
				// an array; then no case runs and nothing at all is sent to the loader.
				JSONObject getData = json.optJSONObject("data");
				ArrayList<Object> data = null;
				if (getData != null) {
					// optInt yields 0 when "type" is missing or not numeric, and 0 matches no
					// case, so it falls to default.
					int type = getData.optInt("type");
					switch (type) {
					// Each case builds one model from the same "data" object; for example
					// {"status":0,"data":{"type":2}} produces a list of size 1 holding a
					// KPFundWealth.
					case 2: {
						KPFundWealth wealth = new KPFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 1: {
						KPMoneyFundWealth wealth = new KPMoneyFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 5: {
						KPFinanceWealth wealth = new KPFinanceWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 6: {
						KPBorrowWealth wealth = new KPBorrowWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 4: {
						KPFixedDepositWealth wealth = new KPFixedDepositWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 12: {
						KPUserBankCardWealth wealth = new KPUserBankCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					// Types 7 and 8 both map to KPCreaditWealth.
					case 7:
					case 8: {
						KPCreaditWealth wealth = new KPCreaditWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}

					case 15: {
						KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 9: {
						KPStockWealth wealth = new KPStockWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 3: {
						KPTreasuryWealth wealth = new KPTreasuryWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 10: {
						KPBankCardWealth wealth = new KPBankCardWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 11: {
						KPCustomWealth wealth = new KPCustomWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 13: {
						KPP2PWealth wealth = new KPP2PWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					case 14: {
						KPHouseFundWealth wealth = new KPHouseFundWealth();
						wealth.parseJson(getData);
						data = null;
						if (data == null) {
							data = new ArrayList<Object>();
							data.add(wealth);
						} else {
							data.add(wealth);
						}
						break;
					}
					// Any other type, 16 included, leaves data null, so the reply ends without any
					// callback to the loader.
					default:
						break;
					}
				}
				// Only a recognised type reaches sendResult, and then always with exactly one
				// element.
				if (data != null) {
					callback.sendResult(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Format errors are reported like any other failed response, so sendResponse is the
			// one path the loader sees for every failure.
			callback.sendResponse(callback.createFormatErrorResponse());
		}
	}
}
