/*
 * Reads a fund's identity and descriptive fields from JSON and keeps the raw object in json, which
 * KPFundWealth writes back when caching; toJson itself returns null.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPFund implements IParserImp {
	public String identify;
	public String code;
	public String name;
	public String total;
	public String alias;
	public String  author;
	public  String category;
	public int cat;

	@Override
	public void parseJson(JSONObject obj) {
		if (obj != null) {
			this.identify = obj.optString("id");
			this.code = obj.optString("code");
			this.name = obj.optString("name");
			this.alias = obj.optString("alias");
			this.total = obj.optString("total");
			this.author = obj.optString("author");
			// Reads the key categroy exactly as spelled.
			this.category = obj.optString("categroy");
			this.cat=obj.optInt("cat");
            json = obj;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
	
	public JSONObject json;

}
