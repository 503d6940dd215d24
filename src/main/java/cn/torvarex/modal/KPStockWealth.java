/*
 * Models a stock holding of a share count, either built locally from a stock and a count or parsed
 * from JSON with the stock nested under "stock". Parsing derives money as shares times the stock's
 * current price. generateJSON sends the stock id and count, and toJson embeds the stock's raw
 * JSON.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 股票金融
 * 
 *
 */
public class KPStockWealth extends KPWealth implements WealthJson{
	public KPStock stock;
	public double amount; //股数
	public double principal; //本金
	public double yesterdaybonus; //昨日收益
	public ArrayList rateArray;
	public KPStockWealth(){
		
	}
	
	public KPStockWealth(KPStock stock ,int amount){
		this.stock = stock;
		this.amount = amount;
		// Fields are set before toJson runs, so the cached json includes amount and stock.
		this.type = 9;
		this.timestamp = DateUtils.format(new Date(System.currentTimeMillis()));
		this.sync = true;
		this.localIdentify = "android" + System.currentTimeMillis();
		this.json = toJson();
	}
	
	@Override
	public JSONObject generateJSON() {
		JSONObject json = new JSONObject();
		try {
			if(stock != null){
				json.put("stock_id", stock.identify);
			}
			json.put("count",amount);
			json.put("localid",this.localIdentify);
			json.put("type","STOCK");
			json.put("createtime",this.timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		amount = json.optDouble("amount",0);
		principal = json.optDouble("principal",0);
		yesterdaybonus = json.optDouble("yesterdaybonus",0);
		
		//parse stock
		JSONObject stockObj = json.optJSONObject("stock");
		if(stockObj != null){
			stock = new KPStock();
			stock.parseJson(stockObj);
		}
		// Uses the stock just parsed or, if "stock" was absent, one already on the instance: 200
		// shares at 12.5 give money 2500. Without a stock, money is not changed here.
		if(stock != null){
			money = amount * stock.current;
		}
		
		//exchange
		JSONObject exchObj = json.optJSONObject("exchange");
		if(exchObj != null){
			exchange = new KPExchangeRate();
			exchange.parseJson(exchObj);
		}
		
		//rates
		JSONArray rateJS =json.optJSONArray("rates");
		if(rateJS !=null){
			for (int i = 0; i < rateJS.length(); i++) {
				try {
					JSONObject obj = rateJS.optJSONObject(i);
					if (obj != null) {
						// The list is created lazily and appended to on each parse, never cleared.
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
	
	@Override
	public JSONObject toJson(){
		JSONObject json = super.toJson();
		if(null != json){
			try {
				json.put("amount", this.amount);
				if(stock != null){
					json.put("stock", stock.json);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
}
