/*
 * A menu grid cell that shows an icon, a name and an optional number badge, all filled from a
 * JSONObject. Its touch handling asks the parent not to intercept and keeps touches away from its
 * own children. Selection is shown by the icon's selected state and by the name's alpha.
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

public class SlideMenuGridItem extends LinearLayout {

	public SlideMenuGridItem(Context context) {
		super(context);
		initViews();
	}

	public SlideMenuGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SlideMenuGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private ImageView iconView;
	private TextView nameText;
	private TextView badgeView;
	private JSONObject menuData;
	
	private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if(layoutInflater!= null){
        	layoutInflater.inflate(R.layout.slidemenu_grid_item_layout, this);
        }
        
        iconView = (ImageView) findViewById(R.id.slidemenu_item_icon);
        nameText = (TextView) findViewById(R.id.slidemenu_item_text);
        badgeView = (TextView) findViewById(R.id.slidemenu_item_badge);

	}
	
	// keeps the parent from intercepting touches on this item
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before super so the parent is told not to intercept before the event is handled.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning true routes every touch to this view's own onTouchEvent, so the child icon and
	 * texts never receive touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}
	
	
	/**
	 * Shows the badge with the count as text, including 0 or a negative count.
	 */
	public void setBadgeCount(int badgeCount){
		badgeView.setVisibility(View.VISIBLE);
		badgeView.setText("" +badgeCount);
	}
	
	/**
	 * Uses GONE, so the hidden badge takes no space.
	 */
	public void setBadgeHideen(){
		if(badgeView.getVisibility() == View.VISIBLE){
			badgeView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Keeps the item and reads the "menu" and "icon" keys from it; optString and optInt fall back
	 * to "" and 0 when a key is missing. A null item leaves the views as they are.
	 */
	public void setMenuItem(JSONObject menuItem){
		menuData = menuItem;
		
		if(menuData != null){
			nameText.setText(menuData.optString("menu"));
			iconView.setImageResource(menuData.optInt("icon"));
		}
	}
	
	/**
	 * Example: selected=false sets the name's alpha to 0.5 and clears the icon's selected state.
	 */
	public void setMenuSelect(int position, boolean selected){
		iconView.setSelected(selected);
		if(selected){
			nameText.setAlpha(1f);
		}else{
			nameText.setAlpha(0.5f);
		}
	}
}
