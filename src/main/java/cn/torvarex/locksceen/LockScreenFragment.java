/*
 * Lock-pattern screen that either records a new pattern or verifies one, chosen by the boolean
 * "exitable" argument read in initEvents. When it is true, PatternSetupListener drives SetupStage
 * values through applyStage and onPasswordSet stores the confirmed pattern; otherwise
 * PatternVerifyListener checks input, counts errors and hands off to LockoutRunnable. The small
 * listener and runnable classes each hold this fragment and use its package-private fields, so
 * initEvents must set patternView and messageView before any of them runs. The navigation methods
 * open other fragments from HomeActivity's current fragment with request code 4.
 */
package cn.torvarex.locksceen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.NetworkStatusFragment;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.password.InputPasswordFragment;
import cn.torvarex.scene.password.LoginFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;
import cn.albezo.kopak.R;

public class LockScreenFragment extends BaseFragment {
	private TextView userLabel;

	private DisplayImageOptions avatarOptions;

	LockPatternView patternView;

	TextView messageView;

	Animation shakeAnimation;

	/**
	 * Counts wrong patterns of four or more cells; reaching 5 triggers the lockout, and the
	 * lockout timer's onFinish resets it to 0.
	 */
	int errorCount = 0;

	/**
	 * Set by LockoutRunnable while a lockout runs and cancelled in onDetach.
	 */
	CountDownTimer lockoutTimer = null;

	private int lastChoice = -1;
	/**
	 * Copy of the first accepted setup pattern; the confirmation drawing is compared against it
	 * and onPasswordSet stores it.
	 */
	protected List savedPattern = null;

	/**
	 * Current setup stage; only applyStage assigns it, and PatternSetupListener branches on it.
	 */
	SetupStage stage;
	/**
	 * Read from the arguments; true selects setup mode and is the only case in which
	 * disableExitMode acts.
	 */
	private boolean exitable;

	/**
	 * Only in setup mode, turns off AppState's autoSetLock and persists it; called by needsLogin
	 * and the skip link.
	 */
	final void disableExitMode() {
		if (exitable) {
			AppState.getInstance(getActivity()).autoSetLock = false;
			AppState.getInstance(getActivity()).saveState();
		}
	}

	/**
	 * Posted by PatternVerifyListener; it is a separate object from resetPatternRunnable, so
	 * removing one callback never cancels the other.
	 */
	Runnable clearPatternRunnable = new ClearPatternRunnable(this);

	// 密码验证监听器
	protected PatternListener verifyListener = new PatternVerifyListener(this);

	// 输错次数过多后锁定
	Runnable lockoutRunnable = new LockoutRunnable(this);

	// 密码录入监听器
	protected PatternListener setupListener = new PatternSetupListener(this);

	/**
	 * Scheduled for error stages by applyStage through scheduleClearPattern.
	 */
	private Runnable resetPatternRunnable = new ResetPatternRunnable(this);

