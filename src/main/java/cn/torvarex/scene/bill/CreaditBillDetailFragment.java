/*
 * Shows one month's bill in detail: a two-line title with the month and billing date, a list of
 * detail entries, a link that opens the bill body in a web fragment, and a paid switch for the
 * current cycle only. setupNavigation parses the "json" and "isPay" arguments into billWealth and
 * isPay, which setupViews then uses. Toggling the switch updates the label and posts the new state
 * with onRepayRequest, and onPostSucess turns the server reply into a toast.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用卡-账单详情
 *
 */
public class CreaditBillDetailFragment extends BaseFragment {
	
	private ExtApiWrapper api;
	
	private ShSwitchView mSwitch;//还款switch按钮
	private TextView repay;//设置还款状态
	
	/**
	 * Starts as an empty object, so the title can still be built when there are no arguments.
	 */
	private KPCreaditBillWealth.BillWealth billWealth = new KPCreaditBillWealth.BillWealth();//账单信息
	/**
	 * Paid flag from the arguments, where 1 means paid; getInt yields 0 when the key is missing.
	 */
	private int isPay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_creaditbill_detail, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onRefresh() {
		
	}

	@Override
	protected void onError(UMResponse resp) {
		
	}

	@Override
	protected void onNullData() {
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	public void onFragmentUpdate() {
		
	}

	@Override
	protected void setupNavigation() {
		Bundle b = this.getArguments();
		if(b != null){
			String billsJson = b.getString("json");
			isPay = b.getInt("isPay");
			// On empty JSON, billWealth stays empty and the title below shows empty values.
			if(TextUtils.isEmpty(billsJson)){
				Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
			}else{
				try {
					// Parsing goes into a fresh object. Exceptions are printed, and the title then
					// shows whatever was parsed.
					billWealth = new KPCreaditBillWealth.BillWealth(); 
					billWealth.parseJson(new JSONObject(billsJson));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_creaditbill_detial_nav );
		
		//账单时间
		LinearLayout titleLinear = new LinearLayout(getActivity());
		titleLinear.setOrientation(LinearLayout.VERTICAL);
		
		TextView titleView1 = new TextView(getActivity());
		titleView1.setText(billWealth.getMonth() + "月账单详情");
		titleView1.setTextColor(Color.WHITE);
		titleView1.setTextSize(resolution.px2sp2px(32));
		titleLinear.addView(titleView1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		TextView titleView2 = new TextView(getActivity());
		titleView2.setText(billWealth.getBillsDate());
		titleView2.setTextColor(Color.WHITE);
		titleView2.setTextSize(resolution.px2sp2px(24));
		titleLinear.addView(titleView2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		// addView with a width and height gives each child LinearLayout.LayoutParams, so these
		// casts hold. Setting gravity afterwards centers each line horizontally.
		LinearLayout.LayoutParams t1Params = (LinearLayout.LayoutParams) titleView1.getLayoutParams();
		LinearLayout.LayoutParams t2Params = (LinearLayout.LayoutParams) titleView2.getLayoutParams();
	
		t1Params.gravity = Gravity.CENTER_HORIZONTAL;
		t2Params.gravity = Gravity.CENTER_HORIZONTAL;
		
		titleLinear.setGravity(Gravity.CENTER);
		
		nav.setTitleView(titleLinear);
		
		//返回
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			@Override
			public void onRightClick() {}
			@Override
			public void onTitleClick() {}
			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
		
	}

	@Override
	protected void setupViews() {
		repay = (TextView) rootView.findViewById(R.id.frag_creaditbill_detial_repay);
		mSwitch = (ShSwitchView) rootView.findViewById(R.id.frag_creaditbill_detial_switch);

		/**如果是当前月的账单便设为已还款或未还款,历史月份的账单没有*/ 
		if(DateUtils.handlerCycleIsCurrent(billWealth.cycle)){
			mSwitch.setVisibility(View.VISIBLE);
			mSwitch.setOn(isPay == 1);
			repay.setVisibility(View.VISIBLE);
			repay.setText(isPay == 1 ? "已还款" : "未还款");
		}else{
			mSwitch.setVisibility(View.GONE);
			repay.setVisibility(View.GONE);
		}
		
		ListView mListView = (ListView) rootView.findViewById(R.id.frag_creaditbill_detial_listview);
		CreaditBillDetailAdapter adapter = new CreaditBillDetailAdapter(getActivity());
		// insert false replaces any existing rows; null details leave the list empty.
		adapter.reloadData(billWealth.details, false);
		mListView.setAdapter(adapter);
		
		TextView email = (TextView) rootView.findViewById(R.id.frag_creaditbill_detial_checkemail);
		email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent carries the body URL and uses the cycle as its title. It is started
				// from the current fragment through FragmentUtils.startFragment with the value 4,
				// and nothing opens when there is no current fragment.
				Intent intent = new Intent(getActivity(),MyWebFragment.class);
				intent.putExtra("url", billWealth.bodyUrl);
				intent.putExtra("title", billWealth.cycle);
				HomeActivity act = (HomeActivity) getActivity();
				BaseFragment bg = act.getCurrentFragment();
				if(bg != null){
					FragmentUtils.startFragment(bg, intent, 4);
				}
			}
		});
		
		mSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				// The label changes before the request is sent, without waiting for the reply.
				repay.setText(isOn ? "已还款" : "未还款");
				onRepayRequest(isOn);
			}
		});
	}
	
	/** 设为还款操作*/
	protected void onRepayRequest(boolean isOn) {
		if(api == null){
			api = ExtApiWrapper.getInstance(getActivity());
		}
		String uid = AppContext.getContext(getActivity()).getUserId();
		// Sends 1 for paid or 0 for unpaid, keyed by the current user id and billWealth.id.
		api.CreaitRepay(uid, billWealth.id, isOn ? 1 : 0, new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onSuccess(String content) {
				onPostSucess(content);
			}

			@Override
			public void onFailure(Throwable error) {
				onPostError(error);
			}
		});
	}
	
	protected void onPostError(Throwable error) {
		
	}

	protected void onPostSucess(String content) {
		// The reply can arrive after the fragment has left its activity, and returning early
		// avoids showing a toast without a context.
		if (getActivity() == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Status 0 means success and negative shows the server message; positive statuses show
			// nothing. The success text reads the switch as it is now.
			if(resp.getStatus() == 0){
				Toast.makeText(getActivity(), mSwitch.isOn() ? "已标记为：已还款" : "已标记为：未还款", Toast.LENGTH_SHORT).show();
			}else if(resp.getStatus() < 0){
				Toast.makeText(getActivity(), ""+resp.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
