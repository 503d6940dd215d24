/*
 * Shows the searchable list of P2P platforms with a side letter bar. initEvents wires the search
 * widget, list and letter bar to the small listener classes, creates the P2PPlatformList presenter
 * and adapter only once, and loads either the full list or the keyword passed in the "key"
 * argument. refreshUI binds the presenter's data to the adapter and letter bar or shows the empty
 * state, and onError and onResponse also switch the MultiStateView. Search mode is held in the
 * inherited ready flag and mirrored in the search widget, and the floating letter tip lives in its
 * own window from initEvents until onDestroy.
 */
package cn.torvarex.wealths.p2p;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.LetterNavListView;
import cn.torvarex.widget.ListViewNoResultView;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

public class P2PListFragment extends BaseFragment 
{	
	/**
	 * Latest text typed into the search widget, kept up to date by SearchInputListener.
	 */
	protected  String  keyword;
	
	private SearchWidget searchWidget;
	
	MultiStateView stateView;
	
	ListView listView;
	
	/**
	 * Holds the loaded platforms and their sections; it survives view re-creation, which is how
	 * initEvents tells a first start from a return.
	 */
	P2PPlatformList platformModel;
	
	P2PListAdapter adapter;
	
	private LetterNavListView letterNavView;
	
	TextView floatingTip;
	
	HideTipTask hideTipTask;
	
	/**
	 * Keyword from the "key" argument; when set, the search widget stays hidden and needsLogin
	 * leaves search mode alone.
	 */
	private String initialKeyword;
	/**
	 * Inflates the letter tip and adds it straight to the activity's WindowManager as a
	 * translucent, non-focusable, non-touchable overlay, so it floats above the list without
	 * taking touches.
	 */
	private TextView ensureHandler(){
		TextView tipView =(TextView)LayoutInflater.from(getActivity()).inflate(
				R.layout.utils_tip_index, null);
		tipView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams tipWndLayoutParams = new WindowManager.LayoutParams(  WindowManager.LayoutParams.WRAP_CONTENT,
			    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
			    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
			    PixelFormat.TRANSLUCENT);
		((WindowManager)this.getActivity().getSystemService("window")).addView(tipView,tipWndLayoutParams);	
		return tipView;
	}
	
	@Override
	protected void initViews(){
		Bundle args = this.getArguments();
		if( args != null){
			this.initialKeyword = args.getString("key");	  
		}
		
		this.titleBar = (UMTitleBar) this.rootView.findViewById( R.id.action_bar );
		this.titleView = new TextView(this.getActivity());
		this.titleView.setText( this.getString(R.string.title_p2p) );
		this.titleView.setTextSize( this.displayHelper.scaleTextSize( 34) );
		this.titleView.setTextColor( this.getResources().getColor( R.color.text_color_title ) );
		this.titleBar.setTitleView( titleView );
		
		TextView tvLeft = new TextView(this.getActivity());
		tvLeft.setBackgroundResource(R.drawable.selector_action_back);
		this.titleBar.setLeftBar(tvLeft);
		this.titleBar.setLineShow(false);
		this.titleBar.setListener(new TitleBarActionListener(this));
	}
	@Override
	protected void onHandleMessage( Message msg ){
		// Message 905 comes from sendTopMargin and moves the title bar down by arg1 pixels, then
		// asks the root view to lay out again.
		if( msg.what  == 905){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.titleBar.getLayoutParams();
			params.topMargin = msg.arg1;
			Log.i("msg", ""+msg.arg1);
			this.rootView.requestLayout();
		}
	}
	@Override
	protected void onResponse( UMResponse response ){
		if( response !=null ){
			// A failed response is shown as a toast, and the loading state is still cleared by
			// switching to content.
			UMApp.getInstance().showToast( ""+response.getMsg() );
		}
		this.stateView.setViewState(ViewState.CONTENT );
	}
	

