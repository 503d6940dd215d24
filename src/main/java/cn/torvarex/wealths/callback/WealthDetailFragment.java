/*
 * Shows the detail screen for one wealth record and keeps it current through the PagedListLoader
 * presenter. beforeInit builds a KPWealth subclass from the "detail" JSON argument, or keeps only
 * the type, id, city and bank arguments. initViews and initEvents then build the two-line title
 * bar, the header panel and a detail widget chosen by type. updateRefreshEnabled starts the first
 * refresh, either after a delay or at once through refreshOnResume. refreshOnResume takes one of
 * two routes: a verification-code dialog plus a background cookie task, or a direct submitRequest.
 * refreshUI merges the loader's result into WealthStore, adopts its first element as the new
 * wealth and rebuilds the panel, titles and widget. The fields wealth, wealthType, wealthId,
 * cityId, bankId, extraParam and amountEdit are shared between these steps and the listener
 * classes built with this fragment.
 */
package cn.torvarex.wealths.callback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.data.CreditCardStore;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.UserBankStore;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.InputDialog;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.PagedListLoader;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHexunWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.bill.CreditRepayFragment;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.BorderScrollView;
import cn.torvarex.widget.DetailBankCardWidget;
import cn.torvarex.widget.DetailBorrowWidget;
import cn.torvarex.widget.DetailCreaditMailNewWidget;
import cn.torvarex.widget.DetailCreaditMailWidget;
import cn.torvarex.widget.DetailFinanceProductWidget;
import cn.torvarex.widget.DetailFixDepositWidget;
import cn.torvarex.widget.DetailFundWidget;
import cn.torvarex.widget.DetailHousFundWidget;
import cn.torvarex.widget.DetailHouseLoanWidget;
import cn.torvarex.widget.DetailMoneyFundWidget;
import cn.torvarex.widget.DetailOtherWidget;
import cn.torvarex.widget.DetailP2PWidget;
import cn.torvarex.widget.DetailStockWidget;
import cn.torvarex.widget.DetailTreasuryWidget;
import cn.torvarex.widget.DetailUserBankCardWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.widget.WealthDetailPanel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WealthDetailFragment extends BaseFragment {

	private String defaultTitle = "资产详情";

	private BorderScrollView scrollView;
	SwipeRefreshLayout refreshLayout;

	private LinearLayout detailContainer;
	private TextView hintText;
	WealthDetailPanel panel;
	PagedListLoader dataManager;
	private String wealthId;
	private TextView titleText;
	private TextView subtitleText;
	private ImageView backgroundImage;
	private int bgColorRes = 2130837762;

	ImageView headerImage;

	private TextView dialogTitle;

	private PopupWindow popupWindow;

	KPWealth wealth;

	/**
	 * Set from the "cityid" argument, or by loadExtraInfo from the house-fund record's identify
	 * when a wealth was parsed.
	 */
	String cityId;
	/**
	 * Set from the "bankid" argument, or by loadExtraInfo from the bank card's bank identify when
	 * a wealth was parsed.
	 */
	String bankId;
	private int wealthType;
	/**
	 * Chooses the refresh route. When true, refreshOnResume shows the code dialog and starts a
	 * cookie task instead of calling submitRequest. onResponse also reopens the dialog after a
	 * reply. It becomes true from non-empty cityid or bankid arguments, or from haveAuthCode on a
	 * parsed bank card (type 10) or house fund (type 14).
	 */
	private boolean hasAuthCode = false;
	/**
	 * Built lazily by ensureDetailDialog and reused across showEditDialog calls, so its title and
	 * input type persist from the previous call unless that call overwrites them.
	 */
	InputDialog detailDialog;
	/**
	 * Built lazily by showAmountDialog and kept for later calls. Its input view is amountEdit,
	 * whose text submitRequest sends.
	 */
	InputDialog amountDialog;
	/**
	 * Written by showEditDialog only for fund and stock in modes 1 and 4. Other calls leave the
	 * previous value in place.
	 */
	String requestFormat;
	String fundType;
	/**
	 * Not assigned in this class. submitRequest passes it as the last argument of deleteItem and
	 * removeItem.
	 */
	String extraParam;
	EditText amountEdit;
	ImageView dialogImage;
	private TextView dayCountText;

	/**
	 * Casts the field this.wealth, not the parameter; the parameter's type only chooses the
	 * branch, so the two must agree. Any exception, such as a failed cast or a null nested object,
	 * is caught and printed. The labels already set stay as they were.
	 */
	private void updateTitles(KPWealth wealth) {
		try {
			// Made visible first because some branches hide it again, and initViews starts it
			// hidden.
			subtitleText.setVisibility(View.VISIBLE);
			switch (wealth.type) {
			case 2:
				KPFundWealth fw = (KPFundWealth) this.wealth;
				titleText.setText("基金");
				subtitleText.setText(String.format("%s %s", fw.fund.name,
						fw.fund.code));
				break;
			case 4:
				KPFixedDepositWealth fixdw = (KPFixedDepositWealth) this.wealth;
				titleText.setText(String.format("%s期定存", fixdw.deposit.due.name));
				subtitleText.setText(String.format(
						"%s - %s",
						DateFormatter.formatDate(fixdw.saveDate),
						DateFormatter.formatDate(fixdw.dueDate)));
				break;
			case 9:
				KPStockWealth sw = (KPStockWealth) this.wealth;
				titleText.setText("股票");
				subtitleText.setText(String.format("%s %s", sw.stock.name,
						sw.stock.code));
				break;
			case 5:
				KPFinanceWealth fiw = (KPFinanceWealth) this.wealth;
				titleText.setText(String.format("%s理财产品", fiw.finance.bank));
				subtitleText.setText(String.format("%s", fiw.finance.name));
				break;
			case 3:
				KPTreasuryWealth tw = (KPTreasuryWealth) this.wealth;
				// %d requires an integral due; a non-integral value throws, and the catch below
				// absorbs it. Example: due 3 gives "3年期国债".
				String title = String.format("%d年期国债", tw.treasury.due);
				titleText.setText(title);
				String details = String.format("%s-%s", tw.treasury.openDate,
						tw.treasury.closeDate);
				subtitleText.setText(details);
				break;
			case 1:
				KPMoneyFundWealth mw = (KPMoneyFundWealth) this.wealth;
				titleText.setText("货币基金");
				subtitleText.setText(String.format("%s (%s %s)",
						TextUtils.isEmpty(mw.moneyFund.alias) ? "" : mw.moneyFund.alias,
						mw.moneyFund.name, mw.moneyFund.code));
				break;
			case 6:
				KPBorrowWealth borroww = (KPBorrowWealth) this.wealth;
				titleText.setText(borroww.isBorrow ? "欠款" : "借款");
				subtitleText
						.setText(borroww.isBorrow ? "我有借款" : "我是债主");
				break;
			case 7:
				KPCreaditWealth cctw = (KPCreaditWealth) this.wealth;
				// The new card format is chosen when either an id or a credit object is present.
				// Example: cardBank "X" with cardNumb "1234" gives "X-信用卡(*1234)", and an empty
				// cardNumb drops the suffix.
				if(!TextUtils.isEmpty(cctw.creaditcardid) || cctw.credit != null){
					//new format card
					titleText.setText(
							String.format("%s-信用卡", cctw.credit.cardBank)
							+ (TextUtils.isEmpty(cctw.credit.cardNumb) ? "" :(String.format("(*%s)", cctw.credit.cardNumb))));
					subtitleText.setText(cctw.credit.getCycleMonth() + "月账单余额 " + cctw.credit.getDateLine());
				}else{
					titleText.setText(String.format("%s-信用卡 (*%s)", cctw.bank, cctw.code));
					subtitleText.setVisibility(View.GONE);
				}
				break;
			case 8:
				KPUserCreaditCardWealth ucw = (KPUserCreaditCardWealth) this.wealth;
				titleText.setText(String.format("%s 信用卡账单(*%s)", ucw.bank, ucw.card));
				subtitleText.setVisibility(View.GONE);
				break;
			case 10:
				KPBankCardWealth bw = (KPBankCardWealth) this.wealth;
				String card = bw.card;
				// Only a card longer than four characters shows its last four. Example:
				// "6222001234" gives "1234". A null card, or one of four characters or fewer,
				// shows "暂无".
				String c = (card != null && card.length() > 4 && !card
						.equals("")) ? card.substring(card.length() - 4)
						: "暂无";
				titleText.setText(String.format("%s-借记卡", bw.bank.name));
				subtitleText.setText(String.format("(*%s)", c));
				break;
			case 13:
				KPP2PWealth pw = (KPP2PWealth) this.wealth;
				titleText.setText("P2P网贷");
				subtitleText.setText(("其他".equals(pw.platform.name)) ? pw.otherPlatformName
						: pw.platform.name);
				break;
			case 11:
				KPCustomWealth cw = (KPCustomWealth) this.wealth;
				titleText.setText(String.format("%s", cw.title));
				subtitleText.setVisibility(View.GONE);
				break;
			case 12:
				KPUserBankCardWealth ubw = (KPUserBankCardWealth) this.wealth;
				int index_u = 0;
				// Unlike type 10, a card of exactly four characters is shown whole here, as is any
				// shorter one. Example: "123" keeps index_u at 0 and shows "(*123)".
				if (ubw.card.length() >= 4) {
					index_u = ubw.card.length() - 4;
				}
				titleText.setText(String.format("%s%s", ubw.bank,
						ubw.cardCategroy));
				subtitleText.setText(String.format("(*%s)", ubw.card.substring(index_u)));
				break;
			case 15:
				KPUserCreaditCardWealth uccw = (KPUserCreaditCardWealth) this.wealth;
				String tempcard = uccw.card;
				// Same tail rule as type 12 but with a strict comparison. Example: "12345" gives
				// "2345", while "1234" is shown whole.
				if (uccw.card.length() > 4) {
					tempcard = uccw.card.substring(uccw.card.length() - 4);
				}
				titleText.setText(String
						.format("%s-信用卡(*%s)", uccw.bank, tempcard));
				subtitleText.setVisibility(View.GONE);
				break;
			case 14:
				KPHouseFundWealth huw = (KPHouseFundWealth) this.wealth;
				titleText.setText("住房公积金");
				subtitleText.setText(String.format("%s", huw.housefund.name));
				break;
			case 16:
				KPHouseLoanWealth hxw = (KPHouseLoanWealth) this.wealth;
				titleText.setText("房贷");
				// month / 12 is integer division in years. Example: 240 gives "20年", and 30 months
				// gives "2年", dropping the remaining six.
				subtitleText.setText(String.format("%s%d年", hxw.pay, hxw.month / 12));
				break;
			default:
				defaultTitle = "资产详情";
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a colour index to a header drawable id. Indexes 1 to 9 each have their own value and
	 * anything else, including the 0 passed by beforeInit's argument-only path, gets the default.
	 */
	private int iconForType(int type) {
		// update bg color of type
		int index = 0;
		switch (type) {
		case 1:
			index = 2130837763;
			break;
		case 2:
			index = 2130837764;
			break;
		case 3:
			index = 2130837765;
			break;
		case 4:
			index = 2130837766;
			break;
		case 5:
			index = 2130837767;
			break;
		case 6:
			index = 2130837768;
			break;
		case 7:
			index = 2130837769;
			break;
		case 8:
			index = 2130837770;
			break;
		case 9:
			index = 2130837762;
			break;
		default:
			index = 2130837761;
			break;
		}
		return index;
	}

	/**
	 * Builds an Intent that targets CreditRepayFragment with the JSON and id extras. It routes the
	 * Intent through FragmentNavigator from the host's current fragment with request code 4. The
	 * host must be a HomeActivity for the cast to succeed, and nothing starts when there is no
	 * current fragment.
	 */
	void openBillDetail(String json, String wealthid) {
		Intent intent = new Intent(getActivity(), CreditRepayFragment.class);
		intent.putExtra("json", json);
		intent.putExtra("id", wealthid);

		HomeActivity ac = (HomeActivity) getActivity();
		BaseFragment savingFragment = ac.getCurrentFragment();
		if (savingFragment != null) {
			FragmentNavigator.startFragment(savingFragment, intent, 4);
		}
	}

	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		titleBar = (UMTitleBar) rootView.findViewById(R.id.tb_wealth_detail);
		// A fully transparent bar, so the header background image below shows through.
		titleBar.setBackgroundColor(0x00000000);
		// A vertical layout holding both title lines replaces the bar's default title view.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		titleText = new TextView(getActivity());
		titleText.setText("资产详情");
		titleText.setTextColor(0xffffffff);
		titleText.setTextSize(displayHelper.scaleTextSize(30));
		layout.addView(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		subtitleText = new TextView(getActivity());
		subtitleText.setText("");
		subtitleText.setTextColor(0xffffffff);
		subtitleText.setTextSize(displayHelper.scaleTextSize(24));
		subtitleText.setSingleLine(true);
		subtitleText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		layout.addView(subtitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// These layout params exist only because addView has already attached both views to the
		// LinearLayout. Read before addView, they would be null.
		LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams) titleText
				.getLayoutParams();
		LinearLayout.LayoutParams subparams2 = (android.widget.LinearLayout.LayoutParams) subtitleText
				.getLayoutParams();

		params2.gravity = Gravity.CENTER_HORIZONTAL;
		subparams2.gravity = Gravity.CENTER_HORIZONTAL;
		layout.setGravity(Gravity.CENTER);
		// Hidden until updateTitles runs with a wealth, so the screen opens with only the default
		// title.
		subtitleText.setVisibility(View.GONE);
		titleBar.setTitleView(layout);
		TextView leftTv = new TextView(getActivity());
		leftTv.setBackgroundResource(R.drawable.detailbar_leftarrow);
		titleBar.setLeftBar(leftTv);
		titleBar.setLineShow(false);
		// The left bar is a plain TextView drawn with the arrow drawable. WealthTitleBarListener
		// handles the bar's events.
		titleBar.setListener(new WealthTitleBarListener(this));

	}

	@Override
	protected void initEvents() {
		backgroundImage = (ImageView) rootView
				.findViewById(R.id.detail_barbg_view);
		RelativeLayout header = (RelativeLayout) rootView
				.findViewById(R.id.detail_header_view);

		// BG start
		UMApp.getInstance().imageLoader.displayImage("drawable://" + bgColorRes,
				backgroundImage);
		LinearLayout trendRl = (LinearLayout) rootView.findViewById(R.id.trend_hexun_layout);
		// The trend layout is hidden for stock (9) and fund (2) records.
		if(wealthType == 9 || wealthType == 2){
			trendRl.setVisibility(View.GONE);
		}

		// scrollView and refreshLayout must be found before createDetailWidget. The chart widgets
		// receive them through setLineChartParentView, and the house-loan widget installs its own
		// border listener on scrollView.
		scrollView = (BorderScrollView) rootView
				.findViewById(R.id.sv_wealth_detail);

		headerImage = (ImageView) rootView.findViewById(R.id.title_bar_image);

		scrollView = (BorderScrollView) rootView
				.findViewById(R.id.sv_wealth_detail);

		// Installed before createDetailWidget, so for type 16 the house-loan listener set there
		// replaces this one.
		bindBorderListener();
		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.srl_wealth_detail);
		refreshLayout.setColorSchemeResources(R.color.swipe_color1,
				R.color.swipe_color2, R.color.swipe_color3);

		refreshLayout.setProgressViewOffset(false, displayHelper.scaleHeight(70),
				displayHelper.scaleHeight(170));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		panel = (WealthDetailPanel) rootView
				.findViewById(R.id.detail_panel_view);
		panel.setWealth(wealth);

		detailContainer = (LinearLayout) rootView
				.findViewById(R.id.detail_content_layout);

		hintText = (TextView) rootView.findViewById(R.id.tv_detail_hint);

		View detailView = createDetailWidget();
		if (detailView != null) {
			detailContainer.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			detailContainer.addView(detailView, params);
		}

		// Created once and registered as the presenter; a rebuilt view keeps the same loader.
		if (dataManager == null) {
			dataManager = new PagedListLoader(getActivity());
			setPresenter(dataManager);
		}

		panel.getMoneyRelative().setOnClickListener(new EmptyClickListener(this));

		// The titles stay at their defaults when beforeInit parsed no wealth, as in the
		// argument-only path.
		if (wealth != null) {
			updateTitles(wealth);
		}
		// Runs last because it needs refreshLayout and may start a request at once.
		updateRefreshEnabled();
	}

	/**
	 * Types 10, 5, 3, 1, 7, 14, 8, 4, 16, 2 and 9 get pull-to-refresh and a delayed
	 * StartRefreshTask. Every other type, including 0 when no "type" argument was given, gets
	 * swipe disabled and an immediate refreshOnResume.
	 */
	private void updateRefreshEnabled() {
		switch (wealthType) {
		case 10:
		case 5:
		case 3:
		case 1:
		case 7:
		case 14:
		case 8:
		case 4:
		case 16:
		case 2:
		case 9:
			refreshLayout.setEnabled(true);
			ensureHandler();
			break;
		default:
			refreshLayout.setEnabled(false);
			refreshOnResume();
		}
	}

	/**
	 * Builds the code dialog once but sets a fresh VerifyCodeCallback and clears the input on
	 * every call. It only shows when the host's current fragment is some WealthDetailFragment, and
	 * it returns early with no activity.
	 */
	private void showAmountDialog() {
		if(getActivity() == null) {
			return;
		}
		if (amountDialog == null) {
			
			amountDialog = new InputDialog(getActivity(), R.style.Theme_wealth_dialog);
			dialogImage = amountDialog.getIconView();
			amountEdit = amountDialog.getInputView();
			amountEdit.setHint("验证码");
			WindowManager.LayoutParams params = amountDialog.getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			params.width = displayHelper.scaleWidth(500);
			// Height is scaled with scaleWidth as well, so the dialog keeps a 500:450 ratio on any
			// screen.
			params.height = displayHelper.scaleWidth(450);
			amountDialog.getWindow().setAttributes(params);
			amountDialog.setCanceledOnTouchOutside(true);
			amountDialog
					.setOnCancelListener(new CancelRefreshListener(this));
			amountDialog.setOnDismissListener(new DismissHideListener(this));
		}
		amountDialog.setListener(new VerifyCodeCallback(this));
		amountEdit.setText("");
		if (getActivity() != null
				&& ((HomeActivity) getActivity()).getCurrentFragment() instanceof WealthDetailFragment) {
			amountDialog.show();
			if (amountEdit != null) {
				amountEdit.requestFocus();
				hideKeyboardDelayed(amountEdit);
			}
		}

	}

	/**
	 * Only house fund (14) and bank card (10) start a cookie task on a new background thread;
	 * other types do nothing. Without a parsed wealth, cityId or bankId keeps the value taken from
	 * the arguments.
	 */
	private void loadExtraInfo() {
		if (wealthType == 14) {
			if (wealth != null) {
				cityId = ((KPHouseFundWealth) wealth).housefund.identify;
			}
			new Thread(new HouseFundCookieTask(this)).start();

		} else if (wealthType == 10) {
			if (wealth != null) {
				bankId = ((KPBankCardWealth) wealth).bank.identify;
			}
			new Thread(new BankCardCookieTask(this)).start();
		}
	}

	/**
	 * Returns null with no activity, no wealth, or a type not listed below. Callers then leave the
	 * existing children of detailContainer untouched.
	 */
	private View createDetailWidget() {
		View detailView = null;
		if (getActivity() != null && wealth != null) {
			if (wealth.type == 1) {
				detailView = new DetailMoneyFundWidget(getActivity());
				DetailMoneyFundWidget mdw = (DetailMoneyFundWidget) detailView;
				mdw.setData(wealth);
				mdw.setLineChartParentView(scrollView, refreshLayout);
			} else if (wealth.type == 4) {
				detailView = new DetailFixDepositWidget(getActivity());
				DetailFixDepositWidget dw = (DetailFixDepositWidget) detailView;
				dw.setData(wealth);
			} else if (wealth.type == 10) {
				detailView = new DetailBankCardWidget(getActivity());
				DetailBankCardWidget dbw = (DetailBankCardWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 8) {
				// Type 8 and type 15 reuse the same bank-card widget as type 10.
				detailView = new DetailBankCardWidget(getActivity());
				DetailBankCardWidget dbw = (DetailBankCardWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 7) {
				KPCreaditWealth cctw = (KPCreaditWealth) wealth;
				// The old format has neither an id nor a credit object. A record with an id but no
				// credit object matches neither branch and yields null.
				if(TextUtils.isEmpty(cctw.creaditcardid) && cctw.credit == null){
					//old format
					detailView = new DetailCreaditMailWidget(getActivity());
					DetailCreaditMailWidget dbw = (DetailCreaditMailWidget) detailView;
					dbw.setData(wealth);
				}else if(cctw.credit != null){
					//new format
					showCreditDayBadge();
					detailView = new DetailCreaditMailNewWidget(getActivity());
					DetailCreaditMailNewWidget detailwgt = (DetailCreaditMailNewWidget) detailView;
					detailwgt.setData(wealth);
				}
			} else if (wealth.type == 13) {
				detailView = new DetailP2PWidget(getActivity());
				DetailP2PWidget dbw = (DetailP2PWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 9) {
				detailView = new DetailStockWidget(getActivity());
				DetailStockWidget dfw = (DetailStockWidget) detailView;
				dfw.setData(wealth);
				dfw.setLineChartParentView(scrollView, refreshLayout);
				// Stock and fund widgets differ only in their widget class and item-click
				// listener. Both also receive the scroll and refresh views.
				dfw.setOnDetailItemClickListener(new DirectSelectListener(this));
			} else if (wealth.type == 2) {
				detailView = new DetailFundWidget(getActivity());
				DetailFundWidget dfw = (DetailFundWidget) detailView;
				dfw.setData(wealth);
				dfw.setLineChartParentView(scrollView, refreshLayout);
				dfw.setOnDetailItemClickListener(new FallbackSelectListener(this));
			} else if (wealth.type == 5) {
				detailView = new DetailFinanceProductWidget(getActivity());
				DetailFinanceProductWidget dfw = (DetailFinanceProductWidget) detailView;
				dfw.setData(wealth);
			} else if (wealth.type == 3) {
				detailView = new DetailTreasuryWidget(getActivity());
				DetailTreasuryWidget dtw = (DetailTreasuryWidget) detailView;
				dtw.setData(wealth);
			} else if (wealth.type == 6) {
				detailView = new DetailBorrowWidget(getActivity());
				DetailBorrowWidget dbw = (DetailBorrowWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 11) {
				detailView = new DetailOtherWidget(getActivity());
				DetailOtherWidget dbw = (DetailOtherWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 14) {
				detailView = new DetailHousFundWidget(getActivity());
				((DetailHousFundWidget)detailView).setData(wealth);
			} else if (wealth.type == 11) {
				detailView = new DetailOtherWidget(getActivity());
				DetailOtherWidget dbw = (DetailOtherWidget) detailView;
				dbw.setData(wealth);
			} else if (wealth.type == 12) {
				detailView = new DetailUserBankCardWidget(getActivity());
				DetailUserBankCardWidget dbw = (DetailUserBankCardWidget) detailView;
				dbw.setData(wealth);
			}else if(wealth.type == 15){
				detailView = new DetailBankCardWidget(getActivity());
				DetailBankCardWidget dw = (DetailBankCardWidget) detailView;
				dw.setData(wealth);
			}else if(wealth.type == 16){
				KPHouseLoanWealth loadw = (KPHouseLoanWealth) wealth;
				detailView = new DetailHouseLoanWidget(getActivity());
				DetailHouseLoanWidget housedw = (DetailHouseLoanWidget) detailView;
				housedw.setHouseLoanData(wealth);
				// Replaces the LogScrollListener that bindBorderListener installed, binding
				// scroll-border events to this house-loan widget.
				scrollView.setOnBorderListener(new ScrollButtonListener(this, housedw));
			}
		}
		return detailView;
	}

	/**
	 * When there is no activity, the dialog stays null.
	 */
	private void ensureDetailDialog() {
		if (detailDialog == null) {
			if (getActivity() != null) {
				detailDialog = new InputDialog(getActivity(), R.style.Theme_wealth_dialog);
				detailDialog.getIconView().setVisibility(View.GONE);
				WindowManager.LayoutParams params = detailDialog.getWindow()
						.getAttributes();
				params.gravity = Gravity.CENTER;
				params.width = displayHelper.scaleWidth(500);
				params.height = displayHelper.scaleWidth(450);
				detailDialog.getWindow().setAttributes(params);
				detailDialog.setCanceledOnTouchOutside(true);
				detailDialog.setOnCancelListener(new CancelHideKeyboardListener(this));
			}
		}
	}

	private void bindBorderListener() {
		scrollView.setOnBorderListener(new LogScrollListener(this));
	}

	/**
	 * Acts only on loader page indexes 5 and 4. Both branches merge and save the returned list
	 * before asking the host to refresh its wealth list. Both then take the first element as the
	 * new wealth and rebuild the panel, titles and detail widget; the list must therefore hold at
	 * least one entry.
	 */
	@Override
	protected void refreshUI() {
		if (dataManager != null) {
			if (dataManager.getPageIndex() == 5) {
				ArrayList<KPWealth> list = dataManager.getDataList();
				if (list != null) {
					// popupWindow is only read and cleared here. When it is showing, the keyboard
					// is hidden from the code input before dismissal.
					if (popupWindow != null && popupWindow.isShowing()) {
						hideKeyboard(getActivity(), amountEdit);
						popupWindow.dismiss();
						popupWindow = null;
					}
					WealthStore wealthStore = StoreProvider.getWealthStore(getActivity());
					wealthStore.merge(list);
					wealthStore.save();
					HomeActivity activity = (HomeActivity) getActivity();
					if (activity != null) {
						activity.refreshWealths();
					}
					wealth = list.get(0);
					panel.setWealth(wealth);
					updateTitles(wealth);
					View detailView = createDetailWidget();
					if (detailView != null) {
						detailContainer.removeAllViews();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						detailContainer.addView(detailView, params);
					}

				}
			} else if (dataManager.getPageIndex() == 4) {
				ArrayList<KPWealth> list = dataManager.getDataList();
				if (list != null) {
					WealthStore wealthStore = StoreProvider.getWealthStore(getActivity());
					wealthStore.merge(list);
					wealthStore.save();
					HomeActivity activity = (HomeActivity) getActivity();
					if (activity != null) {
						activity.refreshWealths();
					}
					// This branch also clears the app-wide hasNetwork flag after saving the list.
					AppState.getInstance(UMApp.getInstance()).hasNetwork = false;
					wealth = list.get(0);
					
					// User bank cards (12) and user credit cards (15) also record their money,
					// keyed by identify, in their own stores.
					if (wealth.type == 12) {
						UserBankStore bankStore = StoreProvider.getUserBankStore(getActivity());
						bankStore.addCard(wealth.identify, String.valueOf(wealth.money));
						bankStore.save();
					} else if (wealth.type == 15) {
						CreditCardStore ccStore = StoreProvider.getCreditCardStore(getActivity());
						ccStore.addCard(wealth.identify, String.valueOf(wealth.money));
						ccStore.save();
					}
					panel.setWealth(wealth);
					updateTitles(wealth);

					View detailView = createDetailWidget();
					if (detailView != null) {
						detailContainer.removeAllViews();
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						detailContainer.addView(detailView, params);
					}

				}
			}
		}
		// Runs even when no branch matched, so the spinner always stops after the delay.
		scheduleRefresh();
	}

	@Override
	protected void onResponse(UMResponse response) {
		// A refused code shows the code dialog again with the server's message and a new picture.
		if (amountDialog != null && hasAuthCode) {
			showAmountDialog();
			amountDialog.getTitleView().setText(response.getMsg());
			loadExtraInfo();
		}
		// Stops the refresh spinner after any response, accepted or not.
		scheduleRefresh();
	}

	/**
	 * Posts a StopRefreshTask 800 ms later on refreshLayout's message queue.
	 */
	public void scheduleRefresh() {
		refreshLayout.postDelayed(new StopRefreshTask(this), 800);
	}

	/**
	 * Copies type and id from wealth when one exists, then converts the int type with
	 * KPWealth.getTypeStringForType. It hands that string, with the user id and cookie, to
	 * loadFiltered.
	 */
	protected void requestRefresh(String cookie) {
		String userId = AppState.getInstance(getActivity()).getUserId();
		if (wealth != null) {
			wealthType = wealth.type;
			wealthId = wealth.identify;
		}
		String type = KPWealth.getTypeStringForType(wealthType);
		if (dataManager != null) {
			dataManager.loadFiltered(userId, type, wealthId, cookie);
		}

	}

	/**
	 * Posts a StartRefreshTask 500 ms later on the fragment's handler. initEvents and onResume
	 * both call this.
	 */
	public void ensureHandler() {
		getHandler().postDelayed(new StartRefreshTask(this), 500);
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onError() {

	}

	@Override
	public void loadData() {

	}

	/**
	 * Reuses one dialog. With isAdjust the title becomes "修改金额" and the unit is hidden. Only user
	 * credit cards then accept a sign; other records accept unsigned decimals. Otherwise only fund
	 * (2) and stock (9) in mode 1 (holding count) or mode 4 (principal) set the title, format and
	 * fundType. Any other type or mode keeps the previous call's title and input type. Nothing
	 * happens for a null wealth.
	 */
	public void showEditDialog(final KPWealth wealth, final int mode, boolean isAdjust) {
		// show text dialog
		ensureDetailDialog();
		if (wealth != null) {
			final String userId = AppState.getInstance(getActivity())
					.getUserId();

			TextView title = detailDialog.getTitleView();
			final EditText inputText = detailDialog.getInputView();
			TextView message = detailDialog.getMessageView();
			message.setVisibility(View.VISIBLE);
			// Shows the record's currency unit, falling back to "元" when it is empty.
			message.setText(TextUtils.isEmpty(wealth.CurrencyMoenyType()) ? "元" : wealth.CurrencyMoenyType());
			inputText.setText("");
			if(isAdjust){
				title.setText("修改金额");
				message.setVisibility(View.GONE);
				if(wealth instanceof KPUserCreaditCardWealth){
					inputText.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_SIGNED
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}else{
					inputText.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			} else{
				switch (wealth.type) {
				case 2:
					fundType = "FUND";
					switch (mode) {
					case 1:
						requestFormat = "{'amount':%s}";
						title.setText("持有数(份)");
						message.setVisibility(View.GONE);
						// Fund shares may be fractional, while stock share counts and principals
						// in both types accept whole numbers only.
						inputText.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
						break;
					case 4:
						requestFormat = "{'origin':%s}";
						title.setText("投入本金(估算额)");
						inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
						break;
					default:
						break;
					}
					break;
				case 9:
					fundType = "STOCK";
					switch (mode) {
					case 1:
						requestFormat = "{'amount':%s}";
						title.setText("持股数(股)");
						inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
						message.setVisibility(View.GONE);
						break;
					case 4:
						requestFormat = "{'origin':%s}";
						title.setText("投入本金(估算额)");
						inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
						break;
					default:
						break;
					}
					break;

				default:
					break;
				}
			}

			// A new callback is bound on each call, carrying this call's input view, user id and
			// wealth.
			detailDialog.setListener(new AmountDialogCallback(WealthDetailFragment.this, inputText, userId, wealth));

			detailDialog.show();
			if (inputText != null) {
				inputText.requestFocus();
				hideKeyboardDelayed(inputText);
			}
		}

	}

	/**
	 * Handles two argument forms. With "detail", the JSON "type" chooses which KPWealth subclass
	 * parses the object. Without it, only type, id, cityid and bankid are kept, and a non-empty
	 * city or bank id sets hasAuthCode. A JSONException is printed and leaves wealth null.
	 */
	@Override
	public void beforeInit() {
		super.beforeInit();
		try {
			Bundle b = getArguments();
			if (b != null) {
				String jsonData = b.getString("detail");
				if (TextUtils.isEmpty(jsonData)) {
					String type = b.getString("type");
					if (!TextUtils.isEmpty(type)) {
						wealthType = Integer.valueOf(type);
					}
					wealthId = b.getString("id");
					cityId = b.getString("cityid");
					bankId = b.getString("bankid");
					if (!TextUtils.isEmpty(cityId)
							|| !TextUtils.isEmpty(bankId)) {
						hasAuthCode = true;
					}
					// update bg color of type
					int index = iconForType(0);
					bgColorRes = index;
					if (wealthType != -1 && TextUtils.isEmpty(wealthId)) {
					}
				} else {
					JSONObject jsonObject = new JSONObject(jsonData);
					// getInt throws when "type" is missing, ending the parse with wealth null. A
					// type not listed below also leaves wealth null and bgColorRes unchanged.
					wealthType = jsonObject.getInt("type");

					if (wealthType == 9) {
						wealth = new KPStockWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 10) {
						wealth = new KPBankCardWealth();
						wealth.parseJson(jsonObject);
						// In the JSON path, hasAuthCode stays false except for bank cards here and
						// house funds below, where the parsed institution decides.
						hasAuthCode = ((KPBankCardWealth) wealth).bank
								.haveAuthCode();
					} else if (wealthType == 6) {
						wealth = new KPBorrowWealth();
						wealth.parseJson(jsonObject);
					} else if(wealthType == 8){
						wealth = new KPUserCreaditCardWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 7) {
						wealth = new KPCreaditWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 4) {
						wealth = new KPFixedDepositWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 5) {
						wealth = new KPFinanceWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 11) {
						wealth = new KPCustomWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 13) {
						wealth = new KPP2PWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 2) {
						wealth = new KPFundWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 1) {
						wealth = new KPMoneyFundWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 3) {
						wealth = new KPTreasuryWealth();
						wealth.parseJson(jsonObject);
					} else if (wealthType == 14) {
						wealth = new KPHouseFundWealth();
						wealth.parseJson(jsonObject);
						hasAuthCode = ((KPHouseFundWealth) wealth).housefund
								.haveAuthCode();
					}else if(wealthType == 12){
						wealth = new KPUserBankCardWealth();
						wealth.parseJson(jsonObject);
					}else if(wealthType == 15){
						wealth = new KPUserCreaditCardWealth();
						wealth.parseJson(jsonObject);
					}else if(wealthType == 16){
						wealth = new KPHouseLoanWealth();
						wealth.parseJson(jsonObject);
					}
					// update bg color of type
					if (wealth != null) {
						int index = iconForType(wealth.bgcolorIndex);
						bgColorRes = index;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is assigned before the superclass call and returned after it.
		rootView = inflater.inflate(R.layout.fragment_wealth_detail, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The keyboard is hidden through rootView before the superclass tears the view down.
		hideKeyboard(getActivity(), rootView);
		super.onDestroyView();
		Log.e("msg----------", "wealthdetail destoryview");
	}

	@Override
	public void onResume() {
		super.onResume();
		// if need to refresh
		if(wealth != null && wealth instanceof KPCreaditWealth && ((KPCreaditWealth) wealth).credit != null){
			refreshOnResume();
		}
		// KPHexunWealth records schedule a delayed start on each resume.
		if (wealth != null && wealth instanceof KPHexunWealth) {
			ensureHandler();
		}
		
	}

	/**
	 * Chooses the refresh route. With hasAuthCode, it shows the code dialog and fetches a cookie
	 * in the background; otherwise it sends the request at once.
	 */
	protected void refreshOnResume() {
		if (hasAuthCode) {
			showAmountDialog();
			loadExtraInfo();
		} else {
			submitRequest();
		}
	}

	/**
	 * A type with no string form sends nothing. "BANKCARD" goes to deleteItem and "HOUSEFUND" goes
	 * to removeItem, each with the entered code and extraParam; every other type goes to
	 * fetchTertiary. The code is "" when the code dialog was never built.
	 */
	public void submitRequest() {
		final String userId = AppState.getInstance(getActivity()).getUserId();
		if (wealth != null) {
			wealthId = wealth.identify;
		}
		String type = KPWealth.getTypeStringForType(wealthType);
		if (type != null) {
			if ("BANKCARD".equals(type)) {
				dataManager.deleteItem(
						userId,
						wealthId,
						amountEdit == null ? "" : amountEdit.getText()
								.toString(), extraParam);
			} else if ("HOUSEFUND".equals(type)) {
				dataManager.removeItem(
						userId,
						wealthId,
						amountEdit == null ? "" : amountEdit.getText()
								.toString(), extraParam);
			} else {
				dataManager.fetchTertiary(userId, wealthId, type);
			}
		}
		
	}

	/**
	 * Adds the badge only for a credit record with a credit object and only when
	 * isEarlierMonthThisYear holds for its cycle. The badge is a scaled 55x57 image with the
	 * countDay number centred over it, placed as the title bar's right view.
	 */
	private void showCreditDayBadge() {
		if (wealth != null && wealth instanceof KPCreaditWealth) {
			KPCreaditWealth cwealth = (KPCreaditWealth)wealth;
			if (cwealth.credit != null) {
				if (DateFormatter.isEarlierMonthThisYear(cwealth.credit.cycle)) {	//当前是账单日
					RelativeLayout layout = new RelativeLayout(getActivity());
					ImageView view = new ImageView(getActivity());
					view.setImageResource(R.drawable.detailbar_day_badge);
					layout.addView(view);
					// The layout params are read only after addView, which is what makes them
					// RelativeLayout params.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
					params.width = displayHelper.scaleWidth(55);
					params.height = displayHelper.scaleHeight(57);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					dayCountText = new TextView(getActivity());
					dayCountText.setText(cwealth.credit.countDay + "");
					dayCountText.setTextColor(0xffffffff);
					dayCountText.setTextSize(13);
					layout.addView(dayCountText);
					RelativeLayout.LayoutParams dayParams = (RelativeLayout.LayoutParams) dayCountText.getLayoutParams();
					dayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					
					titleBar.setRightBar(layout);
					// This cast requires setRightBar to have added the layout to a LinearLayout
					// parent. The margin keeps the badge 15 scaled units from the right edge.
					LinearLayout.LayoutParams raParams = ((LinearLayout.LayoutParams) layout.getLayoutParams());
					raParams.rightMargin = displayHelper.scaleWidth(15);
				}
			}
		}
	}

}
