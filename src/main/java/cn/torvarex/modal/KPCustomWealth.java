/*
 * A user-entered investment, marked as wealth type 11, with a principal, a rate, a term in months
 * and a start date. The full constructor stamps local metadata and builds json through toJson;
 * generateJSON produces a separate payload, while parseJson reads the server form. endTime derives
 * the maturity date and remaining days from startDate and month.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class KPCustomWealth extends KPWealth implements WealthJson
{
	
	public String title;
	public String desc;
	public double rate;
	public int month;
	public String startDate;
	/**
	 * Stay at zero unless parseJson finds the "bonus" and "dayearn" keys.
	 */
	public double bonus = 0.f;
	public double dayearn = 0.f;
	
	
	public KPCustomWealth(){
		this.type = 11;
	}
	
	/**
	 * time is the term in months and origin the principal, stored in money; toJson runs last
	 * because it reads the fields set above.
	 */
	public KPCustomWealth(String title,double rate,String start,int time,double origin){
		this.title = title; 
		this.rate = rate;
		this.desc = "cc";
		this.month = time;
		this.money = origin;
		this.startDate = start;
		
		this.timestamp = DateUtils.formatTimestamp(new Date(System.currentTimeMillis()));
		this.type = 11;
		this.sync = true;
		this.localIdentify = "android"+ new Date(System.currentTimeMillis()).getTime();
		this.json = this.toJson();
	}
	
	
	/**
	 * Adds month months to today and formats the result as yyyy-MM-dd; Calendar is lenient, so
	 * month 10 (November) plus 3 rolls into February of the next year, and a day past the target
	 * month's end spills into the following month.
	 */
	private String cacluOfflineDueday(int month){
		
		String tuday = "";
	    try {
	    	Calendar now = Calendar.getInstance();
	           SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	           now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH)+month, now.get(Calendar.DAY_OF_MONTH));
	    	  
	           tuday =df.format(now.getTime());
	       } catch (Exception e) {
	           
	       }
	   
	   return tuday;
	}
	
	
	public void dayEarn(){
		
	}
	
	/**
	 * Returns the maturity date in Chinese date form followed by the days left; an unparseable
	 * startDate is caught and gives "".
	 */
	public String endTime()
	{
		String endString = "";
		try{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = format.parse(startDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH );
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(year, month + this.month, day);

		date = calendar.getTime();
		long time = date.getTime();
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
		endString = format1.format(date);
		
		// Milliseconds are converted to whole days by integer division, which truncates toward
		// zero, so 10.5 days left shows 10, and a date already past gives zero or a negative
		// count.
		int distance = (int) ((time - new Date().getTime())/3600/24/1000);
		endString += String.format("(余%s天)", distance);
		
		}catch (ParseException e) {
			e.printStackTrace();
		}
		
		return endString;
	}
	
	
	
	/**
	 * Rate and term are sent only when positive, and the start date goes under "createtime".
	 */
	@Override
	public JSONObject generateJSON() {
		
		JSONObject data = new JSONObject();
		
		try {
			data.put("description", this.desc);
			data.put("title", this.title);
			data.put("money", this.money);
			
			if(this.rate > 0.){
				data.put("rate", this.rate);
			}
			if(this.month > 0){
				data.put("during", this.month);
			}
			
			if(this.startDate != null){
				data.put("createtime",this.startDate);
			}
			data.put("localid", this.localIdentify);
			data.put("type", "CUSTOM");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * There is no null check; the amount is read into origin and then copied into money, and
	 * startDate and timestamp come from different keys.
	 */
	@Override
	public void parseJson(JSONObject data) {
		
		super.parseJson(data);
		this.title = data.optString("title");
		this.origin = data.optDouble("money");
		this.desc = data.optString("description");
		this.money = this.origin;
		this.startDate = data.optString("startDate");
		this.timestamp = data.optString("createtime");
		this.rate = data.optDouble("rate",0.0f);
		this.month = data.optInt("during");
		this.dayearn = data.optDouble("dayearn",0.f);
		this.bonus = data.optDouble("bonus",0.f);
	}
	
	/**
	 * Returns null without adding anything when KPWealth.toJson gives null; the rate and term keys
	 * are written only when positive.
	 */
	public JSONObject toJson(){
		
		JSONObject json = super.toJson();
		if(null != json){
			try {
				json.put("title", this.title);
				json.put("money", this.money);
				if(this.desc != null){
					json.put("description",this.desc);
				}
				if(this.rate > 0.){
					json.put("rate", this.rate);
				}
				if(this.month > 0.){
					json.put("during", this.month);
				}
				
				if(this.startDate != null){
					json.put("startDate",this.startDate);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

}
