/*
 * Builds one settings row from the activity_setting_item layout and then fills it. setData sets
 * the title and right icon and shows either an arrow or a switch, and setRightDesc shows a
 * description text in their place. The lookups done once in initViews must happen before any
 * setter, so every constructor calls it. Listener objects get the widget itself, so the callback
 * stored by setOnSwitchListener can be read from the widget.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;

public class SettingItemWidget extends LinearLayout {
	
	/**
	 * Callback stored by setOnSwitchListener; null until a caller sets it.
	 */
	SwitchCheckedListener switchListener;

	public SettingItemWidget(Context context) {
		super(context);
		initViews();
	}

	public SettingItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SettingItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private ImageView leftIcon;
	private ImageView iconMarginOwner;
	private ImageView arrowIcon;
	private TextView titleText;
	private ShSwitchView switchView;
	private TextView descText;
	private ImageView rightIcon;
	
	private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if(layoutInflater!= null){
        	layoutInflater.inflate(R.layout.activity_setting_item, this);
        }
        
        leftIcon = (ImageView) findViewById(R.id.setting_arrow);
        
        iconMarginOwner = (ImageView) findViewById(R.id.setting_icon);
        arrowIcon = (ImageView) findViewById(R.id.setting_uparrow);
        titleText = (TextView) findViewById(R.id.setting_text);
        rightIcon = (ImageView) findViewById(R.id.setting_icon_right);
        

        
        switchView = (ShSwitchView) findViewById(R.id.setting_switch);
        descText = (TextView) findViewById(R.id.setting_desc_text);
	}
	
	/**
	 * Sets the left margin of iconMarginOwner's RelativeLayout params to 0 and asks for a new
	 * layout so the change takes effect. The cast fails if the icon's parent is not a
	 * RelativeLayout.
	 */
	public SettingItemWidget resetLeftMargin(){
		RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) iconMarginOwner.getLayoutParams();
		arrowParams.leftMargin = 0;
		requestLayout();
		return this;
	}
	
	/**
	 * Returns this so calls can be chained after resetLeftMargin.
	 */
	public SettingItemWidget showLeftIcon(){
		leftIcon.setVisibility(View.VISIBLE);
		return this;
	}
	
	
	
	/**
	 * Always hides the description, so a later setRightDesc is needed to bring it back.
	 */
	public void setData(int rightIconResId, String menuText, boolean showArrow){
		titleText.setText(menuText);
		rightIcon.setImageResource(rightIconResId);
		descText.setVisibility(View.GONE);
		// either an arrow or a switch is shown on the right
		if(showArrow){
			arrowIcon.setVisibility(View.VISIBLE);
			switchView.setVisibility(View.GONE);
		}else{
			arrowIcon.setVisibility(View.GONE);
			switchView.setVisibility(View.VISIBLE);
			// Registers the switch listener only in switch mode, so arrow rows get no listener.
			switchView.setOnSwitchStateChangeListener(new SettingItemSwitchListener(this));
		}
	}
	
	public void setOnSwitchListener(SwitchCheckedListener listener){
		switchListener = listener;
	}
	
	/**
	 * Hides both the arrow and the switch so only the description fills the right side.
	 */
	public void setRightDesc(String desc){
		arrowIcon.setVisibility(View.GONE);
		switchView.setVisibility(View.GONE);
		descText.setVisibility(View.VISIBLE);
		descText.setText(desc);
	}
	
	/**
	 * Passes true as the second argument to setOn; does nothing if the switch view was not found.
	 */
	public void setSwitchStatus(boolean status) {
		if (switchView != null) {
			switchView.setOn(status, true);
		}
	}

}
