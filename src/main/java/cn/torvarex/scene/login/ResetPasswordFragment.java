/*
 * Lets the user enter an SMS verification code and a new password for a phone number passed in the
 * arguments, then either resets the password or registers the user, depending on the mode
 * argument. setupNavigation reads mobile and mode. setupViews wires the buttons, starts a
 * 60-second resend countdown and asks LoginDataProvider to send the first code. doSubmit validates
 * the input, shows the spinner through setPosting and dispatches to doResetPwd or doRegisterUser.
 * The reply arrives in onRefresh, which stores the returned KPUser as the logged-in user, or in
 * onError, which shows the server message; both first clear the spinner.
 */
package cn.torvarex.scene.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.chart.ChartFragment;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class ResetPasswordFragment extends BaseFragment {

	/**
	 * Values accepted in the "mode" argument; doSubmit compares against these, and any other
	 * value, including 0 when the argument is absent, sends no request.
	 */
	public final static int MODE_RESET_PWD = 1; // 重置密码
	public final static int MODE_LOGIN_PWD = 2; // 登录密码

	/**
	 * Phone number from the arguments; it is shown through handlePhone and sent with every code
	 * and password request.
	 */
	private String mobile;
	private TextView mobileTextView;
	private EditText codeEdit;
	private EditText pwdEdit;
	private Button resendBtn;
	private Button submitBtn;
	private RelativeLayout codeRelative;
	/**
	 * Created once in setupViews and registered with setProvider; the null check keeps the same
	 * provider if the views are set up again.
	 */
	private LoginDataProvider dataProvider;
	private ImageView loadImageView;
	private int mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in rootView, so the superclass setup only runs on the first
		// inflation and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_resetpwd, container,
					false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// pwdEdit is null until setupViews has run; once it exists, focus goes to the password
		// field and the keyboard is shown.
		if (pwdEdit != null) {
			pwdEdit.requestFocus();
			showKeyboardDelay(pwdEdit);

		}
	}

	@Override
	protected void setupNavigation() {
		// mobile and mode are read here and used later by setupViews and doSubmit; without
		// arguments they keep their defaults, null and 0.
		Bundle b = getArguments();
		if (b != null) {
			mobile = b.getString("mobile");
			mode = b.getInt("mode");
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_resetpwd_nav);
		nav.setTitleBarColor(Color.TRANSPARENT);
		// 创建标题
		titleView = new TextView(getActivity());
		titleView.setText("设置密码");
		titleView.setTextColor(getResources().getColor(
				R.color.text_color_item_deep));
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);
		// 创建左边的view
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);

		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onRightClick() {

			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}

			@Override
			public void onTitleClick() {

			}
		});

	}

	@Override
	protected void setupViews() {
		codeRelative = (RelativeLayout) rootView.findViewById(R.id.frag_reset_code_relative);
		mobileTextView = (TextView) rootView.findViewById(R.id.frag_resetpwd_mobile);
		mobileTextView.setText("已向" + handlePhone(mobile) + "发送短信验证码");
		codeEdit = (EditText) rootView.findViewById(R.id.frag_resetpwd_code);
		pwdEdit = (EditText) rootView.findViewById(R.id.frag_resetpwd_pass);
		resendBtn = (Button) rootView.findViewById(R.id.frag_resetpwd_resend);
		submitBtn = (Button) rootView.findViewById(R.id.frag_resetpwd_submit);
		loadImageView = (ImageView) rootView.findViewById(R.id.frag_resetpwd_loading_iv);
		submitBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				doSubmit();

			}
		});
		// Counts down 60 seconds in 1-second ticks and shows the whole seconds left, e.g. 59999 ms
		// left gives 59999 / 1000 = 59; onFinish restores the plain label and re-enables the
		// button.
		final CountDownTimer timer = new CountDownTimer(60 * 1000, 1 * 1000) {

			public void onFinish() {

				resendBtn.setText("重发");
				resendBtn.setEnabled(true);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				resendBtn.setText("重发" + "(" + millisUntilFinished / 1000 + ")");

			}

		};
		// The first code is requested at the end of this method, so the countdown starts at once
		// with the resend button disabled.
		timer.start();
		resendBtn.setEnabled(false);
		resendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Restarting the same timer begins a fresh 60-second wait; the button stays
				// disabled until onFinish.
				timer.start();
				resendBtn.setEnabled(false);
				dataProvider.sendReqCode(mobile);

			}
		});
		
		// The provider must exist before the first sendReqCode call below; the resend listener
		// only uses it later, on a click.
		if (dataProvider == null) {
			dataProvider = new LoginDataProvider(getActivity());
			this.setProvider(dataProvider);
		}

		dataProvider.sendReqCode(mobile);

	}

	@Override
	protected void onRefresh() {
		// Every successful reply ends the posting state first, so the submit button is usable
		// again.
		setPosting(false);
		if (dataProvider != null && dataProvider.getDataArray() != null) {
			// Only the first element of the provider's data array is read, cast to the logged-in
			// KPUser.
			KPUser usr = (KPUser) dataProvider.getDataArray().get(0);
			if (usr != null) {
				AppContext acxt = AppContext.getContext(getActivity());
				acxt.user = usr;
				acxt.isLogined = true;
				// The user and the login flag are saved and synchronized before the cached wealth
				// data is cleared and the home screens are refreshed.
				acxt.synchronize();
				Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
				Activity act = getActivity();
				WealthCache cache = CacheFactory.createWealthCache(getActivity());
				cache.clearAll();
				// Only inside HomeActivity: the side menu header is refreshed, the fragment the
				// activity pops to decides whether the dashboard or the chart center updates,
				// wealth is fetched again, and back navigation goes to the activity's pop tag.
				if(act instanceof HomeActivity){
					((HomeActivity) act).refreshSlidemenuHead();
					onBackNavigation(((HomeActivity) act).getPopFragmentTag());
					BaseFragment bf = ((HomeActivity)act).getPopToFragment();
					if(bf instanceof HomeFragment){
						((HomeActivity) act).onUpdateDashBoard(true);
					}else if(bf instanceof ChartFragment){
						((HomeActivity) act).onUpdateChartCenter();
					}
					((HomeActivity)act).forceFetchWealth();
					onBackNavigation(((HomeActivity)act).getPopFragmentTag());
				}
			}
		}

	}

	protected void onNullData() {

	}

	@Override
	protected void onError(UMResponse resp) {
		setPosting(false);
		Toast.makeText(getActivity(), resp.getMsg(), Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onFragmentUpdate() {

	}

	/**
	 * 修改密码
	 */
	private void doSubmit() {

		String code = codeEdit.getText().toString();
		// Checks run in order: network, code, then password. The first one that fails shows a
		// toast and returns before setPosting, so the button stays enabled.
		if (!(AppContext.getContext(getActivity()).isNetConnection)) {
			Toast.makeText(getActivity(), "网络连接不可用", Toast.LENGTH_SHORT).show();
			return;
		}
		// A code shorter than 6 characters is rejected, e.g. "12345" fails and "123456" passes;
		// the password uses the same 6-character minimum below.
		if (code.isEmpty() || code.length() < 6) {
			Toast.makeText(getActivity(), "验证码不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		String pwd = pwdEdit.getText().toString();
		if (pwd.isEmpty()) {
			Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (pwd.length() < 6) {
			Toast.makeText(getActivity(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
			return;
		}
		// Disables submit and shows the spinner until onRefresh or onError resets it.
		setPosting(true);
		if(mode == MODE_RESET_PWD){
			doResetPwd();
		}else if(mode == MODE_LOGIN_PWD){
			doRegisterUser();
		}
		
	}
	
	/**
	 * 重置登录密码
	 */
	protected void doResetPwd() {
		if (dataProvider != null) {
			String uid = AppContext.getContext(getActivity()).getUserId();
			// Arguments go to resetPwd in the order uid, mobile, code, password.
			dataProvider.resetPwd(uid, mobile, codeEdit.getText().toString(), pwdEdit.getText().toString());
		}
	}


	/**
	 * 第一次登录或注册用户的密码
	 */
	protected void doRegisterUser() {
		if (dataProvider != null) {
			String uid = AppContext.getContext(getActivity()).getUserId();
			// Here the order is uid, mobile, password, code, not the order used by resetPwd.
			dataProvider.registerUser(uid, mobile, pwdEdit.getText().toString(),
					codeEdit.getText().toString());
		}

	}


	public void setPosting(boolean isPosting) {

		// A new animation is built on every call; it turns a full 360 degrees around the centre of
		// the image.
		Animation rotateAnimation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		if (isPosting) {
			loadImageView.setVisibility(View.VISIBLE);
			submitBtn.setEnabled(false);
			// Each turn takes 500 ms and repeats 100 times after the first, about 101 × 0.5 s ≈
			// 50.5 s in total, unless setPosting(false) clears it sooner.
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setRepeatCount(100);
			if (rotateAnimation != null) {
				loadImageView.startAnimation(rotateAnimation);
			}
		} else {
			loadImageView.setVisibility(View.GONE);
			submitBtn.setEnabled(true);
			if (rotateAnimation != null) {
				loadImageView.clearAnimation();
			}
		}

	}

}
