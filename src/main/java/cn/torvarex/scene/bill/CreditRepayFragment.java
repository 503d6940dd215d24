/*
 * Repayment helper screen for one credit card bill. initViews parses the bill JSON from the
 * arguments into a KPCreaditNewWealth and sets a transparent title bar, and initEvents shows the
 * due date, minimum payment, balance and days to the due date. The pay switch calls setPaidState
 * for the animation, status text and state icon, then updatePayState, whose server reply comes
 * back to handleResponse through PayResultHandler. The pay button opens an option dialog whose
 * choices call launchApp.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.FrameAnimator;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditRepayFragment extends BaseFragment {
	
	private KPCreaditNewWealth wealth;
	
	protected FinanceApi api;
	private ShSwitchView paySwitch;
	private TextView statusView;
	
	private ImageView loadingImage;
	private ImageView stateImage;
	private FrameAnimator imageAnimator;
	/**
	 * Frame drawables handed to FrameAnimator with loadingImage; setPaidState plays them forward
	 * for a paid bill and backward for an unpaid one.
	 */
	private int[] frameIds = new int[]{
			R.drawable.loading_1,
			R.drawable.loading_2,
			R.drawable.loading_3,
			R.drawable.loading_4,
			R.drawable.loading_5,
			R.drawable.loading_6,
			R.drawable.loading_7,
			R.drawable.loading_8,
			R.drawable.loading_9,
			R.drawable.loading_10,
			R.drawable.loading_12,
			R.drawable.loading_13,
			R.drawable.loading_14,
			R.drawable.loading_15,
			R.drawable.loading_16,
			R.drawable.loading_17,
			R.drawable.loading_18,
			R.drawable.loading_19,
			R.drawable.loading_20,
			R.drawable.loading_21,
			R.drawable.loading_28,
			R.drawable.loading_27,
			R.drawable.loading_26,
			R.drawable.loading_25,
			R.drawable.loading_24,
			R.drawable.loading_23,
			R.drawable.loading_22,
			R.drawable.loading_11,
			R.drawable.loading,
			R.drawable.bg_no,
		};
	
	private String recordId;
	
	@Override
	protected void initViews() {
		Bundle data = getArguments();
		if(data!=null){
			String json = data.getString("json");
			recordId = data.getString("id");
			// wealth is created only when arguments exist. An empty or unparsable JSON leaves it
			// with default fields, and parse errors are dropped silently.
			wealth = new KPCreaditNewWealth();
			if(TextUtils.isEmpty(json)){
				UMApp.getInstance().showToast("null");
			} else {
				try{
					wealth.parseJson(new JSONObject(json));
				} catch (Exception e){
					
				}
			}
			
		}
		titleBar = (UMTitleBar)rootView.findViewById(R.id.titlebar);
		titleBar.setTitleBarColor(Color.TRANSPARENT);
		titleView = new TextView(getActivity());
		titleView.setText("还款助手");
		titleView.setTextColor(getResources().getColor(R.color.TEXTCOLOR_WHITE));
		titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
		titleBar.setTitleView(titleView);
		
		TextView leftBar = new TextView(getActivity());
		leftBar.setBackgroundResource(R.drawable.title_bar_back_arrow);
		titleBar.setLeftBar(leftBar);
		titleBar.setListener(new RepayTitleBarListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	protected void onError(Throwable e) {

	}

	@Override
	protected void initEvents() {
		statusView = (TextView)rootView.findViewById(R.id.paystate);
		TextView endDateView = (TextView)rootView.findViewById(R.id.enddate);
		TextView minPayView = (TextView)rootView.findViewById(R.id.minpay);
		TextView balanceView = (TextView)rootView.findViewById(R.id.balance);
		TextView daysView = (TextView)rootView.findViewById(R.id.days);
		TextView daysLabel = (TextView)rootView.findViewById(R.id.daylabel);
		
		loadingImage = (ImageView)rootView.findViewById(R.id.loading_image);
		stateImage=  (ImageView)rootView.findViewById(R.id.state_image);
		imageAnimator = new FrameAnimator(loadingImage,frameIds,20);
		paySwitch = (ShSwitchView)rootView.findViewById(R.id.pay_switch);
		
		// All setup, including both listener registrations, sits in one try, so the first
		// exception (for example from a null wealth) skips the rest of the screen.
		try{
			paySwitch.setOn(wealth.isPay==1);
			
			endDateView.setText("到期还款日  "+DateFormatter.formatChineseDate(wealth.lastDate));
			minPayView.setText(wealth.minPay+"元");
			balanceView.setText(wealth.balance+"元");
			// countDay is the number of days until the due date: 0 reads due today, -3 shows 3
			// with the days-ago label, and 5 shows 5 with the days-left label.
			if(wealth.countDay==0){
				daysLabel.setText("今天到期");
			} else if(wealth.countDay<0){
				daysLabel.setText("天前到期");
			} else {
				daysLabel.setText("天后到期");
			}
			daysView.setText(Math.abs(wealth.countDay)+"");
			
			// Runs the paid-state visuals once for the loaded value before the switch listener is
			// attached, so this first call sends nothing to the server.
			setPaidState(wealth.isPay ==1);
			
			Button button = (Button)rootView.findViewById(R.id.pay_launch);
			
			paySwitch.setOnSwitchStateChangeListener(new RepaySwitchListener(this));
			button.setOnClickListener(new PayChoiceClickListener(this));
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	protected void updatePayState(boolean status){
		if(api==null){
			api = FinanceApi.getInstance(getActivity());
		}
		String userId = AppState.getInstance(getActivity()).getUserId();
		// The switch state goes out as 1 or 0, with the bill id and the record id from the
		// arguments.
		api.payCredit(userId,wealth.billid,status?1:0,recordId,new PayResultHandler(this));
	}
	
	@Override
	protected void refreshUI() {

	}
	
	protected void handleResponse(String response){
		try{
			JSONObject json = new JSONObject(response);
			UMResponse result = new UMResponse();
			result.parseJson(json);
			// Status 0 shows a confirmation based on the switch's current position, a negative
			// status shows the server message, and a positive status shows nothing; malformed JSON
			// is only logged.
			if(result.getStatus()==0){
				UMApp.getInstance().showToast(paySwitch.isOn()?"已标记为：已还款":"已标记为：未还款");
			} else if(result.getStatus()<0){
				UMApp.getInstance().showToast(""+result.getMsg());
			}
		} catch(JSONException ex){
			ex.printStackTrace();
		}
	}
	
	public void setPaidState(boolean paid){
		if(paid){
			imageAnimator.playForward();
			statusView.setText("已还款");
			stateImage.setImageResource(R.drawable.pay_deadline);
		} else {
			imageAnimator.playBackward();
			statusView.setText("未还款");
			// An unpaid bill due today or overdue (countDay at most 0) gets the warning icon, and
			// a later one gets the pending icon.
			if(wealth.countDay<=0){
				stateImage.setImageResource(R.drawable.repay_warning);
			} else {
				stateImage.setImageResource(R.drawable.pay_deadline_pending);
			}
		}
	}

	@Override
	protected void onError() {

	}
	
	/**
	 * Resolves the package's launch intent and starts it after HomeActivity.prepareExternalLaunch.
	 * getLaunchIntentForPackage returns null when the package has no launcher entry, and any
	 * exception from the launch falls to the outer catch, which shows the not-installed toast.
	 */
	public void launchApp(String pkgName){
		try{
			PackageManager packageManager = getActivity().getPackageManager();
			Intent intent = new Intent();
			try{
				intent = packageManager.getLaunchIntentForPackage(pkgName);
			} catch (Exception e){
				Log.i("SAUSAGE",e.toString());
			}
			if(getActivity()!=null){
				((HomeActivity)getActivity()).prepareExternalLaunch();
				((HomeActivity)getActivity()).startActivity(intent);
			}
		} catch (Exception e){
			e.printStackTrace();
			UMApp.getInstance().showToast("您未安装该应用");
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// The view is inflated and super.onCreateView is called only while rootView is null; later
		// calls return the cached view.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.credit_repay_fg,container,false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
}
