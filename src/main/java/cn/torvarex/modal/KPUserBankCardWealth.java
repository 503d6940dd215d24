/*
 * Represents a saved bank card as a wealth record, adding card number, bank, card name and
 * category to the base fields. parseJson reads them after the base parse, and toJson writes them
 * into the base JSON object. records is never filled here.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KPUserBankCardWealth extends KPWealth {

	public ArrayList records;
	public String card;
	public String bank;
	public String cardName;
	public String cardCategroy;

	@Override
	public void parseJson(JSONObject jsonObject) {
		super.parseJson(jsonObject);
		try {
			// optString returns "" for a missing key, so trim never sees null.
			this.card = jsonObject.optString("card").trim();
			this.bank = jsonObject.optString("bank");
			this.cardName = jsonObject.optString("cardname");
			this.cardCategroy = jsonObject.optString("cardcat");
			// optDouble without a default gives NaN when "money" is missing, replacing the base
			// default of 0.
			this.money = jsonObject.optDouble("money");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = super.toJson();

		if (jsonObject != null) {
			try {
				// Written unconditionally; a null card makes org.json remove the key.
				jsonObject.put("card", this.card);
				if (this.bank != null) {
					jsonObject.put("bank", this.bank);
				}
				jsonObject.put("money", this.money);
				if (this.cardName != null) {
					jsonObject.put("cardname", this.cardName);
				}
				if (this.cardCategroy != null) {
					jsonObject.put("cardcat", this.cardCategroy);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}
}
