/*
 * A search bar with two faces: the placeholder fakerLayout, shown in state 0, and the real
 * searchBar, shown in state 1. collapse animates an offset from 0 to -moveHeight through
 * SearchAnimatorUpdateListener and SearchAnimatorListener and tells preSearchListener onOpen.
 * expand restores the placeholder, animates back from -moveHeight to 0, sets state 0, calls
 * onClose and hides the keyboard. setStateNoAnim switches faces at once and reports the final
 * offset through onSelect. Clicks, key presses and text changes are handled by separate listener
 * classes that receive this widget and can reach its package-private fields.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.R;

public class SearchWidget extends RelativeLayout {
	
	RelativeLayout fakerLayout;
	LinearLayout searchBar;
	EditText searchInput;
	Button searchButton;
	SearchCallback searchListener;
	SearchEventListener preSearchListener;
	private TextView tipsText;
	private TextView cancelView;
	
	/**
	 * Stays 0 until setMoveHeight is called; until then both animations run from 0 to 0.
	 */
	protected int moveHeight     = 0;
	int  state            = 0;             //当前状态:0-未激活状态，1-高亮状态
	boolean searchEnable  = true;
	
	public SearchWidget(Context context) {
		super(context);
		this.initView();
	}
	
	public SearchWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}
	
	public SearchWidget(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		if(inflater != null){ inflater.inflate(R.layout.vw_search_widget, this); }
		searchInput  = (EditText)this.findViewById(R.id.searchInput);
		searchButton = (Button)this.findViewById(R.id.searchButton);
		searchBar    = (LinearLayout)this.findViewById(R.id.searchBar);
		fakerLayout = (RelativeLayout)this.findViewById(R.id.fakerLayout);
		// Starts on the placeholder, matching the initial state 0.
		this.searchBar.setVisibility(View.GONE);
		this.fakerLayout.setVisibility(View.VISIBLE);
		tipsText = (TextView)this.findViewById(R.id.tipsText);
		cancelView = (TextView)this.findViewById(R.id.searchCancel);
		cancelView.setOnClickListener(new SearchButtonClickListener(this));
		fakerLayout.setOnClickListener(new SearchActionClickListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchButton.setOnClickListener(new SearchClearClickListener(this));
	}
	
	
	protected void collapse(){
		ValueAnimator anim = ValueAnimator.ofInt(0,-moveHeight);
		anim.setDuration(200);
		anim.setInterpolator(new LinearInterpolator());
		anim.addUpdateListener(new SearchAnimatorUpdateListener(this,anim));
		anim.addListener(new SearchAnimatorListener(this));
		anim.start();
		// onOpen fires right after start, before the animation has run. collapse itself changes
		// neither state nor visibility.
		if(preSearchListener != null) preSearchListener.onOpen();
	}

	public void expand(){
		fakerLayout.setVisibility(View.VISIBLE);
		searchBar.setVisibility(View.GONE);
		ValueAnimator anim = ValueAnimator.ofInt(-moveHeight,0);
		anim.setDuration(200);
		anim.setInterpolator(new LinearInterpolator());
		anim.addUpdateListener(new SearchAnimationListener(this,anim));
		anim.start();
		// state becomes 0 when the animation starts, not when it ends.
		state = 0;
		if(preSearchListener != null) preSearchListener.onClose();
		BaseFragment.hideKeyboard(this.getContext(), searchInput);
	}

	/**
	 * Overrides View.clearFocus without calling super, so only the input loses focus.
	 */
	public void clearFocus(){
		searchInput.clearFocus();
	}
	
	public EditText getEditText(){
		return this.searchInput;
	}

	public EditText getEditTextView(){
		return searchInput;
	}

	public int getState(){
		return this.state;
	}


	public void setFakerVisible(boolean visible){
		this.fakerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setMoveHeight(int height){
		moveHeight = height;
	}

	public void setOnFucus(){
		this.searchInput.requestFocus();
		this.searchInput.requestFocusFromTouch();
	}
	
	public void setOnPreSearchListener(SearchEventListener listener){
		this.preSearchListener = listener;
	}

	public void setOnSearchListener(SearchCallback listener){
		this.searchListener = listener;
	}
	
	public void setRealSearchText(String text){
		// An empty or null text falls back to the default hint.
		searchInput.setHint(TextUtils.isEmpty(text) ? "搜索" : text);
	}

	public void setSearchEnable(boolean enable){
		this.searchEnable = enable;
	}

	public void setSearchTipsText(String text){
		tipsText.setText(TextUtils.isEmpty(text) ? "搜索" : text);
		this.setRealSearchText(TextUtils.isEmpty(text) ? "搜索" : text);
	}

	/**
	 * Only the field changes; there is no visibility switch and no callback.
	 */
	public void setState(int newState){
		this.state = newState;
	}
	
	/**
	 * Values other than 0 and 1 are ignored.
	 */
	public void setStateNoAnim(int newState){
		if(newState == 0){
			fakerLayout.setVisibility(View.VISIBLE);
			searchBar.setVisibility(View.GONE);
			if(preSearchListener != null) preSearchListener.onSelect(0);
			state = 0;
		}else if(newState == 1){
			fakerLayout.setVisibility(View.GONE);
			searchBar.setVisibility(View.VISIBLE);
			// -moveHeight is the same end offset that collapse animates to.
			if(preSearchListener != null) preSearchListener.onSelect(-moveHeight);
			state = 1;
		}
	}
}
