/*
 * Holds a P2P platform parsed from JSON, with "id" stored as identify. KPP2PWealth sends identify
 * as "platform" in generateJSON and embeds the kept json under that key in toJson.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPP2PPlatform implements IParserImp{
	public String identify; 
	public String name; //p2p平台
	public String alias; //别名  ,名称
	public String refer;
	public String phone;
	public String web;
	public String url;
	public int rank;
	public JSONObject json; //原始数据
	
	
	@Override
	public void parseJson(JSONObject json) {
		if(json != null){
			this.identify = json.optString("id");
			this.url = json.optString("url");
			this.phone = json.optString("phone");
			this.web = json.optString("web");
			this.name = json.optString("name");
			this.alias = json.optString("alias");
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
