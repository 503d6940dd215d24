/*
 * A bank entry read from a JSON object; only parsing is done, and toJson returns null.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPBank implements IParserImp
{

	public String id;
	public String name;
	public String desc;
	public String nameImage;
	public JSONObject json;
	
	@Override
	public void parseJson(JSONObject data) {
		
		// A null argument leaves every field untouched, including json.
		if(null != data ){
			
			
			this.id = data.optString("id");
			this.name = data.optString("name");
			this.desc = data.optString("desc");
			this.nameImage = data.optString("nameImage");
			this.json = data;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
