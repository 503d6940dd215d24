/*
 * A form row whose hint, icon and input behaviour are set from a JSON field description passed to
 * setData. The field's "type" picks the variant: 0 chooses an icon by matching the hint text, 1
 * sets password_icon and a fixed input type, and 2 shows the action icon, starts AuthCodeFetcher
 * on a new thread and makes HouseFundClearListener handle clicks on that icon. Callers read back
 * the typed text, the JSON and the cookie field, which nothing in this class assigns.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;
import cn.torvarex.R;

public class HouseFundEditItem extends LinearLayout {
	
	private ImageView icon;
	private EditText input;
	private JSONObject json;
	private ImageView lineView;
	ImageView actionIcon;
	String name;
	String cookie;
	
	public HouseFundEditItem(Context context) {
		super(context);
		this.initView();
	}
	
	public HouseFundEditItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}
	
	public HouseFundEditItem(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		if(inflater != null){ inflater.inflate(R.layout.vw_edit_item, this); }
		this.findViews();
	}
	
	private void findViews(){
		icon 		= (ImageView)this.findViewById(R.id.editItemIcon);
		input 		= (EditText)this.findViewById(R.id.editItemInput);
		actionIcon  = (ImageView)this.findViewById(R.id.notifyActionIcon);
		lineView    = (ImageView)findViewById(R.id.lineView);
	}
	
	private void bindActionClick(){
		this.requestCookie();
		OnClickListener clearAction  = new HouseFundClearListener(this);
		actionIcon.setOnClickListener(clearAction);
	}
	
	/**
	 * Each call starts a separate thread, so every type-2 setData call launches another fetch.
	 */
	final void requestCookie(){
		Thread thread = new Thread(new AuthCodeFetcher(this));
		thread.start();
	}
	
	public String getCookie(){
		return this.cookie;
	}
	
	public String getInputText(){
		return input.getText().toString();
	}
	
	public JSONObject getJSON(){
		return this.json;
	}
	
	/**
	 * json must not be null. optString and optInt fall back to defaults for missing keys, so a
	 * description without "type" takes the type-0 branch. A hint matching none of the listed
	 * strings keeps the icon from the layout, and a type outside 0..2 changes only the hint.
	 */
	public void setData(String name, JSONObject json){
		this.json = json;
		this.name = name;
		String hint = json.optString("name");
		int type = json.optInt("type");
		input.setHint(hint);
		if(type == 0){
			if(hint.equals("职工帐号")) { icon.setImageResource(R.drawable.up_icon6); }
			if(hint.equals("身份证号") || hint.equals("身份证号码")){ icon.setImageResource(R.drawable.num_icon_1); }
			if(hint.equals("职工姓名") || hint.equals("用户名")  || hint.equals("公积金帐号")){ icon.setImageResource(R.drawable.name_icon); }
		}else if(type == 1){
			icon.setImageResource(R.drawable.password_icon); 
			input.setInputType(129);
		}else if(type == 2){
			icon.setImageResource(R.drawable.up_icon5);
			actionIcon.setVisibility(View.VISIBLE);
			bindActionClick();
		}
	}
	
	public void setLineShow(boolean show){
		lineView.setVisibility(show ? View.VISIBLE : View.GONE);
	}


}
