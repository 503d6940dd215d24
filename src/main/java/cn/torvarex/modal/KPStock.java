/*
 * Holds a stock quote parsed from JSON and turns its codes and numbers into display strings:
 * market status, exchange label, day range, and amount and volume in units of ten thousand.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import org.json.JSONObject;

public class KPStock implements IParserImp 
{
	public String identify;
	public int status;
	public int type;
	
	public String name;
	public String symbol;
	public String code;
	
	public String marketCapital;
	public String pettm;
	
	public String high52w;
	public String high;
	public String low;
	public String low52w;
	
	public String lasttime;
	public Double percent;
	public Double current;
	public Double change;
	public Double amount;
	public Double volume;
	
	public JSONObject json;
	
	/**
	 * Status 1, 2 and 3 map to labels; any other value gives an empty string.
	 */
	public String statusStr(){
		String statusStr = "";
		switch (status) {
		case 1:
			statusStr = "正常";
			break;
		case 2: 
			statusStr = "停牌";
			break;
		case 3: 
			statusStr = "其他";
			break;
		}
		return statusStr;
	}
	
	public String typeStr(){
		String typeStr = "";
		switch (type) {
			case 0:
				// For type 0, the first two letters of symbol pick the label, ignoring case:
				// "SH600000" gives 沪, while "sz" or any other prefix gives 深. A one-character
				// symbol throws inside the try and leaves the result empty. Types other than 0 to
				// 2 give an empty string.
				if(!TextUtils.isEmpty(this.symbol)){
					try {
						String pre = symbol.substring(0, 2);
						typeStr = "sz".equalsIgnoreCase(pre)? "深" : "sh".equalsIgnoreCase(pre) ? "沪" : "深";
					} catch (Exception e) {
					}
				}else{
					typeStr = "深";
				}
				break;
			case 1: 
				typeStr = "港";
				break;
			case 2: 
				typeStr = "美";
				break;
		}
		return typeStr;
	}
	
	public String range(){
		return String.format("%s - %s",low,high);
	}
	
	/**
	 * Unboxes amount, so it must have been set, as parseJson does; for example, 1234567 becomes
	 * "123.46万".
	 */
	public String amount(){
		double amount = this.amount / 10000.00d;
		return String.format("%.2f万", amount);
	}
	
	public String volume(){
		double volume = this.volume / 10000.00d;
		return String.format("%.2f万", volume);
	}

	@Override
	public void parseJson(JSONObject json) {
		if(json != null){
			this.status = json.optInt("status");
			this.type = json.optInt("type");
			this.identify = json.optString("id");
			
			this.name =json.optString("name");
			this.symbol =json.optString("symbol");
			this.code = json.optString("code");
			
			this.marketCapital = json.optString("marketcapital");
			this.pettm = json.optString("pettm");
			
			this.high52w = json.optString("high52w");
			this.high = json.optString("high");
			this.low = json.optString("low");
			this.low52w = json.optString("low52w");
			
			this.percent =json.optDouble("percent",0) ;
			this.current = json.optDouble("current",0);
			// change is read from the key "charge", and volume below from "volumn"; missing
			// numbers default to 0.
			this.change = json.optDouble("charge",0);
			
			this.amount = json.optDouble("amount",0);  
			this.volume= json.optDouble("volumn",0.00d);
			
			this.lasttime = json.optString("lasttime");
			
			this.json = json;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
