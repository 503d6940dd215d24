/*
 * Describes a housing-fund provider read from JSON, including the infos array of login fields;
 * toJson writes the same keys that parseJson reads.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPHouseFund implements IParserImp {
	public String identify;
	public String name;
	public String managementUrl;
	public int type;
	public String alias;

	public JSONArray listArray;
	@Override
	public void parseJson(JSONObject obj) {
		if (obj != null) {
			json = obj;
		    identify = obj.optString("id");
			name = obj.optString("city");
			managementUrl = obj.optString("web");
			type = obj.optInt("type");
			listArray = obj.optJSONArray("infos");
			alias = obj.optString("alias");
		}

	}
	
	/**
	 * True when some infos entry has param equal to vercode. A non-object entry throws
	 * JSONException, which is logged, and the scan moves on.
	 */
	public boolean haveAuthCode() {
		if (listArray != null) {
			for (int i = 0; i < listArray.length(); i++) {
				try {
					JSONObject obj = null;
					obj = listArray.getJSONObject(i);
					if (obj != null) {
						String param = obj.optString("param");
						if (param.equals("vercode")) {
							return true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		return false;
	}
	
	@Override
	public JSONObject toJson() {
		// org.json drops a key whose value is put as null, so unset fields are left out.
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", identify);
			obj.put("city", name);
			obj.put("web", managementUrl);
			obj.put("type", type);
            obj.put("alias",alias);
			obj.put("infos",listArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	public JSONObject json;

}
