/*
 * Holds one exchange rate read from JSON, with rate defaulting to 0 when missing; toJson returns
 * null, so the class is only read.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPExchangeRate implements IParserImp {
	public String identify;
	public int type;
	public double rate;
	
	public static final int EExchangeRateTypeHK = 1;
	public static final int EExchangeRateTypeUSA = 2;
	@Override
	public void parseJson(JSONObject obj) {
		if (obj != null) {
			identify = obj.optString("id");
			type = obj.optInt("type");
			rate = obj.optDouble("rate", 0);
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

}
