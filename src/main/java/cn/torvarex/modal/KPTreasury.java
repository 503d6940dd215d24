/*
 * Holds a treasury bond issue parsed from JSON: identifiers, sale and interest dates, yearly rate
 * and due, plus the nested "pay" and "category" objects kept raw. toJson returns null.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPTreasury implements IParserImp{
	public String identify;
	public String num;
	
	public String openDate; //发行开售时间
	public String closeDate; //发行结束时间
	
	public String dueStart; //起息日
	public String dueEnd; //到期日期
	public double rate; //年化收益率
	public int due;
	public JSONObject payJson; //付款说明

	public JSONObject categoryJson; //还款方式类型
	public JSONObject json;
	
	
	@Override
	public void parseJson(JSONObject json) {
		if(json != null){
			identify = json.optString("id");
			num = json.optString("num");
			openDate = json.optString("opendate");
			closeDate = json.optString("closedate");
			dueStart = json.optString("duebegin");
			dueEnd = json.optString("dueend");
			rate = json.optDouble("rate",0);
			due = json.optInt("due");
			// Both stay null when the key is missing or is not a JSON object.
			payJson= json.optJSONObject("pay");
			categoryJson = json.optJSONObject("category");
			
			
			this.json = json;
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	
}
