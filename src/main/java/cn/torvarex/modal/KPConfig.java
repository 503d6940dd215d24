/*
 * Server-supplied switches and display totals; the fields start with fixed defaults, parseJson
 * overwrites them, and the two totals are restored to those defaults when the server leaves them
 * empty.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import org.json.JSONObject;

public class KPConfig implements IParserImp
{
	
	public boolean isBonusOpen = false;
	public boolean isAppRecommendOpen = false;
	public int newpostcount = 0;
	/**
	 * The same literals are reapplied in parseJson, so both places must change together.
	 */
	public String totalUser = "55";
	public String totalMoney = "254.45";
	public String bounsUrl = "";
	
	public KPConfig(){}
	
	
	
	
	@Override
	public void parseJson(JSONObject data) 
	{
		if(null != data){
		
			// A flag is on only when the value is exactly 1; a missing key reads as 0, so the flag
			// is off.
			this.isBonusOpen = data.optInt("isBonusOpen") == 1;
			this.isAppRecommendOpen = data.optInt("isAppRecommendOpen") == 1;
			this.bounsUrl = data.optString("bonusUrl");
			this.totalUser = data.optString("totalUser");
			this.totalMoney = data.optString("totalMoney");
			this.newpostcount = data.optInt("newpostcount");
			
			// optString gives an empty string for a missing key, so this check also covers an
			// absent total.
			if(TextUtils.isEmpty(this.totalUser)){
				this.totalUser = "55";
			}
			
			if(TextUtils.isEmpty(this.totalMoney)){
				this.totalMoney = "254.45";
			}
			
			
		}
	}

	@Override
	public JSONObject toJson() 
	{
		return null;
	}

}
