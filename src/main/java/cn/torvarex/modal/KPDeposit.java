/*
 * Reads a deposit term from JSON (id, date, rate and an optional nested due object) and keeps the
 * raw object in json, which KPFixedDepositWealth writes back when caching a deposit.
 */
package cn.torvarex.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class KPDeposit implements IParserImp {

	public double rate;
	public String id;
	public KPDepositDue due;
	public String dueDate;
	
	@Override
	public void parseJson(JSONObject obj) {
		if (obj != null) {				
			id = obj.optString("id");
			dueDate = obj.optString("date");
			rate = obj.optDouble("rate",0);
            JSONObject _obj = obj.optJSONObject("due");
            if (_obj != null) {
                due = new KPDepositDue();
                due.parseJson(_obj);
            }
            
            json = obj;
		}

	}
	
	@Override
	public JSONObject toJson() {
		
		// Builds a fresh object with only id and the due's stored json; rate and dueDate are not
		// written.
		JSONObject json = new JSONObject();
		try {
			if (id != null) {
				json.put("id", id);
			}
			
			if (due != null) {
				json.put("due", due.json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public JSONObject json;

}
