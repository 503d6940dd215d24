/*
 * Fetches, updates and deletes a user's wealth items through WealthApiWrapper and turns the JSON
 * replies into typed KPWealth objects. Each request method records the operation it starts in the
 * inherited target field, then sends an asynchronous call. The call's handler parses the reply
 * with UMResponse, maps each item's numeric "type" to a KPWealth subclass, and passes the
 * resulting list to onDataReceived or an error response to onDataError. onDataReceived reads
 * target to decide whether to replace dataArray with the delivered list before it forwards the
 * result to the base class. Some paths also record bank card, user bank, house fund and credit
 * card amounts in caches obtained from CacheFactory.
 */
package cn.torvarex.home;

import android.app.Activity;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.cache.BankCardCache;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.CreaditCardCache;
import cn.torvarex.cache.HouseFundCache;
import cn.torvarex.cache.UserBankCache;
import cn.torvarex.framework.DataProvider;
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
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DataProvider, which supplies the activity, api, target and dataArray members used here,
 * along with the base onDataReceived, onDataError and the error-response helpers.
 */
public class WealthDataProvider extends DataProvider {

	public static final int TARGET_FETCHWEALTH = 1;
	public static final int TARGET_DELETEWEALTH = 2;
	public static final int TARGET_ADDWEALTH = 3;
	public static final int TARGET_UPDATEWEALTH = 4;
	public static final int TARGET_LOADWEALTH = 5;

	/**
	 * Calls init after the base constructor so that api is set before any request method casts it
	 * to WealthApiWrapper.
	 */
	public WealthDataProvider(Activity activity) {
		super(activity);
		init();
	}

	private void init() {
		// Every request method casts api to WealthApiWrapper, so this field must keep holding a
		// wrapper of that type.
		api = WealthApiWrapper.getInstance(activity);
	}

	@Override
	public void onDataReceived(Object result) {
		if (this.target == TARGET_FETCHWEALTH) {
			// The instanceof test also rejects null. The cast is unchecked, so the elements are
			// not verified to be KPWealth; any non-list result leaves dataArray as it was.
			if (result != null && result instanceof ArrayList) {
				ArrayList<KPWealth> temp = (ArrayList<KPWealth>) result;
				if (dataArray == null) {
					dataArray = new ArrayList<KPWealth>();
				}
				// Cleared and refilled rather than reassigned, so any holder of this same list
				// sees the new contents. A reply of two items leaves dataArray with exactly those
				// two.
				dataArray.clear();
				for (int idx = 0; idx < temp.size(); idx++) {
					dataArray.add(temp.get(idx));
				}
			}
			super.onDataReceived(result);
		} else if (this.target == TARGET_DELETEWEALTH) {
			// Delete replies deliver null, so there is nothing to copy and dataArray keeps its
			// previous items.
			super.onDataReceived(result);
		} else if (this.target == TARGET_LOADWEALTH) {
			// Same copy as the fetch branch. Single-item fetches, house fund loads and bank card
			// loads all arrive here as a one-element list.
			if (result != null && result instanceof ArrayList) {
				ArrayList<KPWealth> temp = (ArrayList<KPWealth>) result;
				if (dataArray == null) {
					dataArray = new ArrayList<KPWealth>();
				}
				dataArray.clear();
				for (int idx = 0; idx < temp.size(); idx++) {
					dataArray.add(temp.get(idx));
				}
			}
			super.onDataReceived(result);
		} else if (this.target == TARGET_UPDATEWEALTH) {
			// Update replies also arrive as a one-element list, so dataArray is left holding only
			// the updated item.
			if (result != null && result instanceof ArrayList) {
				ArrayList<KPWealth> temp = (ArrayList<KPWealth>) result;
				if (dataArray == null) {
					dataArray = new ArrayList<KPWealth>();
				}
				dataArray.clear();
				for (int idx = 0; idx < temp.size(); idx++) {
					dataArray.add(temp.get(idx));
				}
			}
			super.onDataReceived(result);
		}
	}

