/*
 * Parses one deposit term into id, name and month, and keeps the source object, which toJson
 * returns as is.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * 定存期限：一项 dues.json 或存款的 "due"，如 {"id":"3","name":"3个月","month":3}
 */
public class KPDepositDue implements IParserImp {
	public String id;
	public String name;
	public int month;
	public JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		// A null object leaves every field unchanged, so toJson stays null until a real object is
		// parsed.
		if (json != null) {
			this.id = json.optString("id");
			this.name = json.optString("name");
			// A missing month becomes 0.
			this.month = json.optInt("month");
			this.json = json;
		}
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}
