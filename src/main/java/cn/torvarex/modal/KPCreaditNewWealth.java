/*
 * The current bill of one credit card, with an optional nested IntegralDetail describing points.
 * parseJson reads snake_case keys into fields after KPWealth's parsing, and toJson writes the same
 * keys onto KPWealth.toJson's object, so the fields read here survive a round trip. The getters
 * turn the stored strings into display text, with date work left to DateFormatter.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.DateFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class KPCreaditNewWealth extends KPWealth
{
	
	/**
	 * Point values as received, each kept as a string.
	 */
	public static class IntegralDetail extends KPWealth{
		
		public String bank;
		public String mall;
		public String activities;
		public String rule;
		public String money_worth;
		public String exchange_worth;
		public String integral_worth;
		
		public String getTotalWorth(){
			return "";
		}
		
		@Override
		public void parseJson(JSONObject data) {
			// There is no null check, so data must be non-null.
			super.parseJson(data);
			this.bank = data.optString("bank");
			this.mall = data.optString("mall");
			this.activities = data.optString("activities");
			this.rule = data.optString("rule");
			this.money_worth = data.optString("money_worth");
			this.exchange_worth = data.optString("exchange_worth");
			this.integral_worth= data.optString("integral_worth");
		}
		
		@Override
		public JSONObject toJson() {
			// The puts below need KPWealth.toJson to return a non-null object.
			JSONObject data = super.toJson();
			try {
				data.put("bank", bank);
				data.put("mall", mall);
				data.put("activities", activities);
				data.put("rule", rule);
				data.put("money_worth", money_worth);
				data.put("exchange_worth", exchange_worth);
				data.put("integral_worth", integral_worth);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return data;
		}
	} 
	
	
	/**
	 * Wraps the card tail for display, e.g. "1234" becomes "(*1234)"; null or empty gives "".
	 */
	public String getCardNumb(){
		return TextUtils.isEmpty(cardNumb) ? "" : "(*"+cardNumb+")";
	}
	
	public String getCycleMonth(){
		return DateFormatter.getMonth(cycle);
	} 
	
	public String getDateLine(){
		return DateFormatter.formatDateRange(startDate, endDate);
	}
	
	public String identify;
	public String cardNumb;
	public String cardLimit;
	public String cardBank;
	public String cycle;
	public String startDate;
	public String endDate;
	public String lastDate;
	public String balance;
	public int countDay;
	public String minPay;
	public double dollar;
	public String integral;
	public int isPay;
	public String bodyUrl;
	public String billid;
	public KPCreaditNewWealth.IntegralDetail integralDetail;
	
	@Override
	public void parseJson(JSONObject data) {
		
		super.parseJson(data);
		
		try {
			this.identify = data.optString("id");
			this.cardNumb = data.optString("card_num");
			this.cardLimit  = data.optString("credit_limit");
			this.cardBank = data.optString("bank");
			this.cycle = data.optString("cycle");
			this.startDate = data.optString("bill_start_date");
			this.endDate = data.optString("bill_end_date");
			this.lastDate = data.optString("payment_date");
			this.balance = data.optString("balance");
			this.minPay =data.optString("min_payment");
			// Falls back to 0.0 when the key is missing or not a number.
			this.dollar  = data.optDouble("dollar",0.);
			this.integral  = data.optString("integral");
			this.isPay = data.optInt("is_pay");
			this.bodyUrl = data.optString("body");
			this.countDay = data.optInt("countdown_days");
			this.billid = data.optString("bill_id");
			
			// The points detail is built only when the key holds an object, so integralDetail
			// stays null otherwise.
			JSONObject detail = data.optJSONObject("integral_detail");
			if(detail != null){
				this.integralDetail = new KPCreaditNewWealth.IntegralDetail();
				this.integralDetail.parseJson(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public JSONObject toJson() {
		// Requires a non-null object from KPWealth.toJson; with org.json, putting a null value
		// removes the key, so null fields are left out.
		JSONObject data = super.toJson();
		
		try {
			data.put("id", identify);
			data.put("card_num", cardNumb);
			data.put("credit_limit", cardLimit);
			data.put("bank", cardBank);
			data.put("cycle",cycle);
			data.put("bill_start_date", startDate);
			data.put("bill_end_date",endDate);
			data.put("payment_date", lastDate);
			data.put("balance", balance);
			data.put("min_payment", minPay);
			data.put("dollar", dollar);
			data.put("integral", integral);
			data.put("is_pay", isPay);
			data.put("body", bodyUrl);
			data.put("bill_id", billid);
			data.put("countdown_days", countDay);
			if(integralDetail != null){
				data.put("integral_detail", integralDetail.toJson());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}

}
