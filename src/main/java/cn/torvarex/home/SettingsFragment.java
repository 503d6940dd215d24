/*
 * Settings screen showing the user's name and avatar and a list of setting items, each of which
 * opens another page or action. initEvents binds every view, wires the click and switch listeners,
 * and then fills the screen with refreshUserInfo and refreshItems. onResume repeats refreshItems,
 * which assumes initEvents has already bound the items. The small listener classes in this package
 * call back into the package-visible methods and fields here for login, logout and gesture-lock
 * handling. Each navigation method starts from HomeActivity's current fragment and does nothing
 * when that fragment is null.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.locksceen.LockScreenFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.password.LoginFragment;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.SettingItemWidget;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import cn.albezo.kopak.R;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	private ImageView avatarView;
	private TextView nameView;
	/**
	 * Mirrors AppState.needLockScreen as of the last refreshItems call.
	 */
	private boolean gestureEnabled = false;
	private SettingItemWidget versionItem;

	/**
	 * Built lazily on the first logged-in refresh and reused afterwards.
	 */
	private DisplayImageOptions avatarOptions;
	private SettingItemWidget securityItem;
	private SettingItemWidget customHomeItem;
	private SettingItemWidget changePasswordItem;
	private SettingItemWidget privacyItem;
	private SettingItemWidget userAgreementItem;
	private SettingItemWidget feedbackItem;

	/**
	 * When logged in, the name shows the masked mobile number, or the nickname when no mobile is
	 * stored, and the avatar URL is loaded when present; an empty URL leaves the current image in
	 * place. When logged out, a fixed not-logged-in text and the default login image are shown.
	 */
	private void refreshUserInfo() {
		if (AppState.getInstance(getActivity()).isLoggedIn) {
			String mobile = AppState.getInstance(getActivity()).user.mobile;
			String avter = (AppState.getInstance(getActivity()).user.avter);
			if (TextUtils.isEmpty(mobile)) {
				String nick = (AppState.getInstance(getActivity()).user.nick);
				nameView.setText(nick);
			} else {
				nameView.setText(maskPhone(mobile));
			}

			if (avatarOptions == null) {
				avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
						.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
						.displayer(new FadeInBitmapDisplayer(100))
						.displayer(new RoundedBitmapDisplayer(500))
						.build();
			}
			if (!TextUtils.isEmpty(avter)) {
				ImageLoader.getInstance().displayImage(avter, avatarView, avatarOptions);
			}
		} else {
			nameView.setText("未登录");
			avatarView.setImageResource(R.drawable.ic_player_login);
		}
	}

	/**
	 * Opens ChangePasswordPage from HomeActivity's current fragment. Like the other open methods
	 * here, it passes 4 to startFragment and does nothing when no current fragment exists.
	 */
	private void openChangePassword() {
		Intent intent = new Intent(getActivity(), ChangePasswordPage.class);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}

	/**
	 * Opened by the security notice item; the target is NetworkStatusFragment.
	 */
	private void openAccountPage() {
		Intent intent = new Intent(getActivity(), NetworkStatusFragment.class);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}

	/**
	 * Opened by the safety item; the target is FeedbackFragment.
	 */
	private void openSafetyPage() {
		Intent intent = new Intent(getActivity(), FeedbackFragment.class);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null && intent != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}

	/**
	 * Opened by the custom home item; the target is WealthSortFragment.
	 */
	private void openSettingsDetail() {
		Intent intent = new Intent(getActivity(), WealthSortFragment.class);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null && intent != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}

	@Override
	protected void initViews() {
		ImageView leftImage = (ImageView) rootView.findViewById(R.id.ts_title_left_image);
		leftImage.setOnClickListener(new AvatarClickListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@Override
	protected void initEvents() {
		avatarView = (ImageView) rootView.findViewById(R.id.avatar_panel);
		nameView = (TextView) rootView.findViewById(R.id.player_name);
		userAgreementItem = (SettingItemWidget) rootView.findViewById(R.id.user_agreement_item);
		privacyItem = (SettingItemWidget) rootView.findViewById(R.id.privacy_item);
		// gestureItem and gestureResetItem are bound to the security_item and security_reset_item
		// ids, while feedbackItem uses safety_item; onClick switches on these ids.
		gestureItem = (SettingItemWidget) rootView.findViewById(R.id.security_item);
		gestureResetItem = (SettingItemWidget) rootView.findViewById(R.id.security_reset_item);
		feedbackItem = (SettingItemWidget) rootView.findViewById(R.id.safety_item);
		versionItem = (SettingItemWidget) rootView.findViewById(R.id.version_item);
		customHomeItem = (SettingItemWidget) rootView.findViewById(R.id.custom_home_item);
		changePasswordItem = (SettingItemWidget) rootView.findViewById(R.id.change_password_item);
		securityItem = (SettingItemWidget) rootView.findViewById(R.id.security_notice);

		userAgreementItem.setOnClickListener(this);
		privacyItem.setOnClickListener(this);
		gestureItem.setOnClickListener(this);
		gestureResetItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		versionItem.setOnClickListener(this);
		customHomeItem.setOnClickListener(this);
		changePasswordItem.setOnClickListener(this);
		securityItem.setOnClickListener(this);
		gestureItem.setOnSwitchListener(new GestureSwitchListener(this));
		// IndexCallback is registered under the key Setting, and its onSelect does nothing.
		bindCallback(new IndexCallback(this), "Setting");

		rootView.findViewById(R.id.ts_title_right_text).setOnClickListener(
				new AccountClickListener(this));

		refreshUserInfo();
		refreshItems();
	}

	/**
	 * Opens WebViewFragment with the title and a URL that UrlBuilder derives from path, both
	 * passed as intent extras named url and title.
	 */
	public void openWebPage(String title, String path) {
		Intent intent = new Intent(getActivity(), WebViewFragment.class);
		intent.putExtra("url", UrlBuilder.buildUrl(UMApp.getInstance(), path));
		intent.putExtra("title", title);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null && intent != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}

	}

	@Override
	protected void refreshUI() {

	}

	@Override
	protected void onError() {

	}

	@Override
	public void loadData() {

	}

	/**
	 * Called when a logged-out user touches the gesture switch. It shows a login prompt whose
	 * confirm button opens the login page through LoginPromptListener.
	 */
	public void ensureHandler() {
		HomeActivity activity = (HomeActivity) getActivity();
		if (activity != null) {
			activity.showOptionDialog(new LoginPromptListener(this),
					"取      消", "请先登录");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_home_item:
			openSettingsDetail();
			break;
		case R.id.security_reset_item:
			openGestureSetup();
			break;
		case R.id.change_password_item:
			openChangePassword();
			break;
		case R.id.security_notice:
			openAccountPage();
			break;
		case R.id.version_item:
			// A non-null rawJson in AppState leads to the update dialog; without it, the item only
			// shows an already-latest note.
			if (AppState.getInstance(getActivity()).rawJson != null) {
				((HomeActivity) getActivity()).showUpdateDialog();
			} else {
				versionItem.setRightDesc("已经是最新版本");
			}
			break;
		case R.id.safety_item:
			openSafetyPage();
			break;
		case R.id.user_agreement_item:
			openWebPage("用户服务协议", "http://www.finapp.example/readme.html");
			break;
		case R.id.privacy_item:
			openWebPage("隐私声明", "http://www.finapp.example/privacy.html");
			break;
		// Clicks on gestureItem itself land here, while its switch is handled by
		// GestureSwitchListener.
		default:
			break;
		}

	}

	/**
	 * Package-visible so that GestureSwitchListener can toggle the reset item and revert the
	 * switch.
	 */
	SettingItemWidget gestureItem;
	SettingItemWidget gestureResetItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.settings_fragment, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshItems();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Resets the text and icon of every item, then applies state. The gesture reset item shows
	 * only while needLockScreen is on, and the change-password item shows only for a logged-in
	 * user whose account reports isMobileLogin.
	 */
	public void refreshItems() {
		userAgreementItem.setData(R.drawable.ic_action_settings_2, "用户服务协议", true);
		privacyItem.setData(R.drawable.ic_action_settings_6, "隐私声明", true);
		gestureItem.setData(R.drawable.ic_action_settings_7, "手势密码", false);
		gestureResetItem.setData(R.drawable.ic_action_settings_8, "修改手势密码", true);
		feedbackItem.setData(R.drawable.ic_action_settings_11, "问题反馈", true);
		versionItem.setData(R.drawable.ic_action_settings_12, "检查版本更新", true);
		customHomeItem.setData(R.drawable.ic_action_settings_4, "自定义首页资产顺序", true);
		changePasswordItem.setData(R.drawable.ic_action_settings_3, "修改账户密码", true);
		securityItem.setData(R.drawable.ic_action_settings_5, "安全盾已开启", true);
		gestureEnabled = AppState.getInstance(getActivity()).needLockScreen;
		gestureResetItem.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
		boolean hasLogin = AppState.getInstance(getActivity()).isLoggedIn;

		changePasswordItem.setVisibility((hasLogin
				&& AppState.getInstance(getActivity()).user.isMobileLogin()) ? View.VISIBLE
				: View.GONE);
		customHomeItem.showLeftIcon().resetLeftMargin();
		gestureItem.showLeftIcon();
		securityItem.resetLeftMargin();
		versionItem.showLeftIcon();
		privacyItem.resetLeftMargin();
		// Sets the switch state without the user's input; setOn does not fire GestureSwitchListener.
		gestureItem.setSwitchStatus(gestureEnabled);
	}

	/**
	 * Opens LoginFragment; AccountClickListener and LoginPromptListener call it for users who are
	 * not logged in.
	 */
	protected void openPasswordSetup() {
		Intent intent = new Intent(getActivity(), LoginFragment.class);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}

	/**
	 * Shows the logout confirmation, and LogoutDialogListener acts on the chosen button.
	 */
	protected void showLogoutDialog() {
		if (getActivity() != null) {
			((HomeActivity) getActivity()).showOptionDialog(new LogoutDialogListener(this),
					"取        消", "退出登录");
		}
	}

	/**
	 * Opens LockScreenFragment with exitable set to true. It is reached from the reset item and
	 * from turning the gesture switch on.
	 */
	public void openGestureSetup() {
		Intent intent = new Intent(getActivity(), LockScreenFragment.class);
		intent.putExtra("exitable", true);
		BaseFragment currentPage = ((HomeActivity) getActivity()).getCurrentFragment();
		if (currentPage != null) {
			FragmentNavigator.startFragment(currentPage, intent, 4);
		}
	}
}
