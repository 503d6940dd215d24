/*
 * Shows the set-password step for a number passed in the fragment arguments. The tip text names
 * that number, passed through handlePhone. A 60-second countdown on the resend button keeps it
 * disabled until the timer ends. A resend tap restarts the same countdown. The password, code and
 * confirm fields are looked up in setupViews, and the refresh, empty-data and error hooks have
 * empty bodies.
 */
package cn.torvarex.scene.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

/**
 * 用户注册，设置密码
 * **/
public class RegisterFragment extends BaseFragment {

	private Button confirmButton;
	private EditText pwdEdit;
	private EditText verifyEdit;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and reused, so the base onCreateView runs only for the first
		// inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_register,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar)rootView.findViewById(R.id.frag_register_nav);
		nav.setTitleBarColor(0);
		titleView = new TextView(getActivity());
		titleView.setText("设置密码");
		titleView.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);
		
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			
			@Override
			public void onTitleClick() {
				
			}
			
			@Override
			public void onRightClick() {
				
				
			}
			
			@Override
			public void onLeftClick() {
				
				// The left title-bar button acts as back.
				onBackNavigation();
			}
		});
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void setupViews() {
		Bundle bundle = getArguments();
		// Without arguments phone stays empty; a bundle lacking the mobile key gives null, which
		// reaches handlePhone as is.
		String phone = "";
		if(bundle != null){
			phone = bundle.getString("mobile");
		}
		TextView tipsTextView = (TextView) rootView.findViewById(R.id.frag_register_tips);
		tipsTextView.setText("已向"+ handlePhone(phone)+ "发送短信验证码");
		final Button resendButton =  (Button) rootView.findViewById(R.id.frag_register_resend);
		pwdEdit =  (EditText) rootView.findViewById(R.id.frag_register_password_edit);
		verifyEdit =  (EditText) rootView.findViewById(R.id.frag_register_verify_edit);
		confirmButton =  (Button) rootView.findViewById(R.id.frag_register_confirm);
		
		// Counts down 60,000 ms in 1,000 ms steps. With 42,300 ms left the label reads 重发(42),
		// since integer division drops the remainder. onFinish restores the plain label and
		// re-enables the button.
		final CountDownTimer timer = new CountDownTimer(60000, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				resendButton.setText("重发" + "(" + millisUntilFinished/1000+ ")");
			}
			
			@Override
			public void onFinish() {
				resendButton.setText("重发");
				resendButton.setEnabled(true);
			}
		};
		// Started at once so the button stays disabled from now until onFinish.
		timer.start();
		resendButton.setEnabled(false);
		
		resendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// start runs the same timer again from the full 60 seconds, and the button is
				// disabled until it finishes.
				timer.start();
				resendButton.setEnabled(false);
			}
		});
		
		pwdEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		
	}

	@Override
	protected void onRefresh() {
		
		
	}

	@Override
	protected void onNullData() {
	
		
	}

	@Override
	protected void onError(UMResponse resp) {
	
		
	}

	@Override
	public void onFragmentUpdate() {
		
	}
}
