/*
 * A simpler search bar that inflates the same vw_search_widget layout but wires only the input and
 * the search button. It attaches a text watcher, a key listener and a clear listener, each given
 * this widget, and has no placeholder, animation or state.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import cn.torvarex.R;

public class SearchWidgetBak extends RelativeLayout {
	
	EditText searchInput;
	Button searchButton;
	SearchQueryListener searchListener;

	public SearchWidgetBak(Context context) {
		super(context);
		this.initView();
	}
	
	public SearchWidgetBak(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}
	
	public SearchWidgetBak(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		// Only the inflater is null-checked; the findViewById casts below require the layout to
		// contain these ids.
		if(inflater != null){ inflater.inflate(R.layout.vw_search_widget, this); }
		searchInput  = (EditText)this.findViewById(R.id.searchInput);
		searchButton = (Button)this.findViewById(R.id.searchButton);
		searchInput.addTextChangedListener(new BakSearchTextWatcher(this));
		searchInput.setOnKeyListener(new SearchKeyListener2(this));
		searchButton.setOnClickListener(new SearchClearListener(this));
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
		return this.searchInput;
	}
	
	public void setOnFucus(){
		this.searchInput.requestFocus();
		this.searchInput.requestFocusFromTouch();
	}

	public void setOnSearchListener(SearchQueryListener listener){
		this.searchListener = listener;
	}

}
