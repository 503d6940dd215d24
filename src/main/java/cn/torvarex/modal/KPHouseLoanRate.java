/*
 * Reads two house-loan rate tables, rate1 and rate2, each with a last-change date, a category and
 * a list of rate objects; toJson returns null.
 */
package cn.torvarex.modal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPHouseLoanRate implements IParserImp {
	public String lastratedate1;
	public ArrayList rates1;
	public String lastratedate2;
	public ArrayList rates2;
	public String category1;
	public String category2;


	@Override
	public void parseJson(JSONObject obj) {
		if (obj != null) {
			
			// The lists are reused and cleared, so each parse replaces the previous tables instead
			// of appending to them.
			if (rates1 == null) {
				rates1 = new ArrayList();
			}
			
			if (rates2 == null) {
				rates2 = new ArrayList();
			}
			
			rates1.clear();
			rates2.clear();

            JSONObject _rate1 = obj.optJSONObject("rate1");
            // Expects obj to hold a rate1 object; without one, optJSONObject returns null and this
            // line throws NullPointerException. The same holds for rate2 below.
            lastratedate1 = _rate1.optString("lastratedate");
            category1 = _rate1.optString("category");
            JSONArray rates1Ar = _rate1.optJSONArray("rates");

            if (rates1Ar != null) {
                for (int i = 0; i < rates1Ar.length(); i++) {
                    JSONObject item = rates1Ar.optJSONObject(i);
                    // Entries are added even when null, since optJSONObject gives null for a
                    // non-object entry, so the list size matches the array length.
                    rates1.add(item);
                }
            }

            JSONObject _rate2 = obj.optJSONObject("rate2");
            lastratedate2 = _rate2.optString("lastratedate");
            category2 = _rate2.optString("category");
            JSONArray rates2Ar = _rate2.optJSONArray("rates");

            if (rates2Ar != null) {
                for (int i = 0; i < rates2Ar.length(); i++) {
                    JSONObject item2 = rates2Ar.optJSONObject(i);
                    rates2.add(item2);
                }
            }

			this.json = obj;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
	public JSONObject json;

}
