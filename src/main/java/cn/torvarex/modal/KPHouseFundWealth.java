/*
 * Represents a housing-fund account, parsed from a server record together with its provider and a
 * history list. generateJSON returns null, so the class has no upload payload.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPHouseFundWealth extends KPWealth implements IParserImp, WealthJson {

	public KPHouseFund housefund;
	public String user;
	public String accountid;
	public ArrayList historys;
	@Override
	public JSONObject generateJSON() {
		return null;
	}
	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);

		if (obj != null) {
			// Gives NaN when money is missing, since no default is passed.
			money = obj.optDouble("money");
			this.user = obj.optString("user");
			this.accountid = obj.optString("accountid");
			JSONObject _obj = obj.optJSONObject("housefund");
			if (_obj != null) {
				housefund = new KPHouseFund();
				housefund.parseJson(_obj);
			}

			// The key is read as histroy; only object entries are kept, in a list created on first
			// use.
			JSONArray array2 = obj.optJSONArray("histroy");
			if (array2 != null) {
				for (int i = 0; i < array2.length(); i++) {
					JSONObject _obj2 = array2.optJSONObject(i);
					if (_obj2 != null) {
						if (historys == null) {
							historys = new ArrayList();
						}
						
						historys.add(_obj2);
					}
				}
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		JSONObject json = super.toJson();
		// Falls back to a new object when the base class gives none.
		if (json == null) {
			json = new JSONObject();
		}
		try {
			json.put("money", money);
			if (user != null) {
				json.put("user", user);
			}
			if (accountid != null) {
				json.put("accountid", accountid);
			}
			
			// Skipped when housefund is null. A
			// housefund from parseJson always has json set.
			if (this.housefund != null) {
				json.put("housefund", this.housefund.json);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