	@Override
	protected void initViews() {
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

	@Override
	protected void refreshUI() {
	}

	@Override
	protected void initEvents() {
		// Any exception thrown while wiring views is printed, and the rest of this setup is
		// skipped.
		try {
			Bundle bundle = getArguments();
			// Without arguments exitable stays false, so the screen verifies a pattern.
			if (bundle != null) {
				exitable = bundle.getBoolean("exitable");
				setVisible(exitable);

			}
			patternView = (LockPatternView) rootView
					.findViewById(R.id.lockPatternView);
			patternView.setTactileFeedbackEnabled(true);

			messageView = (TextView) rootView.findViewById(R.id.titleText);

			final RelativeLayout headerLayout = (RelativeLayout) rootView
					.findViewById(R.id.layoutTitle);
			final ImageView secondaryButton = (ImageView) rootView
					.findViewById(R.id.btnBackgroundS);
			final ImageView primaryButton = (ImageView) rootView
					.findViewById(R.id.btnBackground);
			final ImageView avatarView = (ImageView) rootView
					.findViewById(R.id.head_pic);
			final RelativeLayout footerView = (RelativeLayout) rootView
					.findViewById(R.id.layoutBottom);
			userLabel = (TextView) rootView.findViewById(R.id.user_name);

			shakeAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.shake_x);

			final RelativeLayout.LayoutParams primaryParams = (RelativeLayout.LayoutParams) primaryButton
					.getLayoutParams();
			final RelativeLayout.LayoutParams patternParams = (RelativeLayout.LayoutParams) patternView
					.getLayoutParams();

			final LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) messageView
					.getLayoutParams();
			// Both sides use scaleWidth, so the pattern area stays square whatever the screen's
			// aspect ratio.
			patternParams.width = displayHelper.scaleWidth(540);
			patternParams.height = displayHelper.scaleWidth(540);

			patternParams.topMargin = displayHelper.scaleHeight(450);
			if (exitable) {
				// Needs patternView and messageView, which are looked up above.
				applyStage(SetupStage.Initial);

				headerLayout.setVisibility(View.VISIBLE);
				messageView.setVisibility(View.VISIBLE);

				avatarView.setVisibility(View.GONE);
				userLabel.setVisibility(View.GONE);

				footerView.setVisibility(View.GONE);
				primaryButton.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.GONE);

				primaryParams.topMargin = displayHelper.scaleHeight(50);
				messageParams.topMargin = displayHelper.scaleHeight(300);

				patternView.setOnPatternListener(setupListener);

				rootView.findViewById(R.id.layoutSkip).setOnClickListener(
						new SkipClickListener(this));
			} else {
				headerLayout.setVisibility(View.GONE);
				messageView.setVisibility(View.VISIBLE);

				avatarView.setVisibility(View.VISIBLE);
				userLabel.setVisibility(View.VISIBLE);

				footerView.setVisibility(View.VISIBLE);
				secondaryButton.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.GONE);

				patternView.setOnPatternListener(verifyListener);
				// The options are built once per fragment instance and reused for later avatar
				// loads.
				if (avatarOptions == null) {
					avatarOptions = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.resetViewBeforeLoading(true)
							.displayer(new FadeInBitmapDisplayer(100))
							.displayer(new RoundedBitmapDisplayer(500)).build();
				}
				final KPUser user = AppState.getInstance(getActivity()).user;
				if (!TextUtils.isEmpty(user.avter)) {
					ImageLoader.getInstance().displayImage(user.avter,
							avatarView, avatarOptions);
				} else {
					avatarView
							.setImageResource(R.drawable.profile_photo_default);
				}
				// 用户名称
				if (TextUtils.isEmpty(user.mobile)) {
					String localUser = AppState.getInstance(getActivity()).user.nick;
					userLabel.setText(localUser);
				} else {
					userLabel.setText(maskPhone(user.mobile));
				}

