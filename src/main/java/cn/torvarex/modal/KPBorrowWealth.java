/*
 * A borrow or lend record between the user and one contact, marked as wealth type 6. Records built
 * locally through the full constructor get a timestamp, the sync flag and a generated local id,
 * and their json is produced by toJson. generateJSON builds a separate payload with its own key
 * names, while parseJson and toJson share the keys "user", "mobile", "money" and "isborrow".
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class KPBorrowWealth extends KPWealth implements WealthJson {
	public String username;
	public String mobile;
	public boolean isBorrow;
	public String dueDate;

	/**
	 * Used when a record is created for parsing; only the type is preset.
	 */
	public KPBorrowWealth() {
		this.type = 6;
	}

	/**
	 * toJson runs last because it reads every field assigned above; the local id is "android" plus
	 * the current milliseconds, e.g. "android12345".
	 */
	public KPBorrowWealth(String username, String mobile, boolean isBorrow,
			String dueDate, double money) {
		this.username = username;
		this.mobile = mobile;
		this.isBorrow = isBorrow;
		this.dueDate = dueDate;
		this.money = money;
		this.type = 6;
		this.timestamp = DateUtils.formatTimestamp(new Date(System
				.currentTimeMillis()));
		this.sync = true;
		this.localIdentify =  "android"+System.currentTimeMillis();
		this.json = toJson();
	}

	/**
	 * The borrow flag is sent as a string, "0" when isBorrow is true and "1" when false; the due
	 * date is included only when it is non-null.
	 */
	@Override
	public JSONObject generateJSON() {
		JSONObject data = new JSONObject();
		try {
			data.put("username", this.username);
			data.put("mobile", this.mobile);
			data.put("money", this.money);
			if (this.dueDate != null) {
				data.put("duedate", this.dueDate);
			}
			
			data.put("borrow", this.isBorrow ? "0" : "1");
			data.put("localid", this.localIdentify);
			data.put("type", "BORROW");
			data.put("createtime", this.timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * KPWealth's parsing receives data before the null check below.
	 */
	@Override
	public void parseJson(JSONObject data) {

		super.parseJson(data);

		if (null != data) {
			// The due date is taken from the "createtime" key.
			this.dueDate = data.optString("createtime");
			this.username = data.optString("user");
			this.money = data.optDouble("money");
			this.mobile = data.optString("mobile");
			this.isBorrow = data.optBoolean("isborrow");
		}
	}

	/**
	 * Falls back to a fresh object when KPWealth.toJson returns null, so this method never returns
	 * null.
	 */
	public JSONObject toJson() {

		JSONObject json = super.toJson();
		if (null == json) {
			json = new JSONObject();
		}
		try {
			json.put("user", this.username);
			json.put("money", this.money);
			json.put("mobile", this.mobile);
			json.put("isborrow", this.isBorrow);
			if (this.dueDate != null) {
				json.put("duedate", this.dueDate);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
}
