/*
 * Parses one ranked user entry: profile fields, the nested "risk" object's desc, name and level,
 * and the "last7" array stored in reverse order. toJson returns null, so the class is only read
 * from JSON.
 */
package cn.torvarex.modal;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPWealthChart implements IParserImp {

	public String id;

	public String avter;

	public String rank;

	public String nick;

	public double back;

	public String mobile;

	public String desc;

	public String name;

	public int level;

	public int type;

	@Override
	public void parseJson(JSONObject jsonObject) {
		try {
			if (jsonObject != null) {
				this.id = jsonObject.optString("id");
				this.avter = jsonObject.optString("avter");
				this.rank = jsonObject.optString("rank");
				this.nick = jsonObject.optString("nick");
				// Without a default, a missing "back" yields NaN.
				this.back = jsonObject.optDouble("back");
				this.type = jsonObject.optInt("type");
				this.mobile = jsonObject.optString("mobile");
				JSONObject rs = jsonObject.optJSONObject("risk");
				if (rs != null) {
					this.desc = rs.optString("desc");
					this.name = rs.optString("name");
					this.level = rs.optInt("level");
				}

				JSONArray array = jsonObject.optJSONArray("last7");

				// A missing or empty array leaves last7 as it was, which is null on a fresh
				// instance.
				if (array != null && array.length() > 0) {
					this.last7 = new ArrayList();
					for (int i = 0; i < array.length(); i++) {
						// A non-object element makes the cast throw; the catch below leaves last7
						// partly filled and not reversed.
						JSONObject json = (JSONObject) array.get(i);

						this.last7.add(json);
					}
				}

				if (last7 != null) {
					// Reverses the list in place, so the array's last element comes first.
					Collections.reverse(last7);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public ArrayList last7;

	@Override
	public JSONObject toJson() {
		return null;
	}

}
