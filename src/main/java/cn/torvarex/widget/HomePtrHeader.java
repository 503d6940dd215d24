/*
 * Serves as the header of a pull-to-refresh PtrFrameLayout. It inflates its own layout into
 * itself, and as the PtrUIHandler it hides the money text when a refresh begins and again when it
 * completes. setMoneyText lets callers replace that text; the prepare, reset and position
 * callbacks do nothing.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import cn.torvarex.R;

public class HomePtrHeader extends FrameLayout implements PtrUIHandler{
	
	private TextView moneyView;

	public HomePtrHeader(Context context) {
		super(context);
		this.initView();
	}
	
	public HomePtrHeader(Context context,AttributeSet attrs){
		super(context,attrs);
		this.initView();
	}
	
	public HomePtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView();
	}
	
	/**
	 * The layout is attached with this view as its root, so moneyView can only be looked up after
	 * the inflate call. The refresh callbacks and setMoneyText dereference moneyView, so every
	 * constructor has to run this.
	 */
	public void initView(){
		LayoutInflater.from(this.getContext()).inflate(R.layout.deal_home_ptr_header, this);
		RelativeLayout loadingView = (RelativeLayout)findViewById(R.id.loadingLayout);
		moneyView = (TextView)findViewById(R.id.moneyTextOnLoading);
	}
	
	
	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {

	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		// INVISIBLE rather than GONE keeps the text's space, so the header's layout does not
		// shift.
		moneyView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		moneyView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {

	}
	
	/**
	 * Null or empty text is ignored and leaves the current text in place.
	 */
	public void setMoneyText(String text){
		if(TextUtils.isEmpty(text)) return;
		moneyView.setText(text+"");
		// Requests a redraw of the header after the text change.
		this.invalidate();
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator) {

	}

}
