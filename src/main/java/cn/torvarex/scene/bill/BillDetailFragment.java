/*
 * Shows one credit card bill. initViews parses the bill JSON from the arguments and builds a
 * two-line title of month and bill date. initEvents fills the pay switch, the detail list or an
 * empty-state image, and the link. Toggling the switch goes through DetailSwitchListener to
 * updatePayState, which sends the new state with the record id to FinanceApi; the reply reaches
 * handleResponse through BillPayResultHandler and is shown as a toast. initEvents reads
 * billWealth, so it depends on initViews having run first.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class BillDetailFragment extends BaseFragment{
	
	private FinanceApi api;
	/**
	 * Starts as an empty bill so the title and list code have an object even when no JSON arrives;
	 * listener classes in this package read its bodyUrl and cycle.
	 */
	KPCreaditBillWealth.BillWealth billWealth = new KPCreaditBillWealth.BillWealth();
	
	TextView statusText;
	private ShSwitchView paySwitch;
	private String recordId;
	private int isPay;
	
	@Override
	protected void initViews() {
		Bundle data = getArguments();
		if(data!=null){
			String json = data.getString("json");
			recordId = data.getString("id");
			// isPay is 1 for a paid bill; any other value, including the 0 that Bundle.getInt
			// returns for a missing key, counts as unpaid.
			isPay = data.getInt("isPay");
			if(TextUtils.isEmpty(json)){
				UMApp.getInstance().showToast("null");
			} else {
				try{
					// billWealth stays empty when the json is empty or arguments are missing, and
					// the title code below then shows empty values.
					billWealth = new KPCreaditBillWealth.BillWealth();
					billWealth.parseJson(new JSONObject(json));
				} catch (Exception ex){
					ex.printStackTrace();
				}
			}
			
		}
		
		titleBar = (UMTitleBar)rootView.findViewById(R.id.bill_titlebar);
		LinearLayout title = new LinearLayout(getActivity());
		title.setOrientation(LinearLayout.VERTICAL);
		TextView tvTitle = new TextView(getActivity());
		tvTitle.setText(billWealth.getMonth()+"月账单详情");
		tvTitle.setTextColor(getResources().getColor(R.color.TEXTCOLOR_WHITE));
		tvTitle.setTextSize(displayHelper.scaleTextSize(34.0F));
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		title.addView(tvTitle,-2,-2);
		TextView tvSubtitle = new TextView(getActivity());
		tvSubtitle.setText(billWealth.getBillsDate());
		tvSubtitle.setTextColor(getResources().getColor(R.color.TEXTCOLOR_WHITE));
		tvSubtitle.setTextSize(displayHelper.scaleTextSize(24.0F));
		title.addView(tvSubtitle,-2,-2);
		// addView has attached LinearLayout.LayoutParams, so the casts below are valid and gravity
		// can center each line horizontally.
		LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
		LinearLayout.LayoutParams tvSubTitleParams = (LinearLayout.LayoutParams)tvSubtitle.getLayoutParams();
		tvTitleParams.gravity = Gravity.CENTER_HORIZONTAL;
		tvSubTitleParams.gravity = Gravity.CENTER_HORIZONTAL;
		title.setGravity(Gravity.CENTER);
		titleBar.setTitleView(title);
		
		TextView leftBar = new TextView(getActivity());
		leftBar.setBackgroundResource(R.drawable.title_bar_back_arrow);
		titleBar.setLeftBar(leftBar);
		titleBar.setListener(new BillDetailTitleBarListener(this));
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
		statusText = (TextView)rootView.findViewById(R.id.bill_paystate);
		paySwitch = (ShSwitchView)rootView.findViewById(R.id.bill_pay_switch);

		// The switch and status text appear only for a cycle that
		// DateFormatter.isEarlierMonthThisYear accepts; otherwise both are removed from the
		// layout.
		if(DateFormatter.isEarlierMonthThisYear(billWealth.cycle)) {
			paySwitch.setVisibility(View.VISIBLE);

			paySwitch.setOn(isPay == 1);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(isPay == 1 ? "已还款" : "未还款");
		} else {
			paySwitch.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
		}

		ListView listView = (ListView)rootView.findViewById(R.id.list);
		ImageView imgBgNo = (ImageView)rootView.findViewById(R.id.bg_no);
		RelativeLayout.LayoutParams imgBgNoParams = (RelativeLayout.LayoutParams)imgBgNo.getLayoutParams();
		// The empty-state image is sized in design units that displayHelper scales to the screen.
		imgBgNoParams.width = displayHelper.scaleWidth(286.0F);
		imgBgNoParams.height = displayHelper.scaleHeight(195.0F);
		// Only a null details list shows the image, which opens the import help page when tapped;
		// an empty non-null list still shows an empty ListView.
		if(billWealth.details==null){
			listView.setVisibility(View.GONE);
			imgBgNo.setVisibility(View.VISIBLE);
			imgBgNo.setOnClickListener(new ImportHintClickListener(this));
		} else {
			imgBgNo.setVisibility(View.GONE);
			BillDetailAdapter adapter = new BillDetailAdapter(getActivity());
			adapter.appendItems(billWealth.details, false);
			listView.setAdapter(adapter);
		}
		TextView visitWeb = (TextView)rootView.findViewById(R.id.link);
		visitWeb.setOnClickListener(new DetailLinkClickListener(this));

		paySwitch.setOnSwitchStateChangeListener(new DetailSwitchListener(this));
	}
	
	protected void updatePayState(boolean status){
		if(api==null){
			api = FinanceApi.getInstance(getActivity());
		}
		String userId = AppState.getInstance(getActivity()).getUserId();
		// true is sent as 1 and false as 0, together with the bill id and the record id taken from
		// the arguments.
		api.payCredit(userId,billWealth.id,status?1:0,recordId,new BillPayResultHandler(this));
	}
	
	@Override
	protected void refreshUI() {
		
	}
	
	protected void handleResponse(String response){
		try{
			JSONObject json = new JSONObject(response);
			UMResponse result = new UMResponse();
			result.parseJson(json);
			// Status 0 confirms, and the toast reports the switch's current position. A negative
			// status shows the server message, and a positive status shows nothing. Malformed JSON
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

	@Override
	protected void onError() {
	}

	@Override
	public void loadData() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		// A new view is inflated on every call and stored in rootView before the base class runs.
		rootView = inflater.inflate(R.layout.bill_detail_fg,container,false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

    @Override
    public void openWebView(String url,String title){
        // The url and title travel as intent extras. The page opens on top of the activity's
        // current fragment, and nothing happens if there is none.
        Intent intent = new Intent(getActivity(), WebViewFragment.class);
        intent.putExtra("url",url);
        intent.putExtra("title", title);
        BaseFragment lastFrag = ((HomeActivity)getActivity()).getCurrentFragment();
        if(lastFrag!=null){
            FragmentNavigator.startFragment(lastFrag, intent, 4);
        }
    }
}
