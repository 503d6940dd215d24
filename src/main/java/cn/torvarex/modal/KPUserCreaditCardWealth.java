/*
 * Represents a saved credit card as a wealth record with card, bank, card name and the raw
 * "records" array. toJson does not write records, but the base toJson reuses the parsed json, so
 * the original "records" key is kept in it.
 */
package cn.torvarex.modal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPUserCreaditCardWealth extends KPWealth {

	public String card;
	public String bank;
	public String cardName;
	public JSONArray records;

	@Override
	public void parseJson(JSONObject jsonObject) {
		super.parseJson(jsonObject);

		this.card = jsonObject.optString("card");
		this.bank = jsonObject.optString("bank");
		this.cardName = jsonObject.optString("cardname");
		// Missing "money" yields NaN here, replacing the base default of 0.
		this.money = jsonObject.optDouble("money");
		try {
			this.records = jsonObject.optJSONArray("records");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		if (jsonObject != null) {
			try {
				jsonObject.put("card", this.card);
				if (this.bank != null) {
					jsonObject.put("bank", this.bank);
				}
				jsonObject.put("money", this.money);
				if (this.cardName != null) {
					jsonObject.put("cardname", this.cardName);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}
}
