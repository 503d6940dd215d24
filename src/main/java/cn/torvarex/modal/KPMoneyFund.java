/*
 * Holds a money fund parsed from JSON, with "id" stored as identify and the source object kept.
 * KPMoneyFundWealth sends identify as money_fund_id and embeds the kept json in its own toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPMoneyFund implements IParserImp{
	public String author;
	public String name;
	public String alias;
	public String code;
	public String total;
	public String refer;
	public int rank;
	public String identify;
	public JSONObject json;
	
	@Override
	public void parseJson(JSONObject json) {
		if(json != null){
			this.identify = json.optString("id");
			this.name = json.optString("name");
			this.alias = json.optString("alias");
			this.code = json.optString("code");
			this.total = json.optString("total");
			this.author = json.optString("author");
			this.refer = json.optString("refer");
			this.rank = json.optInt("rank");
			this.json = json;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
