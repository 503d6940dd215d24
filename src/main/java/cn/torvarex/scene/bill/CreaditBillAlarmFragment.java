/*
 * Shows one card bill's repayment reminder and lets the user mark it paid or unpaid. setupViews
 * reads wealth, so it expects setupNavigation to have parsed the "json" argument into it first.
 * Flipping the switch redraws the alarm images and label through setRepayStatus, then posts the
 * new state with onRepayRequest, and onPostSucess turns the server reply into a toast. The repay
 * button opens an action sheet whose two options each launch another installed app by its package
 * name.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.Toast;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.widget.ActionSheet;
import cn.torvarex.widget.ShSwitchView;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用卡-账单提醒-设置还款
 *
 */
public class CreaditBillAlarmFragment extends BaseFragment {

	/**
	 * Set only in setupNavigation and only when arguments exist; without arguments it stays null,
	 * and setupViews then stops at its first use.
	 */
	private KPCreaditNewWealth wealth;//还款信息
	
	/**
	 * Created on the first repay request and reused for later ones.
	 */
	protected ExtApiWrapper api;
	
	private ShSwitchView mSwitch;//还款switch按钮
	private TextView repay;//设置还款状态
	private ImageView alarmEar;//动画
	private ImageView alarmBg;//背过灰色动画底图
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and kept in rootView, so returning to this fragment reuses the
		// same views, and the base onCreateView runs only on that first inflation.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.frag_creaditbill_alarm, container, false);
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
			String creaditJson = b.getString("json");
			wealth = new KPCreaditNewWealth();
			// An empty or missing "json" string shows a short toast and leaves wealth as a fresh,
			// unparsed object.
			if(TextUtils.isEmpty(creaditJson)){
				Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
			}else{
				try {
					// Any exception from the JSON text or from parsing is ignored, and wealth
					// keeps whatever it held by then.
					wealth.parseJson(new JSONObject(creaditJson));
				} catch (Exception e) {}
			}
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_creaditbill_alarm_nav);
		nav.setTitleBarColor(0);
		titleView = new TextView(getActivity()); 
		titleView.setText("还款助手");
		titleView.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		titleView.setTextSize(resolution.px2sp2px(34));
		nav.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);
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
		repay = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_repay);
		TextView date = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_date);
		TextView payMin = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_pay_min);
		TextView payMax = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_pay_max);
		TextView dayTextView = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_day);
		TextView tipsTextView = (TextView) rootView.findViewById(R.id.frag_creaditbill_alarm_day_tips);//天前/天后到期
		
		alarmEar = (ImageView) rootView.findViewById(R.id.frag_creaditbill_alarm_ear);
		alarmBg = (ImageView) rootView.findViewById(R.id.frag_creaditbill_alarm_bg);
		mSwitch = (ShSwitchView) rootView.findViewById(R.id.frag_creaditbill_alarm_switch);
		
		// All binding sits in one try block, so any exception skips the rest of the setup,
		// including both listeners, and is only printed.
		try {
			mSwitch.setOn(wealth.isPay == 1);
			date.setText("到期还款日  " + DateUtils.getDateFormat(wealth.lastDate));//到期还款日
			payMin.setText(wealth.minPay + "元");//最低还款
			payMax.setText(wealth.balance + "元");//最大还款
			
			//今天到期(0), 天前到期(<0), 天后到期(>0)
			if(wealth.countDay == 0){
				// Example: countDay 0 shows 今天到期, -3 shows 天前到期, and 5 shows 天后到期.
				tipsTextView.setText("今天到期");
			}else if(wealth.countDay < 0){
				tipsTextView.setText("天前到期");
			}else{
				tipsTextView.setText("天后到期");
			}
			
			// Only the magnitude is shown, so -3 displays as 3 beside its tip.
			dayTextView.setText(Math.abs(wealth.countDay) +"");
			
			// Draws the initial images and label from the stored state. setOn above runs before
			// the listener is attached, so the initial state sends no request.
			setRepayStatus(wealth.isPay == 1);
			
			Button repayBtn = (Button) rootView.findViewById(R.id.frag_creaditbill_alarm_repay_btn);
			mSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
				@Override
				public void onSwitchStateChange(boolean isOn) {
					// The images and label change at once, without waiting for the server reply.
					setRepayStatus(isOn);
					onRepayRequest(isOn);
				}
			});
			
			repayBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((HomeActivity)getActivity()).showCustomActionSheet(new ActionSheet.ActionSheetListener() {

						@Override
						public void onOtherButtonClick(ActionSheet actionSheet, int index) {
							// Index 0 launches the first package and index 1 the second; any other
							// index only dismisses the sheet.
							if(index == 0){
                                try {
                                    startThirdAPP("com.eg.android.AlipayGphone");
                                } catch (Exception e) {

                                }
							}else if(index == 1){
                                try {
                                    startThirdAPP("com.tencent.mm");
                                } catch (Exception e) {
                                }
							}
							
							// The sheet is dismissed after every option, whether or not a launch
							// succeeded.
							if(actionSheet != null){
								actionSheet.dismiss();
							}
						}
						@Override
						public void onDismiss(ActionSheet actionSheet,
								boolean isCancel) {
							if(actionSheet != null){
								actionSheet.dismiss();
							}
						}
					}, "取消", "支付宝", "微信");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/** 设为已还款操作*/
	protected void onRepayRequest(boolean isOn) {
		// Created lazily and reused.
		if(api == null){
			api = ExtApiWrapper.getInstance(getActivity());
		}
		String uid = AppContext.getContext(getActivity()).getUserId();
		// Sends 1 for paid or 0 for unpaid, keyed by the current user id and wealth.billid. The
		// reply goes to onPostSucess on success and to onPostError on failure.
		api.CreaitRepay(uid, wealth.billid, isOn ? 1 : 0, new AsyncHttpResponseHandler(){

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
			// Status 0 means success and negative carries a server message; positive statuses show
			// nothing. The success text reads the switch as it is now, not the value that was
			// sent.
			if(resp.getStatus() == 0){
				Toast.makeText(getActivity(), mSwitch.isOn() ? "已标记为：已还款" : "已标记为：未还款", Toast.LENGTH_SHORT).show();
			}else if(resp.getStatus() < 0){
				Toast.makeText(getActivity(), ""+resp.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
    /**设置还款状态*/
    public void setRepayStatus(boolean isPay) {
        // Paid shows the gray background and plays the out animation. Unpaid plays the in
        // animation and picks the background by countDay: 0 or less uses blue, while a positive
        // count uses the other image.
        if (isPay) {
        	alarmBg.setImageResource(R.drawable.icon_alram_gray);
        	alarmEar.setImageDrawable(getResources().getDrawable(R.drawable.alarm_animation_out));
			// The cast relies on the resource being an animation drawable; start plays it on the
			// image view.
			AnimationDrawable animationDrawable =(AnimationDrawable)alarmEar.getDrawable();   
        	animationDrawable.start(); 
			repay.setText("已还款");
        } else {             //未还款
			alarmEar.setImageDrawable(getResources().getDrawable(R.drawable.alarm_animation_in));
			AnimationDrawable animationDrawable =(AnimationDrawable)alarmEar.getDrawable();   
        	animationDrawable.start(); 
        	repay.setText("未还款");
            /*今天到期(0), 天前到期(<0), 天后到期(>0)*/
            if(wealth.countDay <= 0){
            	alarmBg.setImageResource(R.drawable.icon_alram_blue);
            }else{
            	alarmBg.setImageResource(R.drawable.icon_alram_read);
            }
        }
    } 
	
    /** 启动第三方应用*/
    public void startThirdAPP(String packagName) {
        try {
            // Looks up the package's launch intent and starts it. If the package is not installed,
            // the lookup returns null, and the start fails inside the outer catch, so nothing
            // opens.
            PackageManager packageManager = getActivity().getPackageManager();
            // getLaunchIntentForPackage返回一个Intent对象
            Intent intent = new Intent();
            try {
                intent = packageManager.getLaunchIntentForPackage(packagName);
            } catch (Exception e) {
                // A lookup exception is logged and the empty Intent created above is used instead.
                Log.i("SAUSAGE", e.toString());
            }
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
