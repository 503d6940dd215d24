/*
 * A card-issuing bank's settings: parseJson stores its id, names, codes and the raw "inputs"
 * array, and haveAuthCode scans that array. toJson returns null.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPCardBank implements IParserImp
{
	public String identify;
	public String code;
	public String assist;
	public JSONArray itemArray;
	public String name;
	public String alias;
	public String hint ;
	public JSONObject json;

	/**
	 * Returns true as soon as one object in the inputs array has integer "type" 2; non-object
	 * entries are skipped, and a null array or one with no match gives false.
	 */
	public boolean haveAuthCode(){
		boolean have = false;
		if(null != itemArray){

			for(int i = 0 ; i < itemArray.length() ; i++){

				JSONObject  item = itemArray.optJSONObject(i);

				if(null != item){
					if(item.optInt("type") == 2){
						have = true;
						break;
					}
				}
			}
		}
		return have;
	}
	
	@Override
	public void parseJson(JSONObject data) {
		
		if(null != data){
			
			this.identify  = data.optString("id");
			this.name = data.optString("name");
			this.alias = data.optString("alias");
			this.code = data.optString("code");
			this.hint = data.optString("hint");
			this.assist = data.optString("assist");
			// Stays null when the key is missing or not an array, which haveAuthCode treats as no
			// inputs.
			this.itemArray = data.optJSONArray("inputs");
			this.json = data;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
