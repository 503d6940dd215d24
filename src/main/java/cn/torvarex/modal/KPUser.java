/*
 * Holds a user profile parsed from a JSON object and keeps that object in json as its only
 * serialized form, since toJson returns null. The semicolon-separated "tags" string becomes a
 * sorted TreeSet, and bindWeibo writes the binding into both the fields and json.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class KPUser implements IParserImp {

	public String uid;
	public String nick;
	public int type;

	public String avter;

	public String mobile;

	public String weiboUid;
	public String weiboToken;

	public JSONObject json;

	public Set tags;

	/**
	 * Requires login type 1 and a non-empty mobile; type 1 with an empty mobile returns false.
	 */
	public boolean isMobileLogin() {
		return !TextUtils.isEmpty(mobile) && type == 1;
	}

	public boolean isWxLogin() {
		return type == 3;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.uid = jsonObject.optString("id");
			this.nick = jsonObject.optString("nick");
			this.type = jsonObject.optInt("type");
			this.avter = jsonObject.optString("avter");
			this.mobile = jsonObject.optString("mobile");
			this.weiboUid = jsonObject.optString("weibouid");
			this.weiboToken = jsonObject.optString("weibotoken");
			this.json = jsonObject;
			try {
				// Example: "b;a;b" yields {a, b}, sorted with duplicates dropped; a missing or
				// empty string still yields an empty set, so tags is non-null after parsing a
				// non-null object.
				String str = jsonObject.optString("tags");
				if (!TextUtils.isEmpty(str)) {
					String[] tagsStr = str.split(";");
					this.tags = new TreeSet();
					for (int i = 0; i < tagsStr.length; i++) {
						tags.add(tagsStr[i]);
					}
				} else {
					this.tags = new TreeSet();
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Blanks only the fields; the copies under "weibouid" and "weibotoken" in json keep their old
	 * values.
	 */
	public void clearToken() {
		weiboUid = "";
		weiboToken = "";
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	/**
	 * Needs parseJson to have set json first; the fields are always updated, but json changes only
	 * when it has no key equal to the given uid value.
	 */
	public void bindWeibo(String weiboUid, String weiboToken) {
		this.weiboUid = weiboUid;
		this.weiboToken = weiboToken;
		try {
			if (!this.json.has(weiboUid)) {
				this.json.put("weibouid", this.weiboUid);
				this.json.put("weibotoken", weiboToken);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