	@Override
	protected void initEvents() {
		this.setKeyboardAdjust();
		
		// The search widget is told to move by one action bar height.
		int searchWidgetMoveHeight = this.getResources().getDimensionPixelSize(R.dimen.action_bar_height ); 
		
		
		searchWidget = (SearchWidget) this.rootView.findViewById(R.id.search_holder);
	 	searchWidget.setMoveHeight(searchWidgetMoveHeight);
		
		searchWidget .setSearchTipsText("P2P名称");		
		searchWidget.setOnSearchListener( new SearchInputListener( this) );		
		searchWidget.setOnPreSearchListener( new SearchModeListener(this) );		
		
		
		this.stateView = (MultiStateView) this.rootView.findViewById( R.id.multistateview );
		ListViewNoResultView failView = new ListViewNoResultView( getActivity() ); 
		
		stateView.setViewForState( failView, ViewState.EMPTY);
		TextView sampleView = (TextView) stateView.findViewById(R.id.data_new_example);
		sampleView.setText("如\"陆金所\" \"积木盒子\" \"拍拍贷\"");
		
		listView = (ListView)this.rootView.findViewById(R.id.list);
		
		listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(new ItemClickListener(this));
        
        letterNavView = (LetterNavListView) this.rootView.findViewById(R.id.letter_nav_view);
        letterNavView.setOnTouchingLetterChangedListener(new LetterTouchListener( this));        
        
		 // The tip window is added only once per fragment instance, because each addView puts up a
		 // separate overlay.
		 if( floatingTip == null ) floatingTip = ensureHandler();  	
		 
	 	if( hideTipTask ==null){
        	hideTipTask = new HideTipTask(this);        	 
        }	
		
		// First start: create the presenter and adapter and load data; otherwise the existing
		// presenter's data is redrawn without a new request.
		if( this.platformModel == null){
			platformModel = new P2PPlatformList( this.getActivity() );
			
			setPresenter( platformModel );
			adapter = new P2PListAdapter( this.getActivity());
			// Without an initial keyword the full list is requested.
			if( TextUtils.isEmpty(initialKeyword) ){
				// With no keyword the widget starts outside search mode and the full list is
				// requested with an empty key.
				setSearchMode(false);
				platformModel.loadPlatforms("");
				searchWidget.setVisibility(View.VISIBLE);
			}else{				
				setSearchMode(true);
		
				keyword = initialKeyword;
				this.searchWidget.getEditTextView().setText(keyword );
		        this.searchWidget.getEditTextView().setSelection(keyword.length() );
		        
		        // With a keyword the presenter status is reset to 0 before searching, the search
		        // widget is hidden and the title bar margin is reset to 0.
		        this.platformModel.setStatus(0);
				this.platformModel.loadPlatforms( keyword); 
				searchWidget.setVisibility(View.GONE);
				
				sendTopMargin(0);
			}
			
		}else{
			// On return the search mode is restored from the saved ready flag and the kept data is
			// shown again through refreshUI.
			this.setSearchMode( ready );
			if( TextUtils.isEmpty(initialKeyword) ){
				searchWidget.setVisibility(View.VISIBLE);
			}else{
				searchWidget.setVisibility(View.GONE);
				sendTopMargin(0);
			}
			this.refreshUI();	
		}
		// The adapter is attached last, after both branches have made sure it exists.
		listView.setAdapter(adapter);
	}

	/**
	 * Posts message 905 through the handler instead of changing the layout directly, so
	 * onHandleMessage applies the margin later.
	 */
	protected  void  sendTopMargin( int top ){
 		Message msg = new Message();
    	msg.what = 905;
    	msg.arg1 = top;
    	handler.sendMessage(msg);
	}

	
	
	/**
	 * Keeps the ready flag and the widget state (1 for search, 0 for normal) in step, without
	 * animation.
	 */
	public void setSearchMode(boolean  searchMode){
		if( searchMode ){
			ready   = true;
		    searchWidget.setStateNoAnim(1) ;
		}else{
			ready     = false;
			searchWidget.setStateNoAnim(0);
		}
	}
	
	@Override
	protected void refreshUI() {
		
		// Only a non-empty data list binds the adapter and rebuilds the letter bar from the
		// section titles; otherwise the empty view with sample names is shown.
		if( adapter !=null && platformModel.getDataList() !=null && platformModel.getDataList().size() >0 ){
			adapter.setData(platformModel);
			
			if( this.letterNavView !=null && this.platformModel !=null ){
				this.letterNavView.setNavArray( this.platformModel.getSectionTitles());
				this.letterNavView.invalidate();
			}
			
			this.stateView.setViewState(ViewState.CONTENT );
		}else {
			this.stateView.setViewState(ViewState.EMPTY);
		}
	}

	@Override
	protected void onError() {
		this.stateView.setViewState(ViewState.EMPTY);
	}

	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
	}
	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// rootView is assigned before the base call, so anything the base does during that call
    	// sees the inflated layout.
    	rootView = inflater.inflate( R.layout.layout_p2p_list, container, false);   
    	
    	super.onCreateView( inflater, container, savedInstanceState);
    	
    	return rootView;
    }
	@Override
	public void onDestroy() {
		// The tip was added to the WindowManager rather than to the fragment's views, so it has to
		// be removed here or it stays on screen.
		if( floatingTip != null ) ((WindowManager)this.getActivity().getSystemService("window")).removeView(floatingTip);
		super.onDestroy();
	}
	@Override
	public void loadData() {
		
	}
	@Override
	public Boolean needsLogin(){
		// In search mode, and only when the fragment was not opened with a keyword, this expands
		// the search widget and returns true instead of asking the base class.
		if (ready && TextUtils.isEmpty(initialKeyword)) {
			searchWidget.expand();
			return true;
		}
		return super.needsLogin();
	}

}
