/*
 * Reads a house-loan holding from JSON on top of the base wealth fields. Payment figures and
 * strings come from the top level, the type name and two rates from the nested "loancat" object,
 * and the monthly payment rows from "permonthpay". toJson adds nothing, so these loan fields are
 * not written back out.
 */
package cn.torvarex.modal;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房贷
 *
 */
public class KPHouseLoanWealth extends KPWealth implements IParserImp{
	public int catid; //房贷Category Id
	public String name; //房贷类型名称
	public double origin1;
	public double origin2;
	public double rate1; //利率
	public double rate2; //利率
	public int month;
	public int payid; //房贷Id
	public double currentPay; //当期月供
	public double payedTotal; //已支付共计
	public double total; //总额
	public double interest;  //当期利息
	public String payDayString;
	public String payedDue;
	public String pay;
	public Date payDate;
	public int payDay;
	
	/**
	 * Holds the raw JSONObject rows, and stays null when the array is absent or has no object
	 * entries.
	 */
	public ArrayList perMonthPayArr; //每月还款明细
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		if(json != null){
			// optDouble without a default gives NaN, not 0, for a missing key.
			currentPay = json.optDouble("currentpay");
			payedTotal = json.optDouble("payedtotal");
			total = json.optDouble("total");
			interest = json.optDouble("interest");
			payDayString = json.optString("paydaystring");
			payedDue = json.optString("payeddue");
			pay = json.optString("pay");
			month = json.optInt("month");
			payDay = json.optInt("payday");
			
			JSONObject loanCat = json.optJSONObject("loancat");
			if(loanCat != null){
				name = loanCat.optString("name");
				rate1 = loanCat.optDouble("rate");
				rate2 = loanCat.optDouble("rate2");
				
			}
			
			JSONArray perMonthPayJson = json.optJSONArray("permonthpay");
			if(perMonthPayJson != null){
				for (int i = 0; i < perMonthPayJson.length(); i++) {
					JSONObject pmp = perMonthPayJson.optJSONObject(i);
					if (pmp != null) {
						// The list is created lazily and never cleared, so parsing twice into one
						// instance appends the rows again.
						if (perMonthPayArr == null) {
							perMonthPayArr = new ArrayList<JSONObject>();
						}
						perMonthPayArr.add(pmp);
					}
				}
			}
			
		}
	}
	
	@Override
	public JSONObject toJson(){
		return super.toJson();
	}
}
