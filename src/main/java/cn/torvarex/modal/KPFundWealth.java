/*
 * Represents a fund holding, created locally from a fund and amount or parsed from a server
 * record. parseJson fills amounts and dates and collects the rates array into rateArray. It then
 * takes the current unit and accumulated values from the first rate entry. generateJSON builds the
 * upload payload, and toJson writes only money and the fund's raw json on top of the base fields.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPFundWealth extends KPWealth implements IParserImp, WealthJson {
	public KPFund fund;
	public String fundtype;
	public double accvale;
	public double vale;
	public double origin;
	public double principal;
	public String date;
	public double diff1;
	public JSONObject fundJson;

	public KPFundWealth() {
		super();
	}
	public KPFundWealth(KPFund f, double m) {
		super();
		this.fund = f;
		this.money = m;
		this.timestamp = DateUtils.formatTimestamp(new Date(
				System.currentTimeMillis()));
		type = 2;
		sync = true;

		// Unlike the other local constructors here, the local id is the bare millisecond time with
		// no prefix.
		localIdentify = new Date(System.currentTimeMillis()).getTime()+"";
		json = this.toJson();
	}

	public String yestodayRate() {
		return "";
	}

	public ArrayList rateArray;

	@Override
	public JSONObject generateJSON() {

		JSONObject json = new JSONObject();
		try {
			if (this.fund != null) {
				json.put("fund_id", fund.identify);
			}

			json.put("money", money);
			json.put("localid", localIdentify);
			json.put("type", "FUND");
			json.put("createtime", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);
		if (obj != null) {
			this.origin = obj.optDouble("origin");
			this.money = obj.optDouble("money");
			this.timestamp = obj.optString("createtime");
			this.fundtype= obj.optString("fundtype");
			this.principal = obj.optDouble("principal",0);
			this.date = obj.optString("date");
			// optString yields an empty string for a missing createtime, so the date field serves
			// as the fallback.
			if (timestamp.equals("")) {
				timestamp = obj.optString("date");
			}
			diff1 = obj.optDouble("diff",0);
			fundJson = obj.optJSONObject("fund");
			JSONArray array = obj.optJSONArray("rates");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					if (item != null) {
						if (rateArray == null) {
							rateArray = new ArrayList();
						}

						rateArray.add(item);
					}
				}
			}


			// rateArray is only created once a rate object is added, so a non-null list always has
			// a first entry.
			if (rateArray != null) {
				JSONObject value = (JSONObject) rateArray.get(0);
				this.vale = value.optDouble("vale");
				this.accvale = value.optDouble("accvale");
			}

			JSONObject _obj = obj.optJSONObject("fund");
			if (_obj != null) {
				fund = new KPFund();
				fund.parseJson(_obj);
			}
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		// Starts a new object when the base class returns null, so money is always written.
		if (json == null) {
			json = new JSONObject();
		}
		try {
			json.put("money", money);
			// Omitted when fund is null, as for a holding saved without its fund.
			if (fund != null) {
				json.put("fund", fund.json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
