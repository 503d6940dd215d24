/*
 * Hosts the searchable, letter-indexed city list. initEvents wires the search widget, list, letter
 * bar and floating letter tip to listener classes, and those listeners call back into this
 * fragment's package-visible fields. It creates the HouseFundModel once and starts a fetch with an
 * empty query. Results come back through refreshUI, which hands the model to the adapter and the
 * model's letters to the letter bar, while onResponse and onError switch the state view. The model
 * and adapter outlive the view, so a rebuilt view reuses them and restores the search state from
 * ready.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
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
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.ViewState;

public class HouseFundFragment extends BaseFragment {

	HouseFundModel model;
	HouseFundAdapter adapter;
	ListView listView;
	MultiStateView stateView;

	private SearchWidget searchWidget;
	private LetterNavListView letterNav;

	protected String keyword;

	TextView letterTip;
	LetterTipHider letterTipHider;

	// Adds the floating letter tip as an overlay window that takes no touches or focus.
	private void ensureHandler() {
		// Inflated with a null parent because it goes into its own window rather than the
		// fragment's layout.
		letterTip = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.toast_massage_tip, null);
		letterTip.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// Each call adds a new window, so every run of initEvents must be matched by onDestroyView
		// removing it; the tip stays invisible until LetterNavListener shows it.
		windowManager.addView(letterTip, params);
	}

	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.titleBar);

		titleView = new TextView(getActivity());
		titleView.setText(this.getString(R.string.tab_menu_house_fund));
		titleView.setTextSize(this.displayHelper.scaleTextSize(34.0F));
		titleView.setTextColor(this.getResources().getColor(R.color.header_text_color));
		titleBar.setTitleView(titleView);

		TextView backButton = new TextView(this.getActivity());
		backButton.setBackgroundResource(R.drawable.btn_back);
		titleBar.setLeftBar(backButton);

		titleBar.setLineShow(false);
		titleBar.setListener(new TitleBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// 905 is the code sendTopMargin uses; arg1 carries the pixel distance from
		// PreSearchListener.onSelect.
		if (msg.what == 905) {
			LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
			layoutparams.topMargin = msg.arg1;
			Log.i("msg", msg.arg1 + "");
			// Changing the LayoutParams in place does not trigger a layout pass by itself, hence
			// the explicit request on the root.
			rootView.requestLayout();
		}
	}

	@Override
	protected void onResponse(UMResponse response) {
		if (response != null) {
			UMApp.getInstance().showToast("" + response.getMsg());
		}
		// Any response routed here ends in the error state, even a null one that shows no toast.
		stateView.setViewState(ViewState.ERROR);
	}

	@Override
	protected void initEvents() {
		super.setKeyboardAdjust();
		int moveHeight = this.getResources().getDimensionPixelSize(R.dimen.searchview_move_height);
		searchWidget = (SearchWidget) rootView.findViewById(R.id.searchView);
		searchWidget.setMoveHeight(moveHeight);
		searchWidget.setSearchTipsText("城市名称");
		searchWidget.setOnSearchListener(new SearchListener(this));
		searchWidget.setOnPreSearchListener(new PreSearchListener(this));
		stateView = (MultiStateView) rootView.findViewById(R.id.stateView);
		TextView tipsView = (TextView) stateView.findViewById(R.id.body_tips);
		tipsView.setText("如\"北京\" \"上海\" \"深圳\"");
		listView = (ListView) rootView.findViewById(R.id.listView);
		stateView = (MultiStateView) rootView.findViewById(R.id.stateView);
		listView.setOnItemClickListener(new ItemClickListener(this));
		letterNav = (LetterNavListView) rootView.findViewById(R.id.letterNav);
		letterNav.setOnTouchingLetterChangedListener(new LetterNavListener(this));
		this.ensureHandler();
		if (letterTipHider == null) {
			letterTipHider = new LetterTipHider(this);
		}
		// First creation: the model becomes the presenter, the adapter is made, and the full list
		// is fetched with an empty query, with search inactive.
		if (model == null) {
			model = new HouseFundModel(this.getActivity());
			setPresenter(model);
			adapter = new HouseFundAdapter(this.getActivity());
			model.fetchFunds("");
			setSearchActive(false);
		} else {
			// On a rebuilt view the model already holds data, so the UI is refreshed from it
			// without a new fetch.
			setSearchActive(ready);
			refreshUI();
		}
		// Set on every pass because the ListView is new each time the layout is inflated.
		listView.setAdapter(adapter);
	}

	protected void sendTopMargin(int move) {
		Message msg = new Message();
		msg.what = 905;
		msg.arg1 = move;
		handler.sendMessage(msg);
	}

	/**
	 * Keeps ready and the search widget's state (1 when active, 0 when not) in step; needsLogin
	 * and a rebuilt view both read ready.
	 */
	public void setSearchActive(boolean active) {
		if (active) {
			ready = true;
			searchWidget.setStateNoAnim(1);
		} else {
			ready = false;
			searchWidget.setStateNoAnim(0);
		}
	}

	@Override
	protected void refreshUI() {
		// Content is shown only once the adapter exists and the model reports a data list;
		// otherwise the empty state is shown.
		if (adapter != null && model.getDataList() != null) {
			adapter.setModel(model);
			stateView.setViewState(ViewState.CONTENT);
		} else {
			stateView.setViewState(ViewState.EMPTY);
		}
		if (letterNav != null && model != null) {
			letterNav.setNavArray(model.letters());
			letterNav.invalidate();
		}
	}

	@Override
	protected void onError() {
		stateView.setViewState(ViewState.EMPTY);
	}

	@Override
	public void loadData() {

	}

	@Override
	public Boolean needsLogin() {
		Boolean needsLogin = null;
		// While search is open, the call expands the search widget and answers true instead of
		// deferring to the base class.
		if (ready) {
			searchWidget.expand();
			needsLogin = true;
		} else {
			needsLogin = super.needsLogin();
		}
		return needsLogin;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_house_fund, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Take the overlay added by ensureHandler down with the view that created it.
		if (letterTip != null && letterTip.getParent() != null) {
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(letterTip);
		}
		super.onDestroyView();
	}

}
