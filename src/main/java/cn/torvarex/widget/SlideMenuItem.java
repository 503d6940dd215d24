/*
 * A slide menu row that shows a title, an icon and an optional number badge. Like the grid cell,
 * it asks its parent not to intercept touches and keeps touches from reaching its own children.
 * The icon is chosen from the item's "id" value among six fixed drawables, and setAlphaBg dims the
 * whole row when it is not selected.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;

import org.json.JSONObject;

public class SlideMenuItem extends LinearLayout {

	public SlideMenuItem(Context context) {
		super(context);
		initViews();
	}

	public SlideMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SlideMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private ImageView iconView;
	private TextView titleText;
	private TextView badgeView;
	private JSONObject menuData;
	
	private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if(layoutInflater!= null){
        	layoutInflater.inflate(R.layout.slidemenu_item_layout, this);
        }
        
        iconView = (ImageView) findViewById(R.id.slidemenu_item_icon);
        titleText = (TextView) findViewById(R.id.slidemenu_item_text);
        badgeView = (TextView) findViewById(R.id.slidemenu_item_badge);
	}
	
	// keeps the parent from intercepting touches on this item
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before super, so the parent is told not to intercept before the event is handled.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning true routes every touch to this row's own onTouchEvent rather than to its
	 * children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
	
	/**
	 * Changes the alpha of the whole row, icon and badge included: 1.0 when selected, 0.6
	 * otherwise.
	 */
	public void setAlphaBg(boolean selected){
		if(selected){
			setAlpha(1.0f);
		}else{
			setAlpha(0.6f);
		}
	}
	
	/**
	 * Shows the badge and writes the count as text.
	 */
	public void setBadgeCount(int badgeCount){
		badgeView.setVisibility(View.VISIBLE);
		badgeView.setText("" +badgeCount);
	}
	
	/**
	 * Hides the badge with GONE so it takes no space.
	 */
	public void setBadgeHideen(){
		if(badgeView.getVisibility() == View.VISIBLE){
			badgeView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets the title from the "menu" key and the icon background from the "id" key; optInt gives 0
	 * when "id" is missing, which selects the first drawable.
	 */
	public void setMenuItem(JSONObject menuItem){
		menuData = menuItem;
		
		if(menuData != null){
			titleText.setText(menuData.optString("menu"));
			int iconId = menuData.optInt("id");
			
			// Ids 0 to 5 each map to one drawable; any other id leaves the background unchanged.
			if (iconId == 0) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_money);
			} else if (iconId == 1) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_label);
			} else if (iconId == 2) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_school);
			} else if (iconId == 3) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_reading);
			} else if (iconId == 4) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_records);
			} else if (iconId == 5) {
				iconView.setBackgroundResource(R.drawable.icon_mainmenu_budget);
			}
		}
	}
	
}