	/**
	 * Loads the whole wealth list. A reply status below 0 goes to onDataError with the parsed
	 * UMResponse, and status 0 with a "data" array is decoded item by item. A status above 0, or
	 * status 0 without a "data" array, reaches neither callback. An HTTP failure reports
	 * makeNetErrorResponse and malformed JSON reports makeDataErrorResponse.
	 */
	public void requestUserWealthList(String userid, String appuniquekey,
			String appversion) {
		this.target = WealthDataProvider.TARGET_FETCHWEALTH;
		((WealthApiWrapper) api).fetchUserWealthList(userid, appversion,
				appuniquekey, new AsyncHttpResponseHandler() {

					// onStart and onFinish only defer to the library's default handling.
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
							// A non-JSON body throws JSONException, which is caught below. A
							// successfully built JSONObject is never null, so the following check
							// always passes.
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								// Only getStatus of the parsed response is used to branch. The
								// same response object is what onDataError receives on a negative
								// status.
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										JSONArray jsonArr = remoteObj
												.optJSONArray("data");
										if (jsonArr != null) {
											// Stays null until the first item of a recognized
											// type. This lets the check after the loop tell
											// "nothing recognized" apart from an empty reply.
											ArrayList<KPWealth> data = null;
											for (int idx = 0; idx < jsonArr
													.length(); idx++) {
												JSONObject tempObj = (JSONObject) jsonArr
														.get(idx);
												// optInt returns 0 when "type" is missing or not
												// numeric, so such an item falls to the default case
												// and is dropped.
												int type = tempObj
														.optInt("type");
												if (tempObj != null) {
													switch (type) {
													// Types 1 to 15 each select a KPWealth subclass that
													// fills itself from the item's JSON. The same
													// mapping appears in requestFetchWealth and
													// requestUpdateWealth, so a new type has to be added
													// to all three switches.
													case 1:
														KPMoneyFundWealth kpw = new KPMoneyFundWealth();
														kpw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kpw);
														break;
													case 2:
														KPFundWealth kfw = new KPFundWealth();
														kfw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kfw);
														break;
													case 3:
														KPTreasuryWealth ktw = new KPTreasuryWealth();
														ktw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(ktw);
														break;
													case 4:
														KPFixedDepositWealth kfd = new KPFixedDepositWealth();
														kfd.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kfd);
														break;
													case 5:
														KPFinanceWealth kfin = new KPFinanceWealth();
														kfin.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kfin);
														break;
													case 6:
														KPBorrowWealth kbw = new KPBorrowWealth();
														kbw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kbw);
														break;
													// Types 7 and 8 both decode as KPCreaditWealth, so
													// one item of each becomes two KPCreaditWealth
													// entries.
													case 7:
													case 8:
														KPCreaditWealth kcwHouse = new KPCreaditWealth();
														kcwHouse
																.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kcwHouse);
														break;
													case 9:
														KPStockWealth ksw = new KPStockWealth();
														ksw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(ksw);
														break;
													case 10:
														KPBankCardWealth bw = new KPBankCardWealth();
														bw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(bw);
														// This cache is reset with clearAll and then load
														// before it is queried. The type 12 and type 15
														// branches below query their caches without either
														// step.
														BankCardCache bankCardCache = CacheFactory
																.CreateBankCardCache(activity);
														bankCardCache.clearAll();
														bankCardCache.load();
														ArrayList<JSONObject> items = bankCardCache
																.getHistroyBankCardById(bw.identify);
														// An entry is created only when the cache has no
														// history for this identify, so a card already
														// present gets no new entry from this list. money is
														// turned into a string by concatenation before it is
														// stored.
														if (items == null
																|| items.size() <= 0) {
															bankCardCache
																	.createItem(
																			bw.identify,
																			bw.money
																					+ "");
															// save is called only when an item was created, so
															// an unchanged cache is not written.
															bankCardCache
																	.save();
														}
														break;
													case 11:
														KPCustomWealth kcw = new KPCustomWealth();
														kcw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kcw);
														break;
													case 12:
														KPUserBankCardWealth ubw = new KPUserBankCardWealth();
														ubw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(ubw);
														// Queried as is, without the clearAll and load steps
														// of the type 10 and type 14 branches, and then
														// written only when identify has no history.
														UserBankCache userBankCache = CacheFactory
																.CreateUserBankCache(activity);
														ArrayList<JSONObject> ubItems = userBankCache
																.getHistroyUserBankById(ubw.identify);
														if (ubItems == null
																|| ubItems
																		.size() <= 0) {
															userBankCache
																	.createItem(
																			ubw.identify,
																			ubw.money
																					+ "");
															userBankCache
																	.save();
														}
														break;
													case 13:
														KPP2PWealth kppw = new KPP2PWealth();
														kppw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kppw);
														break;
													case 14:
														KPHouseFundWealth khfw = new KPHouseFundWealth();
														khfw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(khfw);
														// Same pattern as type 10: reset and reload, then
														// add the amount only if identify has no history.
														HouseFundCache houseFundCache = CacheFactory
																.CreateHouseFundCache(activity);
														houseFundCache
																.clearAll();
														houseFundCache.load();
														ArrayList<JSONObject> hfItems = houseFundCache
																.getHistroyHouseFundById(khfw.identify);
														if (hfItems == null
																|| hfItems
																		.size() <= 0) {
															houseFundCache
																	.createItem(
																			khfw.identify,
																			khfw.money
																					+ "");
															houseFundCache
																	.save();
														}
														break;
													case 15:
														KPUserCreaditCardWealth kucw = new KPUserCreaditCardWealth();
														kucw.parseJson(tempObj);
														if (data == null)
															data = new ArrayList<KPWealth>();
														data.add(kucw);
														// Follows the type 12 pattern: the cache is queried
														// as is and written only when identify has no
														// history.
														CreaditCardCache creaditCache = CacheFactory
																.CreateCreaditCardCache(activity);
														ArrayList<JSONObject> creaditItems = creaditCache
																.getHistroyCreaditCardById(kucw.identify);
														if (creaditItems == null
																|| creaditItems
																		.size() <= 0) {
															creaditCache
																	.createItem(
																			kucw.identify,
																			kucw.money
																					+ "");
															creaditCache.save();
														}
														break;

													// A skipped item does not stop the loop, so later
													// recognized items are still delivered.
													default:
														break;
													}
												}
											}
											// An empty array is delivered as an empty list. When no
											// item of a non-empty array had a known type, the call is
											// reported as an error carrying the successful response.
											if (data == null && jsonArr.length() == 0) {
												data = new ArrayList<KPWealth>();
											}
											// Example: items with types 2 and 99 give a
											// one-element list that is delivered to
											// onDataReceived. A single item of type 99 leaves data
											// null while the array length is 1, so onDataError
											// gets the response whose status was 0.
											if (data != null) {
												// Resolves to the provider's onDataReceived, which
												// copies the list into dataArray only while target
												// is still TARGET_FETCHWEALTH.
												onDataReceived(data);
											} else {
												onDataError(result);
											}
										}
									}
								} else {
									onDataError(result);
								}
							}
						} catch (JSONException e) {
							// The stack trace is only printed; the caller learns of the failure
							// through makeDataErrorResponse.
							e.printStackTrace();
							onDataError(makeDataErrorResponse());
						}
					}

					@Override
					public void onFailure(Throwable error) {
						// The Throwable is not inspected, so every transport failure maps to the
						// same network error response.
						onDataError(makeNetErrorResponse());
					}

				});
	}

	/**
	 * Deletes one wealth item by wealthId. Success is signalled by onDataReceived(null) only when
	 * the status is 0. A status below 0 reports the parsed response as an error, and a positive
	 * status produces no callback. No data from the reply body is read.
	 */
	public void requestDeleteWealth(String userId, String appKey,
			String wealthId) {
		this.target = WealthDataProvider.TARGET_DELETEWEALTH;
		((WealthApiWrapper) api).deleteUserWealth(userId, appKey, wealthId,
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
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										// null fits the delete branch of onDataReceived, which
										// forwards the result without touching dataArray.
										onDataReceived(null);
									}
								} else {
									onDataError(result);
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
	 * Loads a single wealth item: "data" is a JSON object, not an array, and is decoded with the
	 * same type mapping as the list. Because target is LOADWEALTH, a decoded item replaces
	 * dataArray with a one-element list. Unlike the list path, an unrecognized type or a missing
	 * "data" produces no callback, and no cache is written for any type.
	 */
	public void requestFetchWealth(String userId, String appKey, String wealthId) {
		this.target = WealthDataProvider.TARGET_LOADWEALTH;
		((WealthApiWrapper) api).fetchUserWealth(userId, appKey, wealthId,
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
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										// Holds one object despite its name. optJSONObject returns
										// null when "data" is absent or not an object, which ends
										// handling without a callback.
										JSONObject jsonArr = remoteObj
												.optJSONObject("data");
										if (jsonArr != null) {
											ArrayList<KPWealth> data = null;
											JSONObject tempObj = jsonArr;

											// Read before the null check below. tempObj is the
											// same reference as jsonArr, which is already known to
											// be non-null here.
											int type = tempObj.optInt("type");
											if (tempObj != null) {
												// Same mapping as the list switch, but without its
												// cache writes for types 10, 12, 14 and 15.
												switch (type) {
												case 1:
													KPMoneyFundWealth kpw = new KPMoneyFundWealth();
													kpw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kpw);
													break;
												case 2:
													KPFundWealth kfw = new KPFundWealth();
													kfw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfw);
													break;
												case 3:
													KPTreasuryWealth ktw = new KPTreasuryWealth();
													ktw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ktw);
													break;
												case 4:
													KPFixedDepositWealth kfd = new KPFixedDepositWealth();
													kfd.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfd);
													break;
												case 5:
													KPFinanceWealth kfin = new KPFinanceWealth();
													kfin.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfin);
													break;
												case 6:
													KPBorrowWealth kbw = new KPBorrowWealth();
													kbw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kbw);
													break;
												case 7:
												case 8:
													KPCreaditWealth kcwHouse = new KPCreaditWealth();
													kcwHouse.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kcwHouse);
													break;
												case 9:
													KPStockWealth ksw = new KPStockWealth();
													ksw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ksw);
													break;
												case 10:
													KPBankCardWealth bw = new KPBankCardWealth();
													bw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(bw);
													break;
												case 11:
													KPCustomWealth kcw = new KPCustomWealth();
													kcw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kcw);
													break;
												case 12:
													KPUserBankCardWealth ubw = new KPUserBankCardWealth();
													ubw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ubw);
													break;
												case 13:
													KPP2PWealth kppw = new KPP2PWealth();
													kppw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kppw);
													break;
												case 14:
													KPHouseFundWealth khfw = new KPHouseFundWealth();
													khfw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(khfw);
													break;
												case 15:
													KPUserCreaditCardWealth kucw = new KPUserCreaditCardWealth();
													kucw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kucw);
													break;
												default:
													break;
												}
											}
											// data is non-null only if the type matched a case, so
											// an item of type 16, for example, ends without any
											// callback.
											if (data != null) {
												onDataReceived(data);
											}
										}
									}
								} else {
									onDataError(result);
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
	 * Sends a new value for one wealth item and decodes the returned object exactly as
	 * requestFetchWealth does, except that target is UPDATEWEALTH. onDataReceived treats both
	 * targets alike, replacing dataArray with the single returned item.
	 */
	public void requestUpdateWealth(String userId, String appKey,
			String wealthId, String value) {
		this.target = WealthDataProvider.TARGET_UPDATEWEALTH;
		((WealthApiWrapper) api).updateUserWealth(userId, appKey, wealthId,
				value, new AsyncHttpResponseHandler() {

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
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										JSONObject jsonArr = remoteObj
												.optJSONObject("data");
										if (jsonArr != null) {
											ArrayList<KPWealth> data = null;
											JSONObject tempObj = jsonArr;

											int type = tempObj.optInt("type");
											if (tempObj != null) {
												switch (type) {
												case 1:
													KPMoneyFundWealth kpw = new KPMoneyFundWealth();
													kpw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kpw);
													break;
												case 2:
													KPFundWealth kfw = new KPFundWealth();
													kfw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfw);
													break;
												case 3:
													KPTreasuryWealth ktw = new KPTreasuryWealth();
													ktw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ktw);
													break;
												case 4:
													KPFixedDepositWealth kfd = new KPFixedDepositWealth();
													kfd.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfd);
													break;
												case 5:
													KPFinanceWealth kfin = new KPFinanceWealth();
													kfin.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kfin);
													break;
												case 6:
													KPBorrowWealth kbw = new KPBorrowWealth();
													kbw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kbw);
													break;
												case 7:
												case 8:
													KPCreaditWealth kcwHouse = new KPCreaditWealth();
													kcwHouse.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kcwHouse);
													break;
												case 9:
													KPStockWealth ksw = new KPStockWealth();
													ksw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ksw);
													break;
												case 10:
													KPBankCardWealth bw = new KPBankCardWealth();
													bw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(bw);
													break;
												case 11:
													KPCustomWealth kcw = new KPCustomWealth();
													kcw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kcw);
													break;
												case 12:
													KPUserBankCardWealth ubw = new KPUserBankCardWealth();
													ubw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(ubw);
													break;
												case 13:
													KPP2PWealth kppw = new KPP2PWealth();
													kppw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kppw);
													break;
												case 14:
													KPHouseFundWealth khfw = new KPHouseFundWealth();
													khfw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(khfw);
													break;
												case 15:
													KPUserCreaditCardWealth kucw = new KPUserCreaditCardWealth();
													kucw.parseJson(tempObj);
													if (data == null)
														data = new ArrayList<KPWealth>();
													data.add(kucw);
													break;
												default:
													break;
												}
											}
											// As in the single fetch, an unknown type leaves data
											// null and the caller receives no callback.
											if (data != null) {
												onDataReceived(data);
											}
										}
									}
								} else {
									onDataError(result);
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
	 * Requests a house fund balance with the given credentials and decodes "data" as
	 * KPHouseFundWealth without reading its type field. Unlike the list, single-fetch, update and
	 * delete handlers, this one also reports a positive status through onDataError. Every parsed
	 * reply with a status other than 0 therefore reaches the caller as an error.
	 */
	public void requestFetchHouseFundWealth(String userId, String identifier,
			String username, String password) {
		this.target = WealthDataProvider.TARGET_LOADWEALTH;
		((WealthApiWrapper) api).fetchUserHouseFundWealth(userId, identifier,
				username, password, new AsyncHttpResponseHandler() {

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
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										JSONObject jsonArr = remoteObj
												.optJSONObject("data");
										if (jsonArr != null) {
											ArrayList<KPWealth> data = null;
											JSONObject tempObj = jsonArr;

											// Always true, because tempObj is jsonArr, which was
											// checked just above. data therefore holds exactly one
											// item after this block.
											if (tempObj != null) {
												KPHouseFundWealth kbw = new KPHouseFundWealth();
												kbw.parseJson(tempObj);
												if (data == null) {
													data = new ArrayList<KPWealth>();
												}
												data.add(kbw);
												// The amount is written unconditionally, with no
												// history lookup and no clearAll or load, in
												// contrast to the type 14 branch of the list
												// request. money is concatenated into a string
												// before it is stored.
												HouseFundCache houseFundCache = CacheFactory
														.CreateHouseFundCache(activity);
												houseFundCache.createItem(
														kbw.identify,
														kbw.money + "");
												houseFundCache.save();
											}
											if (data != null) {
												onDataReceived(data);
											}
										}
									} else {
										// Positive statuses end here. The list, single-fetch,
										// update and delete handlers do not report them.
										onDataError(result);
									}
								} else {
									onDataError(result);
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
	 * Bank card counterpart of requestFetchHouseFundWealth, with the same credential parameters
	 * and status handling. It decodes KPBankCardWealth and writes to the bank card cache instead.
	 */
	public void requestFetchBankCardWealth(String userId, String identifier,
			String username, String password) {
		this.target = WealthDataProvider.TARGET_LOADWEALTH;
		((WealthApiWrapper) api).getUserBankCardWealth(userId, identifier,
				username, password, new AsyncHttpResponseHandler() {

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
							JSONObject remoteObj = new JSONObject(content);
							if (remoteObj != null) {
								UMResponse result = new UMResponse();
								result.parseJson(remoteObj);
								if (result.getStatus() >= 0) {
									if (result.getStatus() == 0) {
										JSONObject jsonArr = remoteObj
												.optJSONObject("data");
										if (jsonArr != null) {
											ArrayList<KPWealth> data = null;
											JSONObject tempObj = jsonArr;

											if (tempObj != null) {
												KPBankCardWealth kbw = new KPBankCardWealth();
												kbw.parseJson(tempObj);
												if (data == null) {
													data = new ArrayList<KPWealth>();
												}
												data.add(kbw);
												// createItem and save run unconditionally here,
												// unlike the type 10 branch of the list request,
												// which first checks the card's history.
												BankCardCache bankCardCache = CacheFactory
														.CreateBankCardCache(activity);
												bankCardCache.createItem(
														kbw.identify,
														kbw.money + "");
												bankCardCache.save();
											}
											if (data != null) {
												onDataReceived(data);
											}
										}
									} else {
										onDataError(result);
									}
								} else {
									onDataError(result);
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
	 * Does nothing; data reaches this provider only through the request methods.
	 */
	@Override
	protected void loadData() {
	}

	/**
	 * Also does nothing; this provider does not page through results.
	 */
	@Override
	protected void loadMoreData() {
	}
}
