/*
 * Row view for one entry of a platform, showing a name, an optional subtitle and a rate. A row
 * with an empty "type" shows its name and category with no rate. Otherwise the numeric type
 * selects which fields of the nested "wealth" object fill the three texts.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;

import org.json.JSONObject;

public class PlatformSubCategoryItem extends RelativeLayout {
	
	
	private TextView nameText, subText, rateText;
	/**
	 * These fields keep their values between binds. A type not listed in the switch therefore
	 * shows whatever the previous row bound to this view left.
	 */
	private String name, rate,subtitle;
	
	
	public PlatformSubCategoryItem(Context context) {
		super(context);
		initViews();
	}
	public PlatformSubCategoryItem(Context context, AttributeSet attr){
		super(context,attr);
		initViews();
	}
	public PlatformSubCategoryItem(Context context, AttributeSet atte, int defstyle){
		super(context,atte,defstyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater != null){
			inflater.inflate(R.layout.item_platform_subcat, this);
		}
		
		nameText = (TextView) findViewById(R.id.tv_name);
		subText = (TextView) findViewById(R.id.tv_sub);
		rateText = (TextView) findViewById(R.id.tv_rate);
	}
	
	public void setSubData(JSONObject data){
		
		try {
			String type = data.optString("type");
			if(TextUtils.isEmpty(type)){
				name = data.optString("name");
				subtitle = data.optString("category");
				rate = "";
				nameText.setText(name + "");
				rateText.setText(rate);
				// In this branch the subtitle stays visible even when "category" is empty.
				subText.setVisibility(View.VISIBLE);
				subText.setText(subtitle + "");
				subText.setTextColor(getResources().getColor(R.color.color_light_blue));
				subText.setTextSize(UMApp.getInstance().settings.scaleTextSize(26));
			} else {
				JSONObject wealthObject = data.optJSONObject("wealth");
				// A non-numeric type throws here and is caught below, leaving the texts unchanged.
				Integer t = Integer.valueOf(type);
				switch (t) {
				case 1: {
					name = wealthObject.optString("name");
					subtitle = wealthObject.optString("alias");
					rate = wealthObject.optString("code");
					break;
				}
				case 2: {
					name = wealthObject.optString("name");
					subtitle = "";
					rate = wealthObject.optString("code");
					break;
				}
				// KPFinance parses the wealth object; its name, due and rate fill the row, with
				// "%" appended to the rate.
				case 17:
				case 18: {
					KPFinance finance = new KPFinance();
					finance.parseJson(wealthObject);
					name = finance.name;
					subtitle = "投资期限 " + finance.due;
					rate = finance.rate + "%";
					break;
				}
				// Example: {"name":"A","during":"90","rate":"8"} shows name A, subtitle "投资期限 90"
				// and rate "8%".
				case 19: {
					name = wealthObject.optString("name");
					subtitle = "投资期限 "  + wealthObject.optString("during");
					rate = wealthObject.optString("rate") + "%";
					break;
				}
				// Types 20 and 23 take the subtitle from the outer row's "category", while 22
				// reads it from the wealth object.
				case 20: {
					name = wealthObject.optString("name");
					subtitle = data.optString("category");
					rate = "";
					break;
				}
				case 21: {
					name = wealthObject.optString("name");
					subtitle = "";
					rate = "";
					break;
				}
				case 22: {
					name = wealthObject.optString("name");
					subtitle = wealthObject.optString("category");
					rate = "";
					break;
				}
				case 23: {
					name = wealthObject.optString("name");
					subtitle = data.optString("category");
					rate = "";
					break;
				}
				case 24: {
					name = wealthObject.optString("name");
					subtitle = "";
					rate = "";
					break;
				}
				
				}
				
				nameText.setText(name + "");
				rateText.setText(rate + "");
				// An empty subtitle hides its view entirely, so the row takes no space for it.
				if(TextUtils.isEmpty(subtitle)){
					subText.setVisibility(View.GONE);
				} else {
					subText.setVisibility(View.VISIBLE);
					subText.setText(subtitle + "");
					subText.setTextSize(UMApp.getInstance().settings.scaleTextSize(26));
					subText.setTextColor(getResources().getColor(R.color.color_light_blue));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
}
