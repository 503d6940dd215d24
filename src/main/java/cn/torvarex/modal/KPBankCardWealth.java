/*
 * A debit-card holding: after KPWealth's own parsing it adds the amount, card number, the nested
 * account.bank record and a list of raw history objects, and it writes the amount, card and bank
 * back in toJson. bankNameAndlowNum turns the parsed bank and card into a display label.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPBankCardWealth extends KPWealth
{
	public KPCardBank bank;
	public String card;
	public ArrayList historys; 
	
	/**
	 * The label is the bank name, a fixed suffix and the last four card characters; for card
	 * "6222001234567890" the tail is "7890", while a null card or one of four or fewer characters
	 * gives the fallback text instead.
	 */
	public String bankNameAndlowNum(){
	
		String num = "暂无";
		if(null != card && card.length() > 4 && !card.equals("")){
			num = card.substring(card.length() - 4 );
		}
		// Uses an empty name when no bank was parsed, since bank is only set if account.bank
		// exists.
		return new StringBuilder(String.valueOf(null != bank ? bank.name : "")).append("储蓄卡*").append(num).toString();
	}
	
	
	@Override
	public void parseJson(JSONObject data) {
		
		// KPWealth's parsing runs first, so the values set below replace any it set for the same
		// fields.
		super.parseJson(data);
		
		// Any exception is swallowed, so a failure partway leaves the earlier fields set and the
		// later ones at their old values.
		try{
			
			this.money = data.optDouble("money");
			this.card = data.optString("card");
			
			JSONObject accound = data.optJSONObject("account");
			if(null != accound){
				JSONObject bank = accound.optJSONObject("bank");
				if(null != bank){
					this.bank = new KPCardBank();
					this.bank.parseJson(bank);
				}
			}
			// Entries are read from the key spelled "histroy"; the list is created only on the
			// first object entry, so it stays null when there are none.
			JSONArray history = data.optJSONArray("histroy");
			if(null != history){
				for(int i = 0 ; i < history.length() ; i++){
					JSONObject item = history.optJSONObject(i);
					if(null != item){
						if(null == historys){
							historys = new ArrayList();
						}
						historys.add(item);
					}
				}
			}
			
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Relies on KPWealth.toJson returning a non-null object, since the puts below run on it
	 * directly.
	 */
	public JSONObject toJson(){
		
		JSONObject json = super.toJson();
		try {
			json.put("money", this.money);
			if(card != null){
				json.put("card", card);
			}
			if(bank != null){
				// Writes the bank's raw parsed object under the top-level "bank" key, not nested
				// under "account" as it was read.
				json.put("bank", this.bank.json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	

}
