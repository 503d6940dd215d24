/*
 * Models a money-fund holding that is either built locally from a fund and an amount, or parsed
 * from server JSON with the fund nested under "moneyfund". generateJSON produces the creation
 * payload, which refers to the fund by id, while toJson embeds the fund's raw JSON.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPMoneyFundWealth extends KPWealth implements IParserImp ,WealthJson{
	public KPMoneyFund moneyFund;
	public String fundtype;
	public double diff;
	public double rate;
	public String date;
	public double income;
	/**
	 * Raw JSONObject entries from "rates". It is null until an object entry is seen, and each
	 * parse appends to it rather than replacing it.
	 */
	public ArrayList rateArray;
	
	public KPMoneyFundWealth(){
		
	}
	
	/**
	 * Sets every field toJson reads before calling it, so the cached json carries the money and
	 * the fund. The local id is "android" plus the current epoch milliseconds.
	 */
	public KPMoneyFundWealth(KPMoneyFund moneyfund , double money){
		moneyFund = moneyfund;
		this.money = money;
		this.timestamp = DateUtils.format(new Date(System.currentTimeMillis()));
		this.type = 1;
		this.sync = true;
		this.localIdentify = "android" + (new Date(System.currentTimeMillis()).getTime());
		this.json = toJson();
	}
	
	@Override
	public JSONObject generateJSON() {
		JSONObject json = new JSONObject();
		try {
			if(moneyFund != null){
				json.put("money_fund_id", moneyFund.identify);
			}
			json.put("money",money);
			json.put("localid",this.localIdentify);
			json.put("type","MONEY_FUND");
			json.put("createtime",this.timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public String getTitle(){
		// Prefers the fund's alias, falls back to its name, and gives an empty string when there
		// is no fund.
		return moneyFund != null? (!TextUtils.isEmpty(moneyFund.alias) ? moneyFund.alias : moneyFund.name) : ""; 
	}

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if(json != null){
			money = json.optDouble("money");
			diff = json.optDouble("diff",0);
			rate = json.optDouble("rate7",0);
			timestamp = json.optString("createtime");
			fundtype = json.optString("fundtype");
			date = json.optString("date");
			// optString gives "" for a missing key, so a record without "createtime" takes its
			// timestamp from "date".
			if(timestamp.equals("")){
				timestamp = json.optString("date"); 
			}
			income = json.optDouble("income",0);
			
			JSONObject mfObj = json.optJSONObject("moneyfund");
			if(mfObj != null){
				moneyFund = new KPMoneyFund();
				moneyFund.parseJson(mfObj);
			}
			
			JSONArray rateJS =json.optJSONArray("rates");
			if(rateJS !=null){
				for (int i = 0; i < rateJS.length(); i++) {
					try {
						JSONObject obj = rateJS.optJSONObject(i);
						if (obj != null) {
							if (rateArray == null) {
								rateArray = new ArrayList<JSONObject>();
							}
							rateArray.add(obj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			
		}
	}
	
	@Override
	public JSONObject toJson(){
		// Starts from the base json, or a fresh object if the base gives none, then adds money and,
		// when there is a fund, the fund's raw json.
		JSONObject jsonObject = super.toJson();
		if(jsonObject == null){
			jsonObject = new JSONObject();
		}
		try {
			jsonObject.put("money",this.money);
			if(this.moneyFund != null){
				jsonObject.put("moneyfund",this.moneyFund.json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
