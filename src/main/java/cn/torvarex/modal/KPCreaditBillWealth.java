/*
 * A year of credit-card bills held as a tree: the outer object holds the year and a list of
 * monthly BillWealth objects, each of which holds BillDetails line items. parseJson walks "datas"
 * then "details" and builds each level with the nested class's own parseJson. toJson rebuilds the
 * same tree with the same keys, so those keys survive a parse and a write back. Parsing exceptions
 * are caught and printed, which can leave a level partly filled.
 */
package cn.torvarex.modal;

import android.annotation.SuppressLint;

import cn.torvarex.util.DateFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPCreaditBillWealth extends KPWealth
{
	
	public String year;
	public ArrayList<BillWealth> billDatas;
	
	@SuppressLint("SimpleDateFormat")
	public static class BillDetails extends KPWealth{
		
		public String date;
		public String money;
		public String type;
		
		/**
		 * Formatting of the raw date string is left to DateFormatter.formatMonthDay.
		 */
		public String getDate(){
			return DateFormatter.formatMonthDay(date);
		}
		
		@Override
		public void parseJson(JSONObject data) {
			
			// There is no null check, so the argument must be non-null after KPWealth's parsing.
			super.parseJson(data);
			
			this.date = data.optString("date");
			this.money= data.optString("money");
			this.type = data.optString("type");
			
		}
		
		/**
		 * Builds a fresh object instead of calling KPWealth.toJson, so only the three line-item
		 * keys are written.
		 */
		public JSONObject toJson(){
			JSONObject data = new JSONObject();
			try {
				data.put("date", this.date);
				data.put("money", this.money);
				data.put("type", this.type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return data;
		}
	}
	
	
	@SuppressLint("SimpleDateFormat")
	public static class BillWealth extends KPWealth{
		public String bodyUrl;
		public String bank;
		public String balance;
		public String id;
		public String cycle;
		public int display_remind;
		public String bill_start_date;
		public String bill_end_date;
		public ArrayList<BillDetails> details;
		
		
		public String getBillsDate(){
			return DateFormatter.formatDateRange(bill_start_date, bill_end_date);
		}
		
		public String getMonth(){
			return DateFormatter.getMonth( cycle);
		}
		
		

		/**
		 * Reads the header first, then the line items; an exception in either part is caught
		 * below, keeping whatever was already set.
		 */
		@Override
		public void parseJson(JSONObject data) {
			
			super.parseJson(data);
			
			try {
				this.id = data.optString("id");
				this.cycle = data.optString("cycle");
				this.bank = data.optString("bank");
				this.balance = data.optString("balance");
				this.bill_start_date = data.optString("bill_start_date");
				this.bill_end_date = data.optString("bill_end_date");
				this.display_remind = data.optInt("display_remind");
				this.bodyUrl = data.optString("body");
				
				
				JSONArray itemArray = data.optJSONArray("details");
				// This unbraced if governs the whole loop, so a missing "details" array skips it.
				if(itemArray != null)
				for(int i = 0 ; i < itemArray.length() ; i++ ){
					// The cast throws ClassCastException for a non-object entry; the outer catch
					// then ends parsing of the remaining items.
					JSONObject item = (JSONObject) itemArray.opt(i);
						BillDetails detailItem = new BillDetails();
						if(item != null){
							// The list is created only for the first object item, so it stays null
							// when there are none and toJson then omits "details".
							if(details == null ) details = new ArrayList<BillDetails>();
							detailItem.parseJson(item);
							details.add(detailItem);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Builds a fresh object rather than extending KPWealth.toJson; each detail is written
		 * through its own toJson.
		 */
		public JSONObject toJson(){
			
			JSONObject data = new JSONObject();
			try {
				
				data.put("id", id);
				data.put("cycle", cycle);
				data.put("bank", this.bank);
				data.put("balance", balance);
				data.put("bill_start_date", bill_start_date);
				data.put("bill_end_date", bill_end_date);
				data.put("display_remind", display_remind);
				data.put("body", bodyUrl);
				
				
				if(details != null){
					JSONArray itemArray = new JSONArray();
					for(int i = 0 ; i < details.size() ; i++ ){
						BillDetails item = details.get(i);
						itemArray.put(item.toJson());
					}
					data.put("details", itemArray);
				}

				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return data;
		
		}
	}
	
	/**
	 * Reads the year and then each bill; a bill entry that is not an object aborts the rest
	 * through the catch below.
	 */
	@Override
	public void parseJson(JSONObject data) {
		
		super.parseJson(data);
		
		try {
			
			this.year = data.optString("year");
			JSONArray bills = data.optJSONArray("datas");
			if(bills != null){
				for(int i = 0 ; i< bills.length() ; i++){
					// Null entries are skipped, and the list stays null until the first object
					// bill.
					JSONObject item = (JSONObject) bills.opt(i);
					BillWealth billItem = new BillWealth();
					if(item != null){
						if(billDatas == null ) billDatas = new ArrayList<BillWealth>();
						billItem.parseJson(item);
						billDatas.add(billItem);
					}
				}
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does not call KPWealth.toJson, so only "year" and "datas" are written.
	 */
	@Override
	public JSONObject toJson() {
		
		JSONObject data = new JSONObject();
		try {
			data.put("year", year);
			if(billDatas != null){
				JSONArray itemArray = new JSONArray();
				
				for(int i = 0 ; i < billDatas.size() ; i++ ){
					BillWealth item = billDatas.get(i);
					itemArray.put(item.toJson());
				}
				
				data.put("datas", itemArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}

}
