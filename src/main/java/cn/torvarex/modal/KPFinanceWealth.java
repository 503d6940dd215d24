/*
 * Represents a user's holding in a finance product, built either locally from a product and an
 * amount or from a server record. parseJson picks one of KPFinance's three parsers by financetype.
 * For types 2 and 3 it then derives the product's end date from the holding's startdate.
 * generateJSON produces the upload payload, while toJson produces the cached form that parseJson
 * reads back.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class KPFinanceWealth extends KPWealth implements WealthJson {

	public double total;
	public String financetype;
	public KPFinance finance;
	private String startdate;
	public KPFinanceWealth() {
		super();
		type = 5;
	}


	public KPFinanceWealth(KPFinance financ, double m) {
		super();
		this.finance = financ;
		this.money = m;
		this.timestamp = DateUtils.formatTimestamp(new Date(
				System.currentTimeMillis()));
		type = 5;
		sync = true;
		localIdentify = "android" + new Date(System.currentTimeMillis()).getTime();
		// Runs last so the cached json includes the product, amount and timestamp set above.
		json = this.toJson();
	}
	
	/**
	 * Daily interest at the product's annual percentage rate over 365 days: 36500 at rate "4"
	 * gives 36500 * 4 / 100 / 365 = 4.0. Any failure, such as a null finance or a non-numeric
	 * rate, leaves 0.
	 */
	public double dayEarn() {
		double r = 0;
		
		try {
			

			r = (money * Double.parseDouble(finance.rate)/100/365);
		} catch (Exception e) {
			// leave 0 when the rate is missing or not a number
		}
		
			
		return r;
	}
	
	

	@Override
	public JSONObject generateJSON() {
		
		JSONObject json = new JSONObject();
		try {
			if (this.finance != null) {
				json.put("finance_id", finance.identify);
			}
			
			json.put("money", money);
			json.put("localid", localIdentify);
			json.put("type", "FINANCE");
			json.put("createtime", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);
		origin = obj.optDouble("origin", 0);
		total = obj.optDouble("money", 0);
		financetype=obj.optString("financetype");
		money=this.origin;
		money=this.origin;
		startdate=obj.optString("startdate");


		JSONObject fin = obj.optJSONObject("finance");
		if (fin != null) {

            // A missing or "1" financetype uses the dated layout. A value other than 1, 2 or 3
            // leaves finance as it was.
            if(TextUtils.isEmpty(financetype)||"1".equals(financetype)){
				finance = new KPFinance();
				finance.parseJson(fin);

			}else if("2".equals(financetype)){
				finance = new KPFinance();
				finance.parseJson2(fin);
				finance.setStartDate(this.startdate);


			}else if("3".equals(financetype)){
				finance = new KPFinance();
				finance.parseJson3(fin);
				finance.setStartDate(this.startdate);

			}
		}
	}

	/**
	 * Needs finance with startDate and closeDate set; swaps their dashes for dots and joins start
	 * and end with a dash.
	 */
	public String startEndTime(){
		String time="";
		String startTime=finance.startDate.replace("-", ".");
		String endTime=finance.closeDate.replace("-",".");

		time=startTime+"-"+endTime;
		return  time;
	}

	@Override
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		if (json != null) {
			try {
				json.put("origin", origin);
				json.put("money", total);
				json.put("financetype",financetype);
				json.put("startdate",startdate);
				if (finance != null) {
					json.put("finance", finance.json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;

	}

}
