/*
 * Applies the repayment method picked in the dialog: the clicked index selects the matching entry
 * of the array the dialog was built from, and that entry's id and label are written to the
 * fragment and shown in its row.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayTypeSelectListener implements DialogInterface.OnClickListener{
	private final JSONArray jsonArray;
	final AddWealthFragment owner;
	PayTypeSelectListener(AddWealthFragment owner, JSONArray jsonArray){
		this.owner = owner;
		this.jsonArray = jsonArray;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(jsonArray != null){
			try {
				JSONObject jo = jsonArray.getJSONObject(which);
				if(jo != null){
					owner.payTypeId = jo.optString("id");
					owner.payTypeName = jo.optString("category");
					
					owner.payTypeWidget.bindFormItem("回款方式", owner.payTypeName, "", false, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
