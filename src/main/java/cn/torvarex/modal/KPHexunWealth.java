/*
 * Parses a fund position record: market value, unit worth, share count and profit figures, plus
 * three arrays. Entries of trade become Trade objects in trads, while rates and mfrates keep their
 * raw JSONObjects. Each list is created on first use, so it stays null when its array is absent or
 * holds no objects.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHexunWealth extends KPWealth implements IParserImp {
	public String marketdate;
	public double marketworth;
	public double totalcount;
	public String fundtype;
	public String category;
	public String name;
	public double unitworth;
	public double owncount;
	public String code;
	public ArrayList rates;
	public ArrayList mfrates;
	// trade records parsed from the "trade" array
	public ArrayList trads;
	public String profitperweek;
	public String profitpermyria;
	public double profityesterday;
	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);
		if (obj != null) {
			marketdate = obj.optString("marketdate");
			// optDouble without a default gives NaN, not 0, for a missing or non-numeric value;
			// the same holds for every double field here.
			marketworth = obj.optDouble("marketworth");
			totalcount = obj.optDouble("totalcount");;
			fundtype = obj.optString("fundtype");
			category = obj.optString("category");
			name = obj.optString("name");
			unitworth = obj.optDouble("unitworth");
			owncount = obj.optDouble("owncount");
			code = obj.optString("code");
			profitperweek = obj.optString("profitperweek");
			profitpermyria = obj.optString("profitpermyria");
			profityesterday = obj.optDouble("profityesterday");
			JSONArray array1 = obj.optJSONArray("trade");
			if (array1!= null) {
				for (int i = 0; i < array1.length(); i++) {
					JSONObject _obj = array1.optJSONObject(i);
					// A Trade is built for every entry, but only those backed by a JSON object are
					// kept.
					Trade trade = new Trade();
					trade.parseJson(_obj);
					if (_obj != null) {
						if (trads == null) {
							trads = new ArrayList();
						}
						
						trads.add(trade);
					}
				}
			}
			
			// Only JSON object entries are kept; entries of other types are skipped.
			JSONArray array2 = obj.optJSONArray("rates");
			if (array2 != null) {
				for (int i = 0; i < array2.length(); i++) {
					JSONObject _obj = array2.optJSONObject(i);
					if (_obj != null) {
						if (rates == null) {
							rates = new ArrayList();
						}
						
						rates.add(_obj);
					}
				}
			}
			
			JSONArray array3 = obj.optJSONArray("mfrates");
			if (array3 != null) {
				for (int i= 0; i < array3.length(); i++) {
					JSONObject _obj = array3.optJSONObject(i);
					if (_obj != null) {
						if (mfrates == null) {
							mfrates = new ArrayList();
						}
						
						mfrates.add(_obj);
					}
				}
			}
		}
		
	}

	/**
	 * One trade entry, stored as strings; json keeps the entry's text form rather than the object,
	 * and toJson returns null.
	 */
	public static class Trade implements IParserImp {
		public String applyserial;
		public String applydate;
		public String transamt;
		public String status;
		public String callingcode;
		public String applytime;
		public String json;
		@Override
		public void parseJson(JSONObject obj) {
			if (obj != null) {
				applyserial = obj.optString("applyserial");
				applydate = obj.optString("applydate");
				this.status = obj.optString("status");
				this.callingcode = obj.optString("callingcode");
				this.transamt = obj.optString("transamt");
				this.applytime = obj.optString("applytime");
				json = obj.toString();
			}
		}

		@Override
		public JSONObject toJson() {
			return null;
		}

	}

}
