/*
 * Reads a bank name and its finance product count from JSON; toJson returns null, so the class is
 * read-only.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPFinanceBank implements IParserImp {
    public String bank;
    public int count;

    @Override
    public void parseJson(JSONObject obj) {
        if (obj != null) {
            bank = obj.optString("bank");
            count = obj.optInt("financeCount");

        }
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

}
