/*
 * The parsing state of a credit account, read from JSON as an id, an integer status and a card
 * count; toJson returns null.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPCreaditAccount implements IParserImp
{
	/**
	 * These codes are compared with status; none is 0, so a missing "status" key matches no
	 * constant.
	 */
	public static final int EStatusNone = 5;
	public static final int EStatusCompleted = 6; //status complated
	public static final int EStatusError = 4 ; // parser error
	public static final int EStatusParser = 3 ; // parser action
	
	public String identify;
	public int status;
	public int cardCount;
	
	
	@Override
	public void parseJson(JSONObject data) {
		
		if(null != data){
			
			this.identify = data.optString("id");
			this.status = data.optInt("status");
			// The card count comes from the "cards" key and is 0 when it is missing.
			this.cardCount = data.optInt("cards");
		}
		
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
