/*
 * Copies a contact entry's display fields and type from JSON and keeps the source object; it only
 * parses, since toJson returns null.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPMailList implements IParserImp{
	public String avter;  //头像
	public String alias;
	public String name;    //用户名
	public String hint;
	public String code;    //邀请码
	public int type;  		//类型
	public JSONObject json;
	
	
	@Override
	public void parseJson(JSONObject json) {
		// Missing string keys become empty strings, and a missing type becomes 0.
		this.avter = json.optString("avter");
		this.alias = json.optString("alias");
		this.name = json.optString("name");
		this.hint = json.optString("hint");
		this.code = json.optString("code");
		this.type = json.optInt("type");
		this.json = json;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
}
