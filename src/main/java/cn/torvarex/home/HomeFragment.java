/*
 * Shows the home screen of wealth items: a total-asset figure, a yesterday-earnings figure and a
 * draggable grid of wealth cards, inside a pull-to-refresh frame. Data moves from the
 * PagedListLoader into the shared WealthStore (syncWealths), from the store into wealthList
 * (ensureHandler), and from wealthList into the grid and the summary (refreshViews,
 * updateSummary). Loader callbacks and handler messages drive these steps, and each load outcome
 * closes the refresh state after a delay. initEvents must run before any redraw, since it binds
 * the views, the loader and the scale animations that updateSummary uses. The pull distance
 * reshapes the summary area in onUIPositionChange, and onUIReset puts it back.
 */
package cn.torvarex.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager.OnBackStackChangedListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.torvarex.framework.AppResources;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.WealthStore;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHexunWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.callback.WealthDetailFragment;
import cn.torvarex.widget.HomeBottomMask;
import cn.torvarex.widget.HomePtrHeader;
import cn.torvarex.widget.MoneyTextView;
import cn.torvarex.widget.UMTitleBar;

import com.askerov.dynamicgrid.DynamicGridView;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.Locale;
import cn.albezo.kopak.R;

public class HomeFragment extends BaseFragment implements
		OnBackStackChangedListener, PtrUIHandler {
	/**
	 * Loader that fetches the wealth list; syncWealths reads its page index and data list.
	 * initEvents creates it once and keeps it on later calls.
	 */
	PagedListLoader dataManager;
	/**
	 * Working copy of the stored items, rebuilt by ensureHandler. It stays null until the store
	 * first yields a non-null item, and the summary, the earnings sum and the grid all read it.
	 */
	ArrayList wealthList;

	protected int lastWidth;
	protected int lastHeight;
	protected boolean isLoaded = false;
	private ImageView rightBarIcon;
	private ImageView leftBarIcon;
	private AlphaAnimation pulseAnimation;
	private HomePtrHeader ptrHeader;
	private ImageView emptyImage;
	Animation scaleDownAnimation;
	private View rootView2;

	/**
	 * Size of the yesterday-earnings text, recorded 200 ms after each non-empty summary update.
	 * The pull handler uses the width as the box width at zero pull and the height as the box
	 * height.
	 */
	int moneyTextWidth;
	int moneyTextHeight;
	private TextView yesterdayLabel;
	private RelativeLayout yesterdayBox;
	TextView yesterdayEarnText;
	private RelativeLayout bottomLayout;
	private RelativeLayout emptyLayout;
	private Animation scaleUpAnimation;
	/**
	 * Total from the previous summary update, used as the start of the next count animation; it
	 * starts at 0.
	 */
	private double lastTotal;
	ImageView refreshIcon;
	HomeBottomMask bottomMask;
	private int tabIndex = 0;
	private boolean needsReload;
	PtrFrameLayout ptrLayout;
	Vibrator vibrator;
	DynamicGridView gridView;
	WealthGridAdapter gridAdapter;
	MoneyTextView totalMoneyText;
	private boolean refreshPending = false;
	double totalAssets;

	/**
	 * Swings the icon's alpha between 0.5 and 1 with reversing, endlessly repeating animators of
	 * 2000 ms each; onResume calls it for both title-bar icons.
	 */
	private void blinkView(ImageView imageView) {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, "alpha",
				new float[] { 0.5f, 1f });
		fadeIn.setRepeatMode(ObjectAnimator.REVERSE);
		fadeIn.setRepeatCount(ObjectAnimator.INFINITE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha",
				new float[] { 1f, 0.5f });
		animator.setRepeatMode(ObjectAnimator.REVERSE);
		animator.setRepeatCount(ObjectAnimator.INFINITE);
		set.setDuration(2000);
		set.playSequentially(fadeIn, animator);

		set.start();
	}

	/**
	 * Showing the empty state also shows the bottom mask; hiding it leaves the mask as it was.
	 */
	void setEmptyStateVisible(boolean flag) {
		if (flag) {
			emptyLayout.setVisibility(View.VISIBLE);
			bottomMask.setShowing(true);
			return;
		}
		emptyLayout.setVisibility(View.GONE);
	}

	final boolean isEmptyStateShown() {
		return emptyLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Opens HomeWealthFragment under the tag "mycenter" through the activity's current fragment.
	 * Nothing happens when there is no current fragment.
	 */
	final void openMyCenter() {
		Intent intent = new Intent(getActivity(), HomeWealthFragment.class);
		BaseFragment current = ((HomeActivity) getActivity()).getCurrentFragment();
		if (current != null) {
			FragmentNavigator.startFragment(current, intent, 4, "mycenter");
		}
	}

	/**
	 * Page 1 from the loader means a fresh wealth list is available; it is written to the store
	 * before the views are rebuilt from the store. Any other status just redraws from what is
	 * stored.
	 */
	private void syncWealths() {
		// Without a loader, nothing is stored or redrawn.
		if (this.dataManager != null) {
			if (this.dataManager.getPageIndex() == 1) {
				ArrayList wealth = this.dataManager.getDataList();
				if (wealth != null) {
					// The store is fetched through the application instance, the same way
					// ensureHandler reads it back.
					WealthStore store = StoreProvider.getWealthStore(UMApp.getInstance());
					store.setWealths(wealth);
					store.save();
				}
			}
			refreshViews();
		}
	}

	/**
	 * Closes the pull-to-refresh state 1300 ms later through RefreshCompleteTask. The response,
	 * error and refreshUI paths call it, as does a fetch with no user id.
	 */
	private void finishRefreshDelayed() {
		this.ptrLayout.postDelayed(new RefreshCompleteTask(this), 1300L);
	}

	/**
	 * The list is rebuilt from the store first, so the summary and the grid see the same items.
	 * The adapter is set again on each redraw; with a null list the grid keeps its old items.
	 */
	private void refreshViews() {
		ensureHandler();
		updateSummary();
		if (wealthList != null) {
			gridView.setAdapter(gridAdapter);
			gridAdapter.setItems(wealthList);
		}
	}

	private void updateSummary() {
		// With no items, the total is blanked and hidden and the empty state with its mask is
		// shown. The animations and the yesterday figure are left untouched.
		if (wealthList == null || wealthList.size() == 0) {
			totalMoneyText.setText("");
			totalMoneyText.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.INVISIBLE);
			setEmptyStateVisible(true);
			return;
		}

		totalMoneyText.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		setEmptyStateVisible(false);
		// Example: a stock with rmbMoney 1000, a house loan with currentPay 200, a borrow entry
		// with isBorrow true and money 50, and a fund with money 300 give 1000 - 200 - 50 + 300 =
		// 1050. Credit entries add nothing, and borrow entries with isBorrow false add their
		// money.
		totalAssets = 0;
		if (wealthList != null) {
			for (int i = 0; i < wealthList.size(); i++) {
				KPWealth wealth = (KPWealth) wealthList.get(i);
				if (!(wealth instanceof KPBorrowWealth)) {
					if (wealth instanceof KPStockWealth) {
						KPStockWealth stock = (KPStockWealth) wealth;
						totalAssets = totalAssets + stock.rmbMoney();
					} else if (wealth instanceof KPCreaditWealth) {
						// credit accounts are left out of the total
					} else if (wealth instanceof KPHouseLoanWealth) {
						KPHouseLoanWealth loan = (KPHouseLoanWealth) wealth;
						totalAssets = totalAssets - loan.currentPay;
					} else {
						totalAssets = totalAssets + wealth.money;
					}
				} else {
					KPBorrowWealth borrow = (KPBorrowWealth) wealth;
					if (borrow.isBorrow) {
						totalAssets = totalAssets - borrow.money;
					} else {
						totalAssets += borrow.money;
					}
				}
			}
		}
		// The toast can fire only while showUpdateNotice is set, and initEvents sets it. The flag
		// is cleared even when the toast is skipped: app not initialised, activity gone or in the
		// background, or a count of 0. The message reports that count of assets as updated, with
		// the count read from versionCode.
		int count = AppState.getInstance(UMApp.getInstance()).versionCode;
		if (AppState.getInstance(UMApp.getInstance()).showUpdateNotice) {
			AppState.getInstance(UMApp.getInstance()).showUpdateNotice = false;
			if (AppState.getInstance(UMApp.getInstance()).isInitialized && getActivity() != null
					&& !((HomeActivity) getActivity()).isBackground
					&& count != 0) {
				UMApp.getInstance().showToast(String.format("您有%d笔资产已更新", count));
			}
		}
		// Any scale animation already started is cancelled before the number animation restarts.
		if (this.scaleUpAnimation.hasStarted()) {
			this.scaleUpAnimation.cancel();
		}
		if (this.scaleDownAnimation.hasStarted()) {
			this.scaleDownAnimation.cancel();
		}

		// An unchanged total counts up from 0 again; otherwise the count runs from the previous
		// total. Both ends are rounded to two decimals through a Locale.US string so the decimal
		// point parses, e.g. 1049.996 becomes 1050.00.
		if (lastTotal == totalAssets) {
			totalMoneyText.animateNumber(0, Float.parseFloat(String.format(
					Locale.US, "%.2f", totalAssets)));
		} else {
			totalMoneyText.animateNumber(Float.parseFloat(String.format(
					Locale.US, "%.2f", lastTotal)), Float.parseFloat(String.format(
					Locale.US, "%.2f", totalAssets)));
		}
		lastTotal = totalAssets;
		// Both yesterday views get the same text. MeasureYesterdayTask measures yesterdayEarnText
		// 200 ms later.
		double yesterday = this.getYesterdayEarnings();
		this.yesterdayLabel.setText(String.format("昨日收益 %.2f", yesterday));
		this.yesterdayEarnText.setText(String.format("昨日收益 %.2f", yesterday));

		// kick off measurement
		this.yesterdayLabel.postDelayed(new MeasureYesterdayTask(this), 200L);
		// The listener is replaced on every non-empty summary update.
		this.scaleUpAnimation
				.setAnimationListener(new ValueAnimationListener(this));
	}

	@Override
	protected void initViews() {

		// The title bar is transparent and 120 scaled units high. It has an add icon on the left,
		// the logo in the centre and a circle icon on the right, with both side icons sized 100 by
		// 88 scaled units; its events go to HomeTitleBarListener.
		super.setKeyboardAdjust();
		titleBar = (UMTitleBar) rootView2.findViewById(R.id.home_title_bar);
		titleView = new TextView(getActivity());

		titleBar.setTitleBarColor(0);
		int height = UMApp.getInstance().settings.scaleHeight(120);
		titleBar.setTitleBarHeight(height, new RelativeLayout(getActivity()));
		leftBarIcon = new ImageView(getActivity());
		leftBarIcon.setBackgroundResource(R.drawable.title_add);
		titleBar.setLeftBar(leftBarIcon);
		// Each side icon's layout params are read only after setLeftBar or setRightBar. The casts
		// assume the title bar puts the right icon in a LinearLayout and the title view in a
		// RelativeLayout.
		ViewGroup.LayoutParams leftBarIconParams = leftBarIcon
				.getLayoutParams();
		leftBarIconParams.width = displayHelper.scaleWidth(100);
		leftBarIconParams.height = displayHelper.scaleHeight(88);
		ImageView titleImage = new ImageView(getActivity());
		titleImage.setBackgroundResource(R.drawable.my_wealth_logo);
		titleBar.setTitleView(titleImage);
		LayoutParams titleImageParams = (LayoutParams) titleImage
				.getLayoutParams();
		titleImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rightBarIcon = new ImageView(getActivity());
		rightBarIcon.setBackgroundResource(R.drawable.title_circle);
		titleBar.setRightBar(rightBarIcon);
		LinearLayout.LayoutParams rightBarIconParams = (LinearLayout.LayoutParams) rightBarIcon
				.getLayoutParams();
		rightBarIconParams.gravity = Gravity.CENTER;
		rightBarIconParams.width = displayHelper.scaleWidth(100);
		rightBarIconParams.height = displayHelper.scaleHeight(88);
		rightBarIconParams.rightMargin = displayHelper.scaleWidth(30);
		titleBar.setLineShow(false);
		titleBar.setListener(new HomeTitleBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
		// A null message is ignored. For 180, the loader data is stored and the views redrawn;
		// 1004 recomputes the summary; 1005 and 125 redraw the list. Every what other than 1004
		// and 1005, including 180 and 125, also casts msg.obj to a Bitmap and sets it on the right
		// title-bar icon.
		if (msg != null) {
			switch (msg.what) {
			case 180:
				syncWealths();
				break;
			default:
				break;
			}
			if (msg.what == 1004) {
				updateSummary();
			} else if (msg.what == 1005) {
				refreshList();
			} else {
				Bitmap bitmap = (Bitmap) msg.obj;
				rightBarIcon.setImageBitmap(bitmap);
			}
			if (msg.what == 125) {
				refreshList();
			}

		}

	}

	/**
	 * Passes the item's type as "target" and its JSON form as "detail" to WealthDetailFragment,
	 * started from the activity's current fragment. It is skipped when there is none.
	 */
	protected void openWealthDetail(KPWealth value) {
		Intent detailIntent = new Intent(getActivity(),
				WealthDetailFragment.class);

		detailIntent.putExtra("target", value.type);
		detailIntent.putExtra("detail", value.toJson().toString());
		BaseFragment mFragment = ((HomeActivity) getActivity()).getCurrentFragment();
		if (mFragment != null) {
			FragmentNavigator.startFragment(mFragment, detailIntent, 4);
		}
	}

	/**
	 * Removes the card from the grid and the item from the store, then saves and rebuilds
	 * wealthList. It then sends the sync string, queries the loader by user, type string and
	 * identify, and redraws the summary. Rebuilding before syncing keeps the deleted item out of
	 * the sync string.
	 */
	public void deleteWealth(KPWealth wealth, int location) {
		gridView.removeItems(location);
		WealthStore store = StoreProvider.getWealthStore(getActivity());
		store.items.remove(wealth);
		store.save();
		ensureHandler();
		syncUnsyncedWealths(wealthList);
		String userId = AppState.getInstance(getActivity()).getUserId();
		String typeStr = KPWealth.getTypeStringForType(wealth.type);
		dataManager.fetchByCode(userId, typeStr, wealth.identify);
		updateSummary();
	}

	@Override
	protected void onResponse(UMResponse response) {
		// The refresh state closes after the delay, the grid is redrawn from the store and the
		// response message is toasted. Tab 3 is then shown if the activity is still attached.
		this.finishRefreshDelayed();
		refreshList();
		if (response != null) {
			UMApp.getInstance().showToast(new StringBuilder(String.valueOf(response.getMsg()))
					.toString());
		}
		if (getActivity() != null) {
			((HomeActivity) getActivity()).showTab(3, 1);
		}
	}

	/**
	 * Builds entries of "identify|type" for server-known items (not waiting for upload) without a
	 * local identify. The ";"
	 * separator depends on the index in the whole list, so a skipped last item can leave a
	 * trailing ";". An empty list still sends an empty string.
	 */
	protected void syncUnsyncedWealths(ArrayList value) {
		StringBuilder builder = new StringBuilder();

		// Example: two items with sync false and no localIdentify, identify 7 type 2 and identify
		// 9 type 3, give "7|2;9|3".
		for (int i = 0; i < value.size(); i++) {
			KPWealth wealth = (KPWealth) value.get(i);
			if ((!wealth.sync) && (TextUtils.isEmpty(wealth.localIdentify))) {
				builder.append(String.valueOf(wealth.identify) + "|"
						+ wealth.type);
				if (i != value.size() - 1) {
					builder.append(";");
				}
			}
		}
		String syncString = builder.toString();
		// The result of the sync request goes to StatusResponseHandler.
		FinanceApi.getInstance(getActivity()).syncRank(
				AppState.getInstance(getActivity()).getUserId(), syncString,
				new StatusResponseHandler(this));
	}

	@Override
	protected void initEvents() {

		// Views are looked up and sized first, because the empty-state call and the loader setup
		// below use them.
		vibrator = (Vibrator) this.getActivity().getSystemService(
				Service.VIBRATOR_SERVICE);
		this.totalMoneyText = (MoneyTextView) this.rootView2
				.findViewById(R.id.total_money);
		this.totalMoneyText.setTypeface(AppResources.customFont);
		this.yesterdayLabel = (TextView) this.rootView2
				.findViewById(R.id.yesterdaylabel);
		this.yesterdayEarnText = (TextView) this.rootView2
				.findViewById(R.id.yesterday_money);
		this.bottomLayout = (RelativeLayout) this.rootView2
				.findViewById(R.id.bottom_layout);
		this.yesterdayBox = (RelativeLayout) this.rootView2
				.findViewById(R.id.yesterdaybox);
		this.refreshIcon = (ImageView) this.rootView2
				.findViewById(R.id.pull_refresh_icon);
		bottomLayout.setVisibility(View.INVISIBLE);
		LayoutParams bottomLayoutParams = (LayoutParams) bottomLayout
				.getLayoutParams();
		// Sizes are scaled from fixed design units through displayHelper; onUIReset restores these
		// same margins and height.
		bottomLayoutParams.bottomMargin = displayHelper.scaleHeight(40);
		bottomLayoutParams.height = displayHelper.scaleHeight(50);
		LayoutParams totalMoneyTextParams = (LayoutParams) totalMoneyText
				.getLayoutParams();
		totalMoneyTextParams.topMargin = displayHelper.scaleHeight(20);
		totalMoneyTextParams.bottomMargin = displayHelper.scaleHeight(20);
		this.emptyLayout = (RelativeLayout) this.rootView2
				.findViewById(R.id.view_empty_state_wrapper);
		this.emptyImage = (ImageView) this.rootView2
				.findViewById(R.id.empty_image);
		this.bottomMask = (HomeBottomMask) this.rootView2
				.findViewById(R.id.bottom_mask);
		// layout params
		LayoutParams imageParams = (LayoutParams) emptyImage
				.getLayoutParams();
		imageParams.height = displayHelper.scaleHeight(232);
		// Both sides use scaleHeight, so the image keeps its 522 by 232 ratio.
		imageParams.width = displayHelper.scaleHeight(522);
		LayoutParams maskParams = (LayoutParams) bottomMask
				.getLayoutParams();
		maskParams.height = displayHelper.scaleHeight(797);
		this.ptrLayout = (PtrFrameLayout) this.rootView2
				.findViewById(R.id.rotate_header_list_view_frame);
		this.gridView = (DynamicGridView) this.rootView2
				.findViewById(R.id.dynamic_grid);
		// The drop, drag, long-click, click and scroll listeners all hold this fragment.
		gridView.setWobbleInEditMode(false);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnDropListener(new DynamicGridDropHandler(this));
		gridView.setOnDragListener(new DynamicGridDragHandler(this));
		gridView.setOnItemLongClickListener(new WealthLongClickListener(this));
		gridView.setOnItemClickListener(new WealthClickListener(this));
		gridView.setOnScrollListener(new NoOpScrollListener(this));
		// The header text is set once here; while wealthList is null it shows 0.00.
		this.ptrHeader = new HomePtrHeader(getActivity());
		ptrHeader.setMoneyText(String.format("昨日收益:  约%.2f",
				getYesterdayEarnings()));
		// Refresh fires on release rather than during the pull, with resistance 1.8 and the full
		// header height as the trigger distance. addPtrUIHandler also routes position and reset
		// events to this fragment.
		ptrLayout.setPullToRefresh(false);
		ptrLayout.setResistance(1.8f);
		ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		ptrLayout.setDurationToClose(300);
		ptrLayout.setDurationToCloseHeader(1000);
		ptrLayout.setEnabledNextPtrAtOnce(true);
		ptrLayout.setHeaderView(ptrHeader);
		ptrLayout.addPtrUIHandler(this);
		setEmptyStateVisible(false);
		// Arms the one-time update toast in updateSummary.
		AppState.getInstance(getActivity()).showUpdateNotice = true;
		ptrLayout.setPtrHandler(new PullRefreshHandler(this));
		// The loader, adapter and server callback are created once per fragment instance. On a
		// later view creation, the server is asked again only when updateNeeded is set, and the
		// flag is cleared; otherwise the grid is redrawn from the store.
		if (dataManager == null) {
			dataManager = new PagedListLoader(getActivity());
			setPresenter(dataManager);
			gridAdapter = new WealthGridAdapter(getActivity(), 2);
			fetchFromServer();
			bindCallback(new ServerStatusHandler(this), "HOME");
		} else {
			if (AppState.getInstance(getActivity()).updateNeeded) {
				AppState.getInstance(getActivity()).updateNeeded = false;
				fetchFromServer();
			} else {
				refreshList();
			}
		}

		// Scale-up grows from 0.8 to 1.1 wide and from 0.8 to 1.2 tall around the centre, and
		// scale-down goes from 1.1 back to 1.0. Both keep their end state and run once for 600 ms.
		this.scaleUpAnimation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.scaleUpAnimation.setInterpolator(new DecelerateInterpolator());
		this.scaleUpAnimation.setFillAfter(true);
		this.scaleUpAnimation.setFillEnabled(true);
		this.scaleUpAnimation.setRepeatCount(0);
		this.scaleUpAnimation.setDuration(600L);
		this.scaleDownAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		this.scaleDownAnimation.setInterpolator(new DecelerateInterpolator());
		this.scaleDownAnimation.setFillAfter(true);
		this.scaleDownAnimation.setRepeatCount(0);
		this.scaleDownAnimation.setFillEnabled(true);
		this.scaleDownAnimation.setDuration(600L);
		// Alpha pulse from 0.2 to 1 over 3000 ms, repeated 10000 times.
		this.pulseAnimation = new AlphaAnimation(0.2f, 1.0f);
		this.pulseAnimation.setRepeatCount(10000);
		this.pulseAnimation.setDuration(3000L);
	}

	@Override
	protected void refreshUI() {
		// The refresh state closes after 1300 ms and tab 2 is shown after 1500 ms. Message 180
		// makes the handler store the loader's data and redraw.
		finishRefreshDelayed();
		if (this.rootView2 != null) {
			this.rootView2.postDelayed(new ShowTabRunnable(this), 1500L);
		}
		Message msg = new Message();
		msg.what = 180;
		handler.sendMessage(msg);
	}

	@Override
	protected void onError() {
		// Same as onResponse but without the toast.
		this.finishRefreshDelayed();
		this.refreshList();
		if (getActivity() != null) {
			((HomeActivity) getActivity()).showTab(3, 1);
		}
	}

	@Override
	public void loadData() {
		// Always asks the server again, whatever is stored.
		Log.d("SAUSAGE", "onFragmentUpdate");
		this.fetchFromServer();
	}

	/**
	 * Rebuilds wealthList from the store in store order, clearing the old contents first and
	 * skipping null entries. Items with bgcolorIndex -1 get i % 10 through setBgcolorIndex, where
	 * i is their store position, so index 12 gets 2. With an empty or null store, an existing list
	 * ends up empty and a null list stays null.
	 */
	public void ensureHandler() {
		WealthStore store = StoreProvider.getWealthStore(UMApp.getInstance());
		if (this.wealthList != null) {
			this.wealthList.clear();
		}
		if ((store != null) && (store.items != null)) {
			for (int i = 0; i < store.size(); i++) {
				KPWealth wealth = (KPWealth) store.getItem(i);
				if (wealth != null) {
					if (this.wealthList == null) {
						this.wealthList = new ArrayList();
					}
					if (wealth.bgcolorIndex == -1) {
						wealth.setBgcolorIndex(i % 10);
					}
					this.wealthList.add(wealth);
				}
			}
		}
	}

	@Override
	public void onBackStackChanged() {
		Log.d("SAUSAGE", "onBackStackChanged");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated before the superclass call and returned instead of the
		// superclass result.
		this.rootView2 = inflater.inflate(R.layout.fragment_home, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return this.rootView2;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e("msg----------", "home destoryview");
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("msg----------", "home resume");
		// The blinking restarts on every resume. When needsHomeReload is set, the activity
		// refreshes home and the flag is cleared.
		if (rightBarIcon != null) {
			blinkView(rightBarIcon);
		}
		if (leftBarIcon != null) {
			blinkView(leftBarIcon);
		}
		if (AppState.getInstance(getActivity()).needsHomeReload) {
			((HomeActivity) getActivity()).refreshHome();
			AppState.getInstance(getActivity()).needsHomeReload = false;
		}
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
			byte status, PtrIndicator indicator) {
		// Ignored once detached. Status 3 swaps the yesterday box for the refresh icon, 46 by 46
		// scaled units, whose animation starts on the next frame via post. Any other status
		// reshapes the summary by the pull fraction t, capped at 1.
		if (getActivity() != null) {
			if (status == 3) {
				refreshIcon.setVisibility(View.VISIBLE);
				yesterdayBox.setVisibility(View.INVISIBLE);
				refreshIcon.setBackgroundResource(R.drawable.refreshicon);
				LayoutParams refreshIconParams = (LayoutParams) refreshIcon
						.getLayoutParams();
				refreshIconParams.width = displayHelper.scaleWidth(46);
				refreshIconParams.height = displayHelper.scaleWidth(46);
				this.refreshIcon.post(new BackgroundAnimationStarter(this));
			} else {
				this.refreshIcon.clearAnimation();
				this.refreshIcon.setVisibility(View.GONE);
				this.yesterdayBox.setVisibility(View.VISIBLE);
				// Example at t = 0.5: the total's top margin is 20 + 20 scaled units and the box
				// width is half of moneyTextWidth. The label scale is 0.75, the stroke is 1 + 1.5
				// scaled units and the fill alpha is 127. The label alpha, 1 - 2.5t, reaches 0 at
				// t = 0.4.
				float t = Math.min(1, indicator.getCurrentPercent());
				LayoutParams basicMoneyParams = (LayoutParams) this.totalMoneyText
						.getLayoutParams();
				basicMoneyParams.topMargin = (int) (displayHelper.scaleHeight(20) + displayHelper
						.scaleHeight(40) * t);
				this.totalMoneyText.setLayoutParams(basicMoneyParams);
				LayoutParams bottomLayoutParams = (LayoutParams) this.bottomLayout
						.getLayoutParams();
				LayoutParams yesterday_box_params = (LayoutParams) this.yesterdayBox
						.getLayoutParams();
				// The width shrinks with t from the measured text width, which is 0 until
				// MeasureYesterdayTask has run, down to a floor of 35 scaled units.
				int w = (int) ((1 - t) * moneyTextWidth);
				if (w <= displayHelper.scaleWidth(35)) {
					w = displayHelper.scaleWidth(35);
				}

				yesterdayLabel.setAlpha(1 - (float) (t * 2.5));
				yesterdayLabel.setScaleX((float) (1 - t * 0.5));
				yesterdayLabel.setScaleY((float) (1 - t * 0.5));
				yesterday_box_params.width = w;
				yesterday_box_params.height = moneyTextHeight;
				bottomLayoutParams.topMargin = (int) (t * displayHelper.scaleWidth(30));
				GradientDrawable giddraw;

				// The cast requires the yesterday box's background to be a GradientDrawable.
				giddraw = (GradientDrawable) this.yesterdayBox.getBackground();
				giddraw.setStroke(displayHelper.scaleWidth(1 + 3 * t), this
						.getResources().getColor(R.color.home_money_border));
				giddraw.setColor(Color.argb((int) (255 * (1 - t)), 222, 231,
						245));
				this.bottomLayout.setLayoutParams(bottomLayoutParams);
				this.yesterdayBox.setLayoutParams(yesterday_box_params);
			}
		}
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshComplete(final PtrFrameLayout frame) {
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		Log.e("msg", "reset");
		// Runs only when a pull has moved the label, i.e. its alpha is not 1. It restores every
		// value onUIPositionChange changed, back to the sizes initEvents set, and rewrites the
		// yesterday text.
		if (getActivity() != null
				&& this.yesterdayLabel.getAlpha() != 1) {
			this.refreshIcon.clearAnimation();
			this.refreshIcon.setVisibility(View.GONE);
			this.yesterdayBox.setVisibility(View.VISIBLE);
			this.yesterdayLabel
					.setText(String.format("昨日收益 %.2f",
							this.getYesterdayEarnings()));
			this.yesterdayLabel.setAlpha(1);
			yesterdayLabel.setScaleX(1);
			yesterdayLabel.setScaleY(1);
			GradientDrawable giddraw = (GradientDrawable) this.yesterdayBox
					.getBackground();
			giddraw.setStroke(displayHelper.scaleWidth(1),
					getResources().getColor(R.color.home_money_border));
			giddraw.setColor(Color.argb(255, 222, 231, 245));
			LayoutParams bottomLayoutParams = (LayoutParams) this.bottomLayout
					.getLayoutParams();
			bottomLayoutParams.bottomMargin = displayHelper.scaleHeight(40);
			bottomLayoutParams.topMargin = 0;
			bottomLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			bottomLayoutParams.height = displayHelper.scaleHeight(50);
			((LayoutParams) this.yesterdayBox.getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;
			LayoutParams basicMoneyParams = (LayoutParams) this.totalMoneyText
					.getLayoutParams();
			basicMoneyParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			basicMoneyParams.topMargin = displayHelper.scaleHeight(20);
			basicMoneyParams.bottomMargin = displayHelper.scaleHeight(20);
		}
	}

	protected void fetchFromServer() {
		String userId = AppState.getInstance(UMApp.getInstance()).getUserId();
		// With no user id, nothing is fetched and only the refresh state is closed; otherwise
		// MetaFetchTask runs on a new thread.
		if (userId != null) {
			new Thread(new MetaFetchTask(this, userId)).start();
		} else {
			this.finishRefreshDelayed();
		}
	}

	public void refreshList() {
		this.refreshViews();
	}

	public void markNeedsReload() {
		this.needsReload = true;
	}

	/**
	 * Only the kinds tested below count; borrow, credit and house-loan items add nothing. Stocks
	 * add their bonus only when their status is 1.
	 */
	protected double getYesterdayEarnings() {
		double count = 0;
		// A null list gives 0. Any exception in the loop is swallowed, and the sum gathered before
		// the failing item is returned.
		try {
			if (wealthList != null) {
				for (int i = 0; i < wealthList.size(); i++) {
					KPWealth wealth = (KPWealth) wealthList.get(i);
					if ((wealth instanceof KPFundWealth)) {
						KPFundWealth fund = (KPFundWealth) wealth;
						count += fund.diff1;
					} else if ((wealth instanceof KPMoneyFundWealth)) {
						KPMoneyFundWealth money = (KPMoneyFundWealth) wealth;
						count += money.diff;
					} else if ((wealth instanceof KPFinanceWealth)) {
						KPFinanceWealth finance = (KPFinanceWealth) wealth;
						count += finance.dayEarn();
					} else if (wealth instanceof KPFixedDepositWealth) {
						KPFixedDepositWealth deposit = (KPFixedDepositWealth) wealth;
						count += deposit.dayEarn();
					} else if (wealth instanceof KPTreasuryWealth) {
						KPTreasuryWealth deposit = (KPTreasuryWealth) wealth;
						count += deposit.averageDay();
					} else if (wealth instanceof KPCustomWealth) {
						KPCustomWealth c = (KPCustomWealth) wealth;
						count += c.dayearn;
					} else if (wealth instanceof KPP2PWealth) {
						KPP2PWealth p = (KPP2PWealth) wealth;
						count += p.averageDaily();
					} else if (wealth instanceof KPHexunWealth) {
						KPHexunWealth p = (KPHexunWealth) wealth;
						count += p.profityesterday;
					} else if (wealth instanceof KPStockWealth) {
						KPStockWealth stock = (KPStockWealth) wealth;
						if (stock.stock.status == 1) {
							count += stock.yesterdaybonus;
						}
					}

				}
			}

		} catch (Exception e) {
		}
		return count;
	}

	public void markRefreshPending() {
		this.refreshPending = true;
	}

}
