/*
 * A credit-card bill mail or card record: parseJson reads the sender, title, pay status and ids,
 * an optional nested KPCreaditNewWealth and a list of KPCreaditBillWealth years. When the nested
 * credit is present, its balance replaces the amount read from "money". toJson writes these back
 * onto KPWealth.toJson's object, delegating the nested parts to their own toJson.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPCreaditWealth extends KPWealth
{
	
	/**
	 * Static and not final, so these values can be reassigned at run time.
	 */
	public static int ECreaditWealthMailAccount = 1;
	public static int ECraditWealthTypeCard = 2;
	
	public String identify;
	public String url;
	public KPCreaditNewWealth credit;
	public String bank;
	public String paydate;
	public int payStatus;
	public String code;
	public String from;
	public String to;
	public String sendtime;
	public String title;
	public ArrayList<KPCreaditBillWealth> bills;
	public String accountid;
	public String creaditcardid;
	public int creditType;
	
	
	@Override
	public void parseJson(JSONObject data) {
		
		super.parseJson(data);
		
		try {
			this.bank = data.optString("bank");
			// Falls back to 0 when "money" is missing or not numeric.
			this.money = data.optDouble("money",0f);
			this.money = data.optDouble("money",0f);
			this.paydate = data.optString("paytime");
			this.code = data.optString("code");
			this.from= data.optString("from");
			this.to = data.optString("to");
			this.sendtime= data.optString("sendtime");
			this.title = data.optString("title");
			this.url =  data.optString("url");
			this.accountid = data.optString("accountid");
			this.creaditcardid  = data.optString("creaditcardid");
			
			this.payStatus = data.optInt("paystatus");
			
			// Normalizes both an empty id and the literal text "null" to "".
			if(TextUtils.isEmpty(creaditcardid) || "null".equals(creaditcardid)){
				creaditcardid = "";
			}
			
			JSONObject creditJson = data.optJSONObject("credit");
			if(creditJson != null){
				this.credit = new KPCreaditNewWealth();
				this.credit.parseJson(creditJson);
			}
			
			
			// The balance string becomes the amount, e.g. "1200.50" gives 1200.5; an empty or
			// non-numeric balance throws NumberFormatException, and the catch below then skips
			// parsing the bills.
			if(credit != null){
				this.money = Double.valueOf(this.credit.balance);
				this.money = Double.valueOf(this.credit.balance);
			}
			
			JSONArray bills = data.optJSONArray("bills");
			if(bills != null){
				for(int i = 0 ; i< bills.length() ; i++){
					// A non-object entry fails this cast and ends parsing of the remaining bills
					// through the catch.
					JSONObject item = (JSONObject) bills.opt(i);
					KPCreaditBillWealth billItem = new  KPCreaditBillWealth();
					if(item != null){
						// The list is created on the first object bill, so it stays null when
						// there are none.
						if(this.bills == null ) this.bills = new ArrayList<KPCreaditBillWealth>();
						billItem = new KPCreaditBillWealth();
						billItem.parseJson(item);
						this.bills.add(billItem);
					}
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public JSONObject toJson() {
		
		// The puts below need KPWealth.toJson to return a non-null object.
		JSONObject data = super.toJson();
		try {
			data.put("identify", this.identify);
			data.put("url",this.url);
			data.put("money", this.money);
			data.put("paytime", this.paydate);
			data.put("code", this.code);
			data.put("from", this.from);
			data.put("to", this.to);
			data.put("sendtime", this.sendtime);
			data.put("title", this.title);
			data.put("accountid", this.accountid);
			data.put("creaditcardid", this.creaditcardid);
			
			if(this.credit != null){
				data.put("credit", this.credit.toJson());
			}
			
			if(this.bills != null){
				JSONArray itemArray = new JSONArray();
				
				for(int i = 0 ; i < bills.size() ; i++ ){
					KPCreaditBillWealth item = bills.get(i);
					itemArray.put(item.toJson());
				}
				
				data.put("bills", itemArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}
	
	
}
