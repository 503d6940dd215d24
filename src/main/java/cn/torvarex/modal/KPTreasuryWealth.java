/*
 * Models a treasury-bond holding on top of the shared wealth record, adding earned interest,
 * total, expected return, the bond itself and a list of period rules. parseJson fills these fields
 * from a server object and toJson writes them back into the base JSON. generateJSON builds a
 * separate, smaller upload object. The day-count methods parse the bond's openDate and closeDate
 * as yyyy-MM-dd in local time and compare them with the current clock, so treasury must be set
 * before any of them runs.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPTreasuryWealth extends KPWealth implements WealthJson {

	/**
	 * Supplies openDate, closeDate, due and its cached json; averageDay and every day-count method
	 * dereference it without a null check.
	 */
	public KPTreasury treasury;

	/**
	 * 已经获得的利息
	 */
	public double accurual;
	/**
	 * 本金+利息
	 */
	public double total;

	/**
	 * Read from and written to the "except" key; averageDay divides it by treasury.due and by 365.
	 */
	public double except;

	/**
	 * Holds the JSONObject entries of the "pre" array, each read for lower, upper, name and rule;
	 * stays null until parseJson sees at least one element.
	 */
	public ArrayList preArray;

	public KPTreasuryWealth() {
		this.type = 3;
	}

	/**
	 * Sets origin and money to the same amount, sync to true and localIdentify to "android"
	 * followed by the current millisecond count.
	 */
	public KPTreasuryWealth(KPTreasury treasury, double orign) {
		this.treasury = treasury;
		this.origin = orign;
		this.money = orign;
		java.util.Date date = new java.util.Date(System.currentTimeMillis());
		this.timestamp = DateUtils.formatDate(date);
		this.type = 3;
		this.sync = true;
		this.localIdentify = "android"
				+ new java.util.Date(System.currentTimeMillis()).getTime();
		// Runs last so the cached json holds the fields set above; json is still null here, so the
		// base toJson creates a fresh object.
		this.json = this.toJson();
	}

	@Override
	public JSONObject generateJSON() {
		JSONObject jsonObject = new JSONObject();

		try {
			if (treasury != null) {
				jsonObject.put("treasury_id", treasury.identify);
			}

			// Sends money, which the constructor and parseJson set equal to origin.
			jsonObject.put("money", this.money);

			jsonObject.put("localid", this.localIdentify);

			jsonObject.put("type", "TREASURY");
			jsonObject.put("createtime", this.timestamp);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * Example: except 365 with due 1 gives 365 / 1 / 365 = 1.0; a zero due yields Infinity, or NaN
	 * when except is also 0.
	 */
	public double averageDay() {
		int days = 365;
		double dd = except / treasury.due / days;
		return dd;
	}

	/**
	 * Returns name concatenated with rule for the first entry whose half-open range (lower, upper]
	 * contains passDay, so day 30 matches lower 0, upper 30 but not lower 30, upper 90; missing
	 * bounds read as 0, and no match gives "".
	 */
	public String getRules() {
		int day = passDay();
		if (preArray != null) {
			for (int i = 0; i < preArray.size(); i++) {
				int lower = ((JSONObject) preArray.get(i)).optInt("lower");
				int upper = ((JSONObject) preArray.get(i)).optInt("upper");
				if (day > lower && day <= upper) {
					return ((JSONObject) preArray.get(i)).optString("name")
							+ ((JSONObject) preArray.get(i)).optString("rule");
				}
			}
		}
		return "";
	}

	/**
	 * The open date parses to local midnight, so the bond counts as begun on its open day; an
	 * unparseable date leaves the result true.
	 */
	public boolean isBegin() {
		// 发行时间
		String openDate = this.treasury.openDate;

		boolean isBegin = true;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date openDateDate = format.parse(openDate);
			Date now = new java.util.Date(System.currentTimeMillis());
			if (openDateDate.getTime() - now.getTime() > 0) {
				isBegin = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isBegin;
	}

	@Override
	public void parseJson(JSONObject jsonObject) {
		// The base parse runs first; origin is then re-read and copied into money, so the value
		// under "money" is replaced.
		super.parseJson(jsonObject);
		this.accurual = jsonObject.optDouble("accrual", 0);
		this.total = jsonObject.optDouble("total", 0);
		this.origin = jsonObject.optDouble("origin", 0);
		this.money = origin;
		// Entries are appended to any existing preArray, so parsing twice into one instance
		// repeats them.
		this.except = jsonObject.optDouble("except", 0);

		JSONObject jTreasury = jsonObject.optJSONObject("treasury");
		if (jTreasury != null) {
			treasury = new KPTreasury();
			treasury.parseJson(jTreasury);
		}

		try {
			JSONArray array = jsonObject.optJSONArray("pre");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					if (preArray == null) {
						this.preArray = new ArrayList();
					}
					// optJSONObject returns null for non-object elements, and that null is added
					// to the list as it is.
					JSONObject jObject = array.optJSONObject(i);
					preArray.add(jObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts whole days from the open date's midnight to now, truncated toward zero, so 12 hours
	 * before opening gives 0 and 36 hours after gives 1; a parse failure returns 0.
	 */
	private int passDay() {
		// 发行时间
		String openDate = this.treasury.openDate;
		int day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date closeDateDate = format.parse(openDate);
			java.util.Date now = new java.util.Date(System.currentTimeMillis());
			long day1 = (now.getTime() - closeDateDate.getTime())
					/ (24 * 60 * 60) / 1000;
			day = (int) (day1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return day;
	}

	/**
	 * Counts whole days from now to the close date's midnight, truncated toward zero: 36 hours
	 * before gives 1, and any time on the close day itself gives 0.
	 */
	public int remainDay() {
		String closeDate = this.treasury.closeDate;
		int day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date closeDateDate = format.parse(closeDate);
			Date now = new java.util.Date(System.currentTimeMillis());
			long day1 = (closeDateDate.getTime() - now.getTime())
					/ (24 * 60 * 60) / 1000;
			day = (int) (day1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return day;
	}

	/**
	 * Not yet issued wins over every other case; once begun, a negative remainDay means matured,
	 * otherwise days passed and remainDay + 1 are shown, the + 1 counting the current partial day.
	 */
	public String remainDayString() {
		int rD = this.remainDay();
		String str = "";
		if (this.isBegin()) {
			if (rD < 0) {
				str = "国债已经到期";
			} else {
				str = String.format("%s天(余%s天)", passDay(), (rD + 1));
			}
		} else {
			str = "国债还未发售";
		}

		return str;
	}

	/**
	 * The checks run in order and later ones overwrite earlier ones, so the largest unit wins: 10
	 * gives 10 days, 45 gives 1 month, 400 gives 1 year, and 0 or less gives the expired text.
	 */
	public String remainString() {
		int rD = this.remainDay();
		String str = "";
		if (rD > 0) {
			if (rD < 30) {
				str = String.format("剩余%d天", rD);
			}
			if (rD >= 30) {
				str = String.format("剩余%d个月", (rD / 30));
			}

			if (rD >= 365) {
				str = String.format("剩余%d年", (rD / 365));
			}
		} else {
			str = "已到期";
		}

		return str;
	}

	@Override
	public JSONObject toJson() {
		// This is the base JSON object, which is this.json itself when set, so the keys below are
		// written into the cached object.
		JSONObject jsonObject = super.toJson();

		if (jsonObject != null) {
			try {

				jsonObject.put("accrual", this.accurual);
				jsonObject.put("total", this.total);
				jsonObject.put("origin", this.origin);
				jsonObject.put("except", this.except);

				if (this.treasury != null) {
					// When treasury.json is null, org.json's put removes the "treasury" key rather
					// than storing null.
					jsonObject.put("treasury", this.treasury.json);
				}

				// Puts the list as a JSON array under "pre".
				if (this.preArray != null) {
					jsonObject.put("pre", new JSONArray(this.preArray));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return jsonObject;
	}

	/**
	 * Counts whole days between the open and close dates with no use of the clock; a close date
	 * 365 days after the open date gives 365.
	 */
	public int totalDay() {
		String closeDate = this.treasury.closeDate;
		String openDate = this.treasury.openDate;
		int day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date closeDateDate = format.parse(closeDate);
			Date open = format.parse(openDate);
			long day1 = (closeDateDate.getTime() - open.getTime())
					/ (24 * 60 * 60) / 1000;
			day = (int) (day1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return day;
	}

}
