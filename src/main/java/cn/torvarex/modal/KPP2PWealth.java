/*
 * Models a P2P investment term: principal, rate, start date, and a length in months or in days. It
 * is either built locally for creation or parsed from JSON. It derives a daily average of the
 * total bonus and an end date with the days left. generateJSON refers to the platform by id, while
 * toJson embeds its raw JSON.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * P2P的金融
 * 
 *
 */
public class KPP2PWealth extends KPWealth implements WealthJson{
	public KPP2PPlatform platform;
	public String p2ptype;
	public String otherPlatformName; 
	
	public String category;
	public double rate;
	public String startDate;
	public int during; //月
	public double bonus;  //总的收益
	public int days; //天
	public KPP2PWealth(){
		
	}
	
	/**
	 * Fields are set before toJson runs, so the cached json reflects them.
	 */
	public KPP2PWealth(KPP2PPlatform platform,String otherPlatformName,int during ,int days,String category, String startDate ,double money ,double rate ){
		this.platform = platform;
		this.otherPlatformName = otherPlatformName;
		this.category = category;
		this.rate = rate;
		this.money = money;
		this.startDate = startDate;
		this.during = during;
		this.days = days;
		this.timestamp = DateUtils.format(new Date(System.currentTimeMillis()));
		this.type = 13;
		this.sync = true;
		this.localIdentify = "android" + System.currentTimeMillis();
		this.json = toJson();
	}
	
	/**
	 * Months count as 30 days and take priority over days. For example, a bonus of 90 over 3
	 * months gives 90/90 = 1.0 per day. With both lengths at 0 the result is 0.
	 */
	public double averageDaily(){
		double avg = 0;
		if(during > 0){
			avg =  bonus/(during*30);
		}else if(days >0 ){
			avg = bonus/days;
		}
		return avg;
	}
	
	public String endTime(){
		String result = "";
		try{
			Date sd = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
			Calendar ca = Calendar.getInstance();
			ca.setTime(sd);
			int year = ca.get(Calendar.YEAR);
			int month =  ca.get(Calendar.MONTH);
			int day = ca.get(Calendar.DAY_OF_MONTH);
			// Calendar is lenient, so month index 10 plus 3 gives 13 and rolls into the second
			// month of the next year; extra days roll over the same way.
			if(during > 0){
				ca.set(year, month+during, day);
			}else{
				ca.set(year, month, day+days);
			}
			Date endDate= ca.getTime();
			long endTime = endDate.getTime();
			SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日");
			String date = sdf.format(endDate);
			long currentTime = new Date().getTime();
			// Converts milliseconds to whole days, truncated toward zero: 36 hours left gives 1,
			// and a past end date gives a negative count.
			int surplus = (int) ((endTime - currentTime)/3600/24/1000);
			result = date + String.format("(余%s天)",surplus);
		}catch(ParseException e){
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public JSONObject generateJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("category", category);
			if(platform != null){
				json.put("platform", platform.identify);
			}
			json.put("rate",rate);
			json.put("startdate",startDate);
			json.put("during",during);
			json.put("days",days);
			json.put("money",money);
			json.put("localid",localIdentify);
			json.put("type","P2P");
			json.put("createtime",timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		origin = json.optDouble("money");
		rate = json.optDouble("rate",0);
		category = json.optString("category");
		startDate = json.optString("startdate");
		bonus = json.optDouble("bonus",0);
		// The amount read from "money" is kept as origin and also used as money; optDouble gives
		// NaN when the key is missing.
		money = origin; //本金
		during = json.optInt("during");
		days = json.optInt("days");
		p2ptype= json.optString("p2ptype");
		otherPlatformName = json.optString("platformname");
		
		JSONObject platformObj = json.optJSONObject("platform");
		if(platformObj != null){
			platform = new KPP2PPlatform();
			platform.parseJson(platformObj);
		}
	}
	
	@Override
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		try {
			if(platform != null){
				json.put("platform", platform.json);
			}
			json.put("money", money);
			json.put("category", category);
			if(identify != null){
				json.put("id", identify);
			}
			json.put("rate", rate);
			json.put("during", during);
			json.put("days", days);
			if(startDate != null){
				json.put("startdate", startDate);
			}
			if(otherPlatformName != null){
				json.put("platformname", otherPlatformName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
}
