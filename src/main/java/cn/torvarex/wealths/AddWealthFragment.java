/*
 * Lets the user add one holding of a chosen kind (fund, money fund, treasury, stock, finance
 * product or P2P loan) and submits it to the server. beforeInit copies the kind, sub-kind and any
 * known values from the fragment arguments, and initEvents then hides every form row and shows
 * only the rows that kind still needs. When the title bar's onClose fires, ensureHandler copies
 * the visible rows into fields, buildRequestBody turns those fields into JSON and picks apiType,
 * and submitWealth sends both through AccountApi. SubmitResponseHandler passes success to
 * handleSubmitResult and failure to saveLocalWealth.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasury;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.UMTitleBar;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWealthFragment extends BaseFragment {

	/**
	 * Created on the first submit and reused for later ones.
	 */
	private AccountApi wealthApi;
	/**
	 * Set by buildRequestBody for the current type and read by submitWealth right after it, so it
	 * only has a value once a body has been built.
	 */
	private String apiType;
	
	private String platformId;
	private String platformName;
	private CreateWealthItemWidget platformWidget;
	
	/**
	 * showWidgets reads moneyLabel and moneyUnit when it binds the money row, so initEvents must
	 * set them before showing that row; the unit stays 元 for every type except fund (份) and stock
	 * (股).
	 */
	private String moneyLabel="投资金额";
	private String moneyUnit="元";
	CreateWealthItemWidget moneyWidget;
	/**
	 * Starts at the date and time the fragment was built; showDatePicker opens on it and
	 * WealthDateListener overwrites its year, month and day with each pick.
	 */
	Calendar calendar= Calendar.getInstance();
	CreateWealthItemWidget startDateWidget;
	/**
	 * Package-private because WealthDateListener writes it; whether it is null or empty decides if
	 * initEvents shows the start-date row.
	 */
	String startDate;
	
	private CreateWealthItemWidget rateWidget;
	private CreateWealthItemWidget durationWidget;
	
	
	/**
	 * payTypeWidget, payTypeName and payTypeId are package-private so PayTypeSelectListener can
	 * store the chosen repayment method and rebind the row.
	 */
	CreateWealthItemWidget payTypeWidget;
	String payTypeName;
	String payTypeId;
	private TextView tipView;
	/**
	 * money, rate and duration keep their argument values (null when the key is absent, since
	 * Bundle.getString returns null) until ensureHandler overwrites them from visible rows; a
	 * hidden row leaves the passed value in place.
	 */
	private String money="";
	private String rate="";
	private String name="";      //名字，可用于标题显示
	private String wealthId="";  //理财产品id
	private String duration="";  //期限
	/**
	 * subType and type both default to -1 until beforeInit replaces them; type then drives every
	 * switch here, with codes 1, 2, 3, 5, 9 and 13 laying out the form and 11 only shaping a
	 * request.
	 */
	private int subType=-1; 
	private int type=-1; 
	/**
	 * Read only by saveLocalWealth, which hands it to each product model's parseJson.
	 */
	private JSONObject detailJson;
		
	public AddWealthFragment() {
		super();
	}
	
	/**
	 * Makes the tip visible and sets its text for types 1, 2, 5, 9 and 13, with 1 and 2 sharing
	 * one text; for any other type the tip turns visible with whatever text it already held.
	 */
	private void showTipForType(int type){
		tipView.setVisibility(View.VISIBLE);
		switch(type){
		case 1:
		case 2:
			tipView.setText(getResources().getString(2131361847));
			break;
			
		case 13:
			tipView.setText(getResources().getString(R.string.tip_p2p));
			break;
			
		case 9:
			tipView.setText(getResources().getString(R.string.tip_gupiao));
			break;
			
		case 5:
			tipView.setText(getResources().getString(R.string.tip_licaibao));
			break;

		}
	}
	
	/**
	 * Makes each given row visible and binds it with its label and unit; rows are matched by
	 * equals against the fields, so this only works after initEvents has looked them up. Showing
	 * the date row also resets startDate to the calendar's date, and showing the repayment row
	 * resets the choice to id 1.
	 */
	private void showWidgets(CreateWealthItemWidget ...widgets){
		for(int i=0;i<widgets.length; i++){
			CreateWealthItemWidget cur = widgets[i];
			if(cur.equals(moneyWidget)){
				moneyWidget.setVisibility(View.VISIBLE);
				moneyWidget.bindFormItem(moneyLabel, "0", moneyUnit+"", true, false);
			}else if (cur.equals(platformWidget)){
				platformWidget.setVisibility(View.VISIBLE);
				platformWidget.bindFormItem("投资平台", "输入平台名称，如人人贷", "", true, false);
			}else if (cur.equals(rateWidget)){
				rateWidget.setVisibility(View.VISIBLE);
				rateWidget.bindFormItem("收益率", "0", "%", true, false);
			}
			
			else if (cur.equals(durationWidget)){
				durationWidget.setVisibility(View.VISIBLE);
				durationWidget.bindFormItem("投资期限", "0", "天", true, false);
			}
			
			else if (cur.equals(startDateWidget)){
				startDateWidget.setVisibility(View.VISIBLE);
				startDate=DateFormatter.formatCalendar(calendar);
				startDateWidget.bindFormItem("起始时间",  startDate, "", false, false);
				startDateWidget.setOnClickListener(new DatePickClickListener(this));
			}else if (cur.equals(payTypeWidget)){
				payTypeWidget.setVisibility(View.VISIBLE);
				payTypeName="每月付息,到期还本";
				payTypeId="1";
				payTypeWidget.bindFormItem("回款方式",  payTypeName, "", false, false);
				payTypeWidget.setOnClickListener(new PayTypeClickListener(this));
			}
		}
	}
	
	
	/**
	 * Everything starts hidden so that ensureHandler, which reads only visible rows, collects just
	 * what the type's branch in initEvents shows.
	 */
	private void hideAllWidgets(){
		platformWidget.setVisibility(View.GONE);
		moneyWidget.setVisibility(View.GONE);
		startDateWidget.setVisibility(View.GONE);
		rateWidget.setVisibility(View.GONE);
		durationWidget.setVisibility(View.GONE);
		payTypeWidget.setVisibility(View.GONE);
		tipView.setVisibility(View.GONE);
	}

	/**
	 * ensureHandler uses this to choose which rows to check and read; a row set to GONE counts as
	 * not visible.
	 */
	public boolean isVisible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Opens on the date held in calendar; Calendar.MONTH is zero-based, matching what the dialog
	 * expects, so no offset is applied. The result goes to dateSetListener.
	 */
	final void showDatePicker() {
		DatePickerDialog picker = new DatePickerDialog(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
				dateSetListener,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), 
				calendar.get(Calendar.DAY_OF_MONTH));
		picker.show();

	}
	
	/**
	 * Builds the items from a fixed list of four repayment methods and passes the same array to
	 * PayTypeSelectListener, so the clicked index maps back to its entry; for example the third
	 * item resolves to id "3".
	 */
	final void showTypeDialog() {
		try {
			JSONArray types = new JSONArray("[{\"category\":\"每月付息,到期还本\",\"id\":\"1\"},{\"category\":\"等额本息还款\",\"id\":\"2\"},{\"category\":\"到期还本付息\",\"id\":\"3\"},{\"category\":\"等额本金还款\",\"id\":\"4\"}]");
			if (types != null) {
				String[] items = new String[types.length()];
				for (int i = 0; i < types.length(); i++) {
					items[i] = types.optJSONObject(i).optString("category");
				}
				new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("选择类型")
						.setItems(items, new PayTypeSelectListener(this, types)).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	DatePickerDialog.OnDateSetListener  dateSetListener = new WealthDateListener(this);
	

	/**
	 * Builds the title bar in code: the title shows name, or a prompt when none was passed, and is
	 * cut in the middle when too long; title bar events go to WealthTitleBarListener.
	 */
	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		titleBar = (UMTitleBar) rootView.findViewById(R.id.addwealth_titleBar);

		titleView = new TextView(getActivity());
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		titleView.setText(TextUtils.isEmpty(name)? "请输入":name);
		titleView.setTextColor(getResources().getColor(R.color.text_color3));
		titleView.setTextSize(displayHelper.scaleText(34));
		titleBar.setTitleView(titleView);

		TextView leftView = new TextView(getActivity());
		leftView.setBackgroundResource(R.drawable.arrow_left_clicker);
		titleBar.setLeftBar(leftView);
		
		RelativeLayout right = new RelativeLayout(getActivity());
		TextView view = new TextView(getActivity());
		view.setText("完成");
		view.setTextColor(this.getResources().getColor(R.color.text_color3));
		view.setTextSize(displayHelper.scaleText(30));
		right.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// addView turned the plain params into RelativeLayout.LayoutParams for this RelativeLayout
		// parent, which is why the cast holds; the margin and vertical centring take effect on the
		// next layout pass.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.rightMargin = displayHelper.dipToPx(10);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.setRightBar(right);
		titleBar.setListener(new WealthTitleBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * Called once the holding is saved: goes back to the page the add-holding screens were opened
	 * from ("mycenter" or "nowealth"). The loading box is closed first: once the screen is gone the
	 * request's onFinish no longer reaches the activity.
	 */
	@Override
	protected void onResponse(UMResponse response) {
		HomeActivity home = (HomeActivity) getActivity();
		home.updateLoading(0, null);
		showPage(home.getCurrentPage());
	}


	/**
	 * Looks up the rows, hides them all, then shows only the ones the type needs. Any exception is
	 * printed and leaves the form as far as it had got.
	 */
	@Override
	protected void initEvents() {
		try {
			platformWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_platform);
			moneyWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_money);
			startDateWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_startdate);
			rateWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_rate);
			durationWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_duration);
			payTypeWidget=(CreateWealthItemWidget) rootView.findViewById(R.id.widget_paytype);
			
			tipView=(TextView) rootView.findViewById(R.id.tip);
			
			hideAllWidgets();
			
			
			// A type with no case here, including -1 and 11, leaves every row and the tip hidden.
			switch(type){
			case 2: // 基金
				moneyLabel="持有份数";
				moneyUnit="份";
				showWidgets(moneyWidget);
				showTipForType(2);
				break;
			case 1: // 余额宝
				moneyLabel="当前总金额";
				showWidgets(moneyWidget);
				showTipForType(1); 
				break;
			case 3: // 国债
				moneyLabel="投资金额";
				showWidgets(moneyWidget);
				break;
				
				
				
			case 9:  //股票
				moneyLabel="持股数";
				moneyUnit="股";
				showWidgets(moneyWidget);
				showTipForType(9);
				
				break;

			case 5:  //理财
				moneyLabel="投资金额";
				// Sub-type 1 never asks for a start date; other sub-types ask only when no start
				// date came in the arguments.
				if (subType==1){
					showWidgets(moneyWidget);
				}else{
					moneyLabel="投资金额";
					if(TextUtils.isEmpty(startDate)){
						showWidgets(moneyWidget,startDateWidget);
					}else{
						showWidgets(moneyWidget);
					}
					
				}
				showTipForType(5);
				break;	
				
				
			case 13:      // P2P
				moneyLabel="投资金额";
				
				// The platform row appears only for sub-type 1 with the name 其他, and the repayment
				// row only for sub-type 1 with no passed repayment id; other sub-types send a
				// repayment id only when one was passed.
				if(subType==1){
					if("其他".equals(name)){
						showWidgets(platformWidget);
					}
					if(TextUtils.isEmpty(payTypeId)){
						showWidgets(payTypeWidget);
					}	
				}
				showWidgets(moneyWidget);
				showTipForType(13);
				
				if(TextUtils.isEmpty(startDate)){
					// 没有传递进来， 自己填
					showWidgets(startDateWidget);
				}
				
				// Rate and term rows appear only when the arguments left them null or empty, so a
				// passed value goes straight into the request.
				if(TextUtils.isEmpty(rate)) showWidgets(rateWidget);
				if(TextUtils.isEmpty(duration)) showWidgets(durationWidget);
				
				break;
				
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	protected void refreshUI() {

	}

	/**
	 * Parses the server reply, where status 0 means saved. Only when hosted by HomeActivity does
	 * it refresh the holdings, log a tracking event and go back through onResponse; a negative
	 * status shows the server's message, and a positive non-zero status does nothing.
	 */
	protected void handleSubmitResult(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			UMResponse response = new UMResponse();
			response.parseJson(jo);
			if (response.getStatus() == 0) {
				
				Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 ((HomeActivity) activity).refreshWealths();
					 // Tracking codes differ from type codes: for example stock (type 9) logs
					 // event 3 and treasury (type 3) logs event 6.
					 switch(type){
						case 2:
							 super.trackWealthEvent(2);
							break;
						case 1:
							super.trackWealthEvent(1);
							break;
						case 9:
							super.trackWealthEvent(3);
							break;
						case 3:
							super.trackWealthEvent(6);
							break;
						case 13:      // P2P
							super.trackWealthEvent(5);
							break;
						case 5:  //理财
							super.trackWealthEvent(4);
							break;
					 	}
					 
					 onResponse(((HomeActivity) activity).getLastResponse());
				}

			} else {
				if (response.getStatus() < 0) {
					UMApp.getInstance().showToast(response.getMsg() + "");
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * Runs only when the request fails. It stores the holding locally only when subType is 1. It
     * rebuilds the item from detailJson, and money is parsed as a number; a stock's share count
     * keeps no decimal part.
     */
    protected void saveLocalWealth(){
    	// For any other sub-type nothing is stored and the screen stays open.
    	if (subType!=1) {
			return;
		}
    	try {
			// Only types 9, 2, 1, 3 and 5 have a branch; P2P (13) and 11 store nothing and stay on
			// screen. A money text that Double.parseDouble cannot read, such as "12a", throws into
			// the catch, so nothing is stored either.
			if(type==9){
				KPStock stock = new KPStock();
				stock.parseJson(detailJson);
				KPStockWealth wealth = new KPStockWealth(stock, (int) Double.parseDouble(money)); 
		    	if (wealth!=null) {
		    		// add puts the holding in the shared store and save persists it; each branch
		    		// repeats this pair, then leaves through onResponse when hosted by
		    		// HomeActivity.
		    		WealthStore.getInstance(getActivity()).add(wealth);
					WealthStore.getInstance(getActivity()).save();
				}
		    	
				
		    	Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 onResponse(((HomeActivity) activity).getLastResponse());
				}
			}else if(type==2){
				KPFund fund =new KPFund();
    			fund.parseJson(detailJson);
    			KPFundWealth wealth = new KPFundWealth(fund,Double.parseDouble(money));
				if (wealth!=null){
					WealthStore.getInstance(getActivity()).add(wealth);
					WealthStore.getInstance(getActivity()).save();
				}
				
				Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 onResponse(((HomeActivity) activity).getLastResponse());
				}

    		
    		}else if(type==1){
    			KPMoneyFund mfund =new KPMoneyFund();
    			mfund.parseJson(detailJson);
    			KPMoneyFundWealth mwealth = new KPMoneyFundWealth(mfund,Double.parseDouble(money));
				if (mwealth!=null){
					WealthStore.getInstance(getActivity()).add(mwealth);
					WealthStore.getInstance(getActivity()).save();
				}
				
				Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 onResponse(((HomeActivity) activity).getLastResponse());
				}

    		}else if(type==3){
    			
    			KPTreasury kptreasury =new KPTreasury();
    			kptreasury.parseJson(detailJson);
    			KPTreasuryWealth wealth = new KPTreasuryWealth(kptreasury,Double.parseDouble(money));
				if (wealth!=null){
					WealthStore.getInstance(getActivity()).add(wealth);
					WealthStore.getInstance(getActivity()).save();
				}
				
				Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 onResponse(((HomeActivity) activity).getLastResponse());
				}
				
    		}
        
			else if(type==5){
				KPFinance kpfinance = new KPFinance();
    			kpfinance.parseJson(detailJson);
    			KPFinanceWealth wealth = new KPFinanceWealth(kpfinance,Double.parseDouble(money));
				if (wealth!=null){
					WealthStore.getInstance(getActivity()).add(wealth);
					WealthStore.getInstance(getActivity()).save();
				}
				
				Activity activity = getActivity();
				if(activity instanceof HomeActivity){
					 onResponse(((HomeActivity) activity).getLastResponse());
				}
			}
    	
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
    
	

	@Override
	protected void onError() {

	}

	@Override
	public void loadData() {
	}
	
	/**
	 * Copies the arguments into the fields that initEvents, ensureHandler and buildRequestBody
	 * read.
	 */
	@Override
	public void beforeInit() {
		super.beforeInit();	
		try {	
				Bundle args=this.getArguments();
				if(args!=null){
					wealthId = args.getString("wealthid");  //理财产品id
					
					duration=args.getString("during");      //期限
					startDate= args.getString("startdate");
					rate		= args.getString("rate");
					payTypeId= args.getString("paytype");
					platformId= args.getString("platformid");
					name		=args.getString("name");        //名字，可用于标题显示
					
					// type and subtype may arrive as strings or ints: a non-empty string wins,
					// otherwise getInt falls back to -1. A non-numeric string makes
					// Integer.valueOf throw into the catch, which skips everything after it,
					// including the error toast.
					String argType=  args.getString("type");
					String argSubType= args.getString("subtype");
					if (!TextUtils.isEmpty(argType)) {
						type=Integer.valueOf(argType);
					}else{
						type=args.getInt("type", -1);
					}
					
					if (!TextUtils.isEmpty(argSubType)) {
						subType=Integer.valueOf(argSubType);
					}else{
						subType=args.getInt("subtype", -1);
					}
					
					// Only a toast; the fragment still builds, and initEvents then shows no rows.
					if(type==-1){
						UMApp.getInstance().showToast("类型错误");
					}
				}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.addwealth_layout, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Puts focus on the money field on every resume, then passes it to hideKeyboardDelayed.
		if(moneyWidget.getEditText() != null){
			moneyWidget.getEditText().requestFocus();
			hideKeyboardDelayed(moneyWidget.getEditText());
		}
		
	}

	/**
	 * Checks the visible rows in this order: platform, money, date, rate, term, copying each row's
	 * text into its field. The first empty one shows a toast and returns false, leaving later
	 * fields untouched; true comes back only when every visible row had text, and only emptiness
	 * is checked here.
	 */
	protected boolean ensureHandler() {
		boolean result = false;
		
		if (isVisible(platformWidget)) {
			platformName = platformWidget.getData();
			if(TextUtils.isEmpty(platformName)){
				UMApp.getInstance().showToast("请输入名称");
				return result;
			}
		}
		
		if(isVisible(moneyWidget)){
			money = moneyWidget.getData();
			if(TextUtils.isEmpty(money)){
				UMApp.getInstance().showToast("请输入金额");
				return result;
			}
		}
		if(isVisible(startDateWidget)){
			startDate= startDateWidget.getData();
			if(TextUtils.isEmpty(startDate)){
				UMApp.getInstance().showToast("请选择时间");
				return result;
			}
		}
		
		if(isVisible(rateWidget)){
			rate = rateWidget.getData();
			if(TextUtils.isEmpty(rate)){
				UMApp.getInstance().showToast("请输入利率");
				return result;
			}
		}
		
		if(isVisible(durationWidget)){
			duration = durationWidget.getData();
			if(TextUtils.isEmpty(duration)){
				UMApp.getInstance().showToast("请输入期限");
				return result;
			}
		}
			
		if(isVisible(payTypeWidget)){
		}
		
			
		result=true;
		return result;
	}

	/**
	 * Builds the JSON body for the type and sets apiType to match; product types send wealthId
	 * under their own id key, plus money (stock sends it as count) and today's createtime. It
	 * returns an empty string only when building throws; a type with no case yields "{}" and
	 * leaves apiType unchanged.
	 */
	public String buildRequestBody() {
		String body="";
		try {
			JSONObject args = new JSONObject();
			switch(type){
			
			// initEvents shows no rows for type 11, so its rate and term come only from the
			// arguments.
			case 11:
				apiType="CUSTOM";
				args.put("description", "");
				args.put("title", name);
				args.put("money", money);
				args.put("rate", rate);
				args.put("during", duration);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				break;
				
			case 3:
				apiType ="TREASURY";
				args.put("treasury_id", wealthId);
				args.put("money", money);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				break;
				
			case 2:
				apiType = "FUND";
				args.put("fund_id", wealthId);
				args.put("money", money);
				args.put("fundtype",  subType);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				if (!TextUtils.isEmpty(platformId)) {
					args.put("platformid", platformId);
				}
				
				break;
				
			case 1: 
				apiType = "MONEYFUND";
				args.put("money_fund_id", wealthId);
				args.put("money" , money);
				args.put("fundtype", subType);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				if (!TextUtils.isEmpty(platformId)) {
					args.put("platformid", platformId);
				}
				break;
				
			case 13:
				apiType = "P2P";
				
				if("其他".equals(name)){
					args.put("platformname", platformName); // 平台选择“其他”时，提交自行填写的平台名称
				}
				
				if(!TextUtils.isEmpty(payTypeId)) args.put("category", payTypeId);
				
				args.put("platform", wealthId);
				args.put("startdate", startDate);
				args.put("money", money);
				args.put("rate", rate);
				// The P2P term travels as days, with during fixed at 0.
				args.put("during", 0);
				args.put("days", duration);
				args.put("p2ptype", subType);    
				
				// Unlike the other types, this createtime includes the time of day through
				// formatDateTime.
				args.put("createtime", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
				break;
				
			case 9: 
				apiType ="STOCK";
				args.put("stock_id", wealthId);
				args.put("count", money);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				break;
				
			case 5: 
				apiType ="FINANCE";
				args.put("finance_id", wealthId);
				args.put("money", money);
				args.put("financetype", subType);
				args.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));
				
				// Finance sends startdate only when one was passed or picked.
				if(!TextUtils.isEmpty(startDate))
				args.put("startdate", startDate);
				break;
				
			}
			body = args.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	public void submitWealth() {
		// Must run after ensureHandler, since the body is built from the fields it fills; an empty
		// body means building failed and nothing is sent. The user id comes from AppState.
		final String body = buildRequestBody();
		if (!body.equals("")) {
			if (wealthApi == null) {
				wealthApi = AccountApi.getInstance(getActivity());
			}
			String userId = AppState.getInstance(getActivity()).getUserId();
			wealthApi.addRecord(userId, body, apiType,  new SubmitResponseHandler(this));
		}
	}
	
	
	
}
