/*
 * Screen that lists money funds under letter headers, with a search box, a letter navigation bar
 * and a floating letter hint. initEvents wires the views to the listener classes in this package,
 * which read and change the package-private fields here directly. MoneyFundListModel is the
 * presenter that fetches funds, while refreshUI, onError and onResponse move the MultiStateView
 * between content, empty and error. The title bar's top margin changes through a message with what
 * 905 posted to the handler. The ready flag records whether the search widget is in its searching
 * state.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class MoneyFundListFragment extends BaseFragment {

	/**
	 * Current search text, written by SearchListener; onError uses it to choose between the empty
	 * view and a toast.
	 */
	protected String query;
	private SearchWidget searchWidget;
	/**
	 * Query from the "key" argument; when set, the screen opens straight into a search for it with
	 * the search widget hidden.
	 */
	private String initialQuery;
	MultiStateView stateView;
	ListView listView;
	private LetterNavListView letterNav;
	MoneyFundAdapter adapter;
	MoneyFundListModel listModel;
	TextView letterHint;
	/**
	 * Created once and reused, so LetterNavListener's removeCallbacks can cancel a hide that is
	 * already pending.
	 */
	HideHintTask hideHintTask;

	/**
	 * Adds a non-focusable, non-touchable overlay to the window to show the selected index letter.
	 * It is added once and removed in onDestroy.
	 */
	private TextView ensureHandler() {
		// Inflated without a parent because WindowManager attaches it to the window below, not to
		// the fragment layout.
		TextView handler = (TextView) LayoutInflater.from(getActivity())
				.inflate(R.layout.view_letter_hint_handler, null);
		// Stays hidden until LetterNavListener shows a letter.
		handler.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams paraslayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		wm.addView(handler, paraslayoutParams);
		return handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_fund_list, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Read here so initEvents can choose between a full load and a search.
			initialQuery = bundle.getString("key");
		}
		titleBar = (UMTitleBar) rootView.findViewById(R.id.fund_list_title_bar);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.wallet_title_add));
		titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
		titleView.setTextColor(getResources().getColor(R.color.MAIN_DARKGRAY));
		titleBar.setTitleView(titleView);
		titleBar.setLineShow(false);
		ImageView back = new ImageView(getActivity());
		back.setBackgroundResource(R.drawable.icon_back_gray);
		titleBar.setLeftBar(back);
		titleBar.setListener(new TitleBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// Only the message posted by postTopMargin is handled; arg1 carries the new top margin in
		// pixels.
		if (msg.what == 905) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar
					.getLayoutParams();
			lp.topMargin = msg.arg1;
			Log.i("msg", msg.arg1 + "");
			// Changing the params object alone does not move the title bar; the layout pass
			// applies it.
			rootView.requestLayout();
		}
	}

	@Override
	protected void onResponse(UMResponse result) {
		// Skipped once the fragment is detached, since the toast and the view change need a live
		// activity.
		if (getActivity() != null) {
			if (result != null)
				UMApp.getInstance().showToast(result.getMsg() + "");
			stateView.setViewState(ViewState.ERROR);
		}
	}

	@Override
	protected void initEvents() {
		super.setKeyboardAdjust();
		int maxMoveHeight = getResources().getDimensionPixelSize(R.dimen.nav_height);
		searchWidget = (SearchWidget) rootView.findViewById(R.id.fund_list_search);
		searchWidget.setMoveHeight(maxMoveHeight);
		searchWidget.setSearchTipsText("\u8d27\u5e01\u57fa\u91d1\u540d\u3001\u5b9d\u5b9d\u540d\u6216\u4ee3\u7801");
		searchWidget.setOnSearchListener(new SearchListener(this));
		searchWidget.setOnPreSearchListener(new SearchStateListener(this));

		stateView = (MultiStateView) rootView.findViewById(R.id.stateful_fund_list);
		stateView.setViewForState(new ListViewNoResultView(this.getActivity()),
				ViewState.EMPTY);
		TextView tipsView = (TextView) stateView.findViewById(R.id.no_results_text);
		tipsView.setText("\u5982\"\u5929\u5f18\u4f59\u989d\u5b9d\" \"\u4f59\u989d\u5b9d\" \"000198\"");
		listView = (ListView) rootView.findViewById(R.id.list_funds);
		listView.setOnItemClickListener(new ItemClickListener(this));
		letterNav = (LetterNavListView) rootView.findViewById(R.id.fund_list_nav);
		letterNav.setOnTouchingLetterChangedListener(new LetterNavListener(this));
		// The overlay and the hide task are made only once, so a rebuilt view does not add a
		// second overlay to the window.
		if (letterHint == null) letterHint = ensureHandler();
		if (hideHintTask == null) {
			hideHintTask = new HideHintTask(this);
		}
		// The first run creates the presenter and adapter and starts a load. Later runs keep the
		// existing model and its data and only redraw.
		if (listModel == null) {
			listModel = new MoneyFundListModel(getActivity());
			setPresenter(listModel);
			adapter = new MoneyFundAdapter(getActivity());
			if (TextUtils.isEmpty(initialQuery)) {
				// With no initial query, the whole list is loaded with an empty query.
				setSearchingState(false);
				listModel.loadFunds("");
				searchWidget.setVisibility(View.VISIBLE);
			} else {
				setSearchingState(true);
				query = initialQuery;
				searchWidget.getEditTextView().setText(query);
				// Puts the cursor at the end of the prefilled text.
				searchWidget.getEditTextView().setSelection(query.length());
				listModel.setStatus(0);
				listModel.loadFunds(query);
				searchWidget.setVisibility(View.GONE);
				postTopMargin(0);
			}
		} else {
			// Restores the widget state from ready, which keeps its value while the view is
			// rebuilt.
			setSearchingState(ready);
			if (TextUtils.isEmpty(initialQuery)) {
				searchWidget.setVisibility(View.VISIBLE);
			} else {
				searchWidget.setVisibility(View.GONE);
				postTopMargin(0);
			}
			refreshUI();
		}

		// Set after both branches. On a first run the adapter has no model yet and shows no rows
		// until refreshUI binds it.
		listView.setAdapter(this.adapter);
	}

	@Override
	public void onDestroy() {
		// The overlay was added to the window directly, so it has to be removed from WindowManager
		// or it stays attached after the fragment is gone.
		if (letterHint != null) ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).removeView(letterHint);
		super.onDestroy();
	}

	@Override
	public void loadData() {
	}

	protected void postTopMargin(int margin) {
		// Tagged 905, the only what value that onHandleMessage acts on.
		Message msg = new Message();
		msg.what = 905;
		msg.arg1 = margin;
		handler.sendMessage(msg);
	}

	public void setSearchingState(boolean state) {
		if (state) {
			// ready is also read by needsLogin and restored in initEvents.
			ready = true;
		} else {
			ready = false;
		}
		if (state) {
			// 1 is the searching state and 0 the normal one; both are set without animation.
			searchWidget.setStateNoAnim(1);
		} else {
			searchWidget.setStateNoAnim(0);
		}
	}

	@Override
	protected void refreshUI() {
		// A missing adapter or an empty data list shows the EMPTY view; initEvents creates the
		// adapter and the model together.
		if (adapter == null || listModel.getDataList() == null
				|| listModel.getDataList().size() <= 0) {
			stateView.setViewState(ViewState.EMPTY);
		} else {
			// Binding the model here also notifies the ListView of the new rows.
			adapter.setListModel(listModel);
			if (letterNav != null && listModel != null) {
				// The nav letters follow the current sections in order, upper-cased by
				// getSectionTitles.
				letterNav.setNavArray(listModel.getSectionTitles());
				letterNav.invalidate();
			}
			stateView.setViewState(ViewState.CONTENT);
		}
	}

	@Override
	protected void onError() {
		// A failed search shows the no-result view with its example tips; without a query a fixed
		// message is toasted instead.
		if (!TextUtils.isEmpty(query)) {
			stateView.setViewState(ViewState.EMPTY);
		} else {
			UMApp.getInstance().showToast("已经没有数据了");
		}
	}

	@Override
	public Boolean needsLogin() {
		// While searching on a screen opened without an initial query, this expands the search
		// widget and returns true instead of the base result.
		if (ready && TextUtils.isEmpty(initialQuery)) {
			searchWidget.expand();
			return true;
		}
		return super.needsLogin();
	}
}