				// 忘记密码
				View tvForgotPassword = rootView
						.findViewById(R.id.tvForgotPassword);
				// isWxLogin is tested first, so the link appears only when isMobileLogin holds and
				// isWxLogin does not.
				if (user.isWxLogin()) {
					// 微信登录,暂不提供其他功能

					tvForgotPassword.setVisibility(View.GONE);
				} else if (user.isMobileLogin()) {
					tvForgotPassword.setVisibility(View.VISIBLE);
					tvForgotPassword
							.setOnClickListener(new ForgotPasswordClickListener(
									this));
				} else {
					tvForgotPassword.setVisibility(View.GONE);
				}
				// 切换用户
				rootView.findViewById(R.id.tvAlternativeLogin)
						.setOnClickListener(new OpenAlternateClickListener(this));
			}

			// Both buttons are wired in either mode, and both listeners open
			// NetworkStatusFragment.
			secondaryButton
					.setOnClickListener(new OpenSecondaryClickListener(this));
			primaryButton.setOnClickListener(new OpenPrimaryClickListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResponse(UMResponse response) {
	}

	@Override
	public Boolean needsLogin() {
		// Leaving for login also drops the auto-lock flag when in setup mode.
		disableExitMode();
		return super.needsLogin();
	}

	/**
	 * Assumes the host is HomeActivity, since the cast throws ClassCastException otherwise; with
	 * no current fragment nothing opens.
	 */
	protected void ensureHandler() {
		final Intent intent = new Intent(getActivity(), LoginFragment.class);
		BaseFragment fragment = ((HomeActivity) getActivity()).getCurrentFragment();
		if (fragment != null) {
			FragmentNavigator.startFragment(fragment, intent, 4);
		}
	}

	/**
	 * Sets the message first and then the view state; FirstChoiceValid changes only the text and
	 * ChoiceConfirmed changes neither. The argument must not be null, because the enum switch
	 * would throw NullPointerException.
	 */
	protected void applyStage(SetupStage stage) {
		this.stage = stage;
		if (stage == SetupStage.ChoiceTooShort) {
			messageView.setText("密码太短");

		} else if (stage == SetupStage.FirstChoiceValid) {
			messageView.setText("已记录");
		} else if (stage == SetupStage.Initial) {
			messageView.setText("请录入密码");
		} else if (stage == SetupStage.NeedToConfirm) {

			messageView.setText("请重复密码");
		} else if (stage == SetupStage.ConfirmWrong) {

			messageView.setText("两次密码不一致");
		} else if (stage == SetupStage.ResetPwd) {

			messageView.setText("两次密码不一致,重新录入密码");
		}

		// Initial and NeedToConfirm clear at once, while error stages show Wrong and clear after
		// 2000 ms; for example, a mismatched confirmation goes to ResetPwd, shows Wrong, then
		// empties two seconds later.
		switch (stage) {
		case Initial:
			patternView.clearPattern();
			break;
		case NeedToConfirm:
			patternView.clearPattern();
			break;
		case ConfirmWrong:
			patternView.setDisplayMode(DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		case ChoiceTooShort:
			patternView.setDisplayMode(DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		case ResetPwd:
			patternView.setDisplayMode(DisplayMode.Wrong);
			scheduleClearPattern();
			break;
		default:
			break;
		}

	}

	private void scheduleClearPattern() {

		// Removing first keeps a single pending clear, so repeated errors restart the 2000 ms
		// delay instead of stacking.
		patternView.removeCallbacks(resetPatternRunnable);
		patternView.postDelayed(resetPatternRunnable, 2000);
	}

	final void onPasswordSet() {
		// Null means no first pattern was recorded, and nothing is saved.
		if (savedPattern != null) {
			UMApp.getInstance().setLockItems(savedPattern);
			UMApp.getInstance().showToast("密码设置成功");

			// Sets needLockScreen and persists AppState before leaving.
			AppState.getInstance(getActivity()).needLockScreen = true;
			AppState.getInstance(getActivity()).saveState();

			backToHome();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		UMApp.getInstance().isScreenLocked();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final int layout = R.layout.lock_screen;
		// initEvents later looks up every view inside this rootView.
		rootView = inflater.inflate(layout, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Stops a running countdown so its ticks no longer write to messageView after detaching.
		if (lockoutTimer != null) {
			lockoutTimer.cancel();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void openForgotPasswordScreen() {
		final Intent intent = new Intent(getActivity(),
				InputPasswordFragment.class);
		// The mobile extra is added only when a user exists.
		if (AppState.getInstance(getActivity()).user != null) {
			intent.putExtra("mobile",
					AppState.getInstance(getActivity()).user.mobile);
		}

		BaseFragment fragment = ((HomeActivity) getActivity()).getCurrentFragment();
		if (fragment != null) {
			FragmentNavigator.startFragment(fragment, intent, 4);
		}
	}

	protected void openHomeScreen() {
		// Opens NetworkStatusFragment from HomeActivity's current fragment with request code 4,
		// and does nothing when there is no current fragment.
		final Intent intent = new Intent(getActivity(),
				NetworkStatusFragment.class);
		BaseFragment fragment = ((HomeActivity) getActivity()).getCurrentFragment();
		if (fragment != null) {
			FragmentNavigator.startFragment(fragment, intent, 4);
		}
	}

}
