package cn.torvarex.home;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseActivity;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.FragmentPresenter;
import cn.torvarex.framework.MessageDialog;
import cn.torvarex.framework.SelectCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.UpdateDialog;
import cn.torvarex.locksceen.LockScreenFragment;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.wealths.BankCardFragment;
import cn.torvarex.wealths.CreditCardFragment;
import cn.torvarex.news.NewsListFragment;
import cn.torvarex.scene.wealth.WealthFragment;
import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;
import cn.torvarex.widget.SlideMenuCallback;
import cn.torvarex.widget.SlideMenuLeftView;
import cn.torvarex.widget.SlideMenuRightView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * 唯一的Activity：所有页面都是放在 R.id.content 里的 BaseFragment，左右两侧是滑动菜单
 * （左：首页 / 什么值得投 / 每日财讯 / 资产透视，右：消息和推荐）。
 */
public class HomeActivity extends BaseActivity implements SlideMenuCallback, SelectCallback {

	public SlidingMenu slidingMenu;
	/** 左侧菜单，菜单打开时刷新用户信息 */
	public SlideMenuLeftView menuController;
	SlideMenuRightView rightMenu;
	public boolean isBackground;
	public boolean resumed;
	public Dialog resultDialog;

	private Dialog loadingDialog;
	private TextView loadingText;
	private OptionDialog optionDialog;
	private BaseFragment sourceFragment;
	private BaseFragment rootFragment;
	private HomeFragment homeFragment;
	private FragmentPresenter presenter;
	private final ArrayList<String> history = new ArrayList<String>();
	private boolean menuAnimating;
	private boolean externalLaunch;
	private JpushDialogReceiver jpushReceiver;

	@Override
	protected void initView() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setContent(getLayoutInflater().inflate(R.layout.home, null));
		menuController = new SlideMenuLeftView(this);
		menuController.setMenuListener(this);
		slidingMenu.setMenu(menuController);
		rightMenu = new SlideMenuRightView(this);
		slidingMenu.setSecondaryMenu(rightMenu);
		slidingMenu.setOnOpenListener(new HomeMenuOpenListener(this));
		slidingMenu.setOnCloseListener(new HomeMenuCloseListener(this));
		setContentView(slidingMenu);

		presenter = new FragmentPresenter(this) {
		};
		getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				trimHistory();
			}
		});
		UMApp.getInstance().putListener(this, "ACTIVITY");
		jpushReceiver = new JpushDialogReceiver(this);
		registerReceiver(jpushReceiver, new IntentFilter("JpushDialog"), Context.RECEIVER_NOT_EXPORTED);

		homeFragment = new HomeFragment();
		rootFragment = homeFragment;
		FragmentNavigator.showFragment(this, homeFragment, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// 从后台回来时，开了手势密码就先锁屏
		if (isBackground && AppState.getInstance(this).needLockScreen) {
			UMApp.getInstance().showLockScreen();
		}
		isBackground = false;
		AppState.getInstance(this).isBackground = false;
		externalLaunch = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 跳到扫描、支付等其他应用时不算退到后台
		if (!externalLaunch) {
			isBackground = true;
			AppState.getInstance(this).isBackground = true;
		}
	}

	@Override
	protected void onDestroy() {
		UMApp.getInstance().putListener(null, "ACTIVITY");
		if (jpushReceiver != null) {
			unregisterReceiver(jpushReceiver);
		}
		super.onDestroy();
	}

	/** 银行卡扫描返回（ReturnAciton）：ReturnAuthority 为授权结果，识别成功时带 CardNumber */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.hasExtra("ReturnAuthority")) {
			Bundle bundle = intent.getExtras();
			MessageDialog dialog = new MessageDialog(this, R.style.MyDialog);
			if (bundle.getString("CardNumber") != null) {
				dialog.setMessage("识别到卡号：" + bundle.getString("CardNumber"));
			} else {
				dialog.setMessage("银行卡扫描未获授权（" + bundle.getInt("ReturnAuthority") + "），请手动输入卡号");
				dialog.getConfirmButton().setText("手动输入");
			}
			dialog.getConfirmButton().setOnClickListener(new ResultClickListener(this, bundle));
			resultDialog = dialog;
			resultDialog.show();
		}
	}

	// ---------------------------------------------------------------- 事件

	/** UMApp 分发的事件 */
	@Override
	public void onSelect(int event) {
		Message msg = handler.obtainMessage(1001, event, 0);
		handler.sendMessage(msg);
	}

	@Override
	public void handleEvent(int event) {
		// 100: checkversion 有新版本
		if (event == 100 && AppState.getInstance(this).skipSplash && AppState.getInstance(this).rawJson != null) {
			showUpdateDialog();
		}
		// 400: 显示锁屏（验证手势密码）
		if (event == 400 && !(getCurrentFragment() instanceof LockScreenFragment)) {
			Intent intent = new Intent(this, LockScreenFragment.class);
			intent.putExtra("exitable", false);
			FragmentNavigator.startFragment(getCurrentFragment(), intent, 4);
		}
	}

	@Override
	public void onDataLoaded() {
		refreshHome();
	}

	@Override
	public void onDataFailed() {
		UMApp.getInstance().showToast("网络错误");
	}

	// ---------------------------------------------------------------- 菜单

	@Override
	public void onItemSelected(int id) {
		BaseFragment page = null;
		if (id == 0) {
			page = homeFragment = new HomeFragment();
		} else if (id == 1) {
			Intent intent = new Intent();
			intent.putExtra("url", ServerUrls.touIndexUrl);
			intent.putExtra("title", "什么值得投");
			page = new WebViewFragment();
			page.setArguments(intent.getExtras());
		} else if (id == 2) {
			page = new NewsListFragment();
		} else if (id == 3) {
			page = new WealthFragment();
		}
		if (page != null) {
			showRootPage(page);
		}
		slidingMenu.showContent();
	}

	@Override
	public void onMore() {
		FragmentNavigator.startFragment(getCurrentFragment(), new Intent(this, SettingsFragment.class), 4);
		slidingMenu.showContent();
	}

	private void showRootPage(BaseFragment page) {
		FragmentManager manager = getFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		history.clear();
		rootFragment = page;
		FragmentNavigator.showFragment(this, page, false);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void setMenuAnimating(boolean animating) {
		menuAnimating = animating;
	}

	/** 首页标题右侧按钮：有菜单打开时关上，否则打开右侧消息菜单 */
	public void closePanel() {
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			slidingMenu.showSecondaryMenu();
		}
	}

	public void hideMenu() {
		slidingMenu.showContent();
	}

	/** 当前打开的选项框 */
	public Dialog getMenu() {
		return optionDialog;
	}

	public void refreshMenu() {
		menuController.refreshUserInfo();
	}

	public void showTab(int tab, int step) {
		// 引导提示的步骤，这里没有对应的页面
	}

	public void updateTitleBar(int type, String title) {
		// 登录页自带标题栏，主界面没有要随之更新的标题
	}

	// ---------------------------------------------------------------- 页面栈

	public BaseFragment getCurrentFragment() {
		return (BaseFragment) getFragmentManager().findFragmentById(R.id.content);
	}

	public BaseFragment getTopFragment() {
		return getCurrentFragment();
	}

	public BaseFragment getRootFragment() {
		return rootFragment;
	}

	public BaseFragment getTabRootFragment() {
		return rootFragment;
	}

	public BaseFragment getMainFragment() {
		return homeFragment;
	}

	public Object getHomeFragment() {
		return homeFragment;
	}

	public Object getResultTarget() {
		return homeFragment;
	}

	public UMResponse getLastResponse() {
		return null;
	}

	public Message getMessage() {
		return handler.obtainMessage();
	}

	public FragmentPresenter getPresenter() {
		return presenter;
	}

	public void setSourceFragment(BaseFragment fragment) {
		sourceFragment = fragment;
	}

	public void addHistory(String name) {
		history.add(name);
	}

	public String getCurrentPage() {
		return history.isEmpty() ? null : history.get(history.size() - 1);
	}

	/** 回到名为 key 的页面 */
	public void showPage(String key) {
		getFragmentManager().popBackStackImmediate(key, 0);
	}

	private void trimHistory() {
		ArrayList<String> names = new ArrayList<String>();
		FragmentManager manager = getFragmentManager();
		for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
			names.add(manager.getBackStackEntryAt(i).getName());
		}
		history.retainAll(names);
	}

	/** 标题栏的返回：有上一页时返回上一页，在根页面打开左侧菜单 */
	public void backToHome() {
		hideKeyboard();
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			slidingMenu.showMenu();
		}
	}

	@Override
	public void onBackPressed() {
		BaseFragment current = getCurrentFragment();
		if (current != null && (current.needsLogin() || !current.getVisible())) {
			return;
		}
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			slidingMenu.toggle();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onFragmentResume() {
		// 只有根页面可以滑出菜单
		slidingMenu.setSlidingEnabled(getFragmentManager().getBackStackEntryCount() == 0);
	}

	// ---------------------------------------------------------------- 刷新

	public void refreshHome() {
		BaseFragment current = getCurrentFragment();
		if (current instanceof HomeFragment) {
			current.loadData();
		}
	}

	public void refreshHome(boolean force) {
		refreshHome();
	}

	public void refreshWealth() {
		BaseFragment current = getCurrentFragment();
		if (current != null && current != homeFragment) {
			current.loadData();
		}
	}

	public void refreshWealths() {
		AppState.getInstance(this).needsHomeReload = true;
	}

	public void refreshData() {
		refreshWealths();
	}

	public void onRecordSaved() {
		refreshWealths();
	}

	public void onLoginSuccess() {
		AppState state = AppState.getInstance(this);
		// 登录完成后回到首页（关掉登录、锁屏等页面）
		getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		refreshMenu();
		if (state.user != null) {
			UMApp.getInstance().registerPush(state.user.uid, state.user.tags);
		}
		refreshWealths();
	}

	public void onUserLogin(KPUser user) {
		AppState state = AppState.getInstance(this);
		state.user = user;
		state.isLoggedIn = true;
		state.saveState();
		StoreProvider.getWealthStore(this).reset();
		onLoginSuccess();
	}

	public void logout() {
		AppState state = AppState.getInstance(this);
		state.isLoggedIn = false;
		state.saveState();
		StoreProvider.getWealthStore(this).reset();
		refreshMenu();
		closeOptionDialog();
		refreshWealths();
	}

	// ---------------------------------------------------------------- 加载框和消息

	public void showLoading(String msg) {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.loading_dialog_style);
			loadingDialog.setContentView(R.layout.dialog_progress);
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new DialogCancelListener(this));
			loadingText = (TextView) loadingDialog.findViewById(R.id.dialog_status_text);
		}
		loadingText.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
		if (!isFinishing()) {
			loadingDialog.show();
		}
	}

	/** status 0 只关闭，1 关闭并提示 msg */
	public void hideLoading(int status, String msg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (status == 1 && !TextUtils.isEmpty(msg)) {
			UMApp.getInstance().showToast(msg);
		}
	}

	public void dismissLoading(int status, String msg) {
		hideLoading(status, msg);
	}

	public void finishLoading(int status, String msg) {
		hideLoading(status, msg);
	}

	public void updateLoading(int status, String msg) {
		hideLoading(status, msg);
	}

	public void setLoadingStatus(int status, String msg) {
		hideLoading(status, msg);
	}

	public void sendMessage(int status, String msg) {
		hideLoading(status, msg);
	}

	public void showMessage(int status, String msg) {
		hideLoading(status, msg);
	}

	public void showProgress(String msg) {
		showLoading(msg);
	}

	public void hideProgress(int status, String msg) {
		hideLoading(status, msg);
	}

	public void showProgressDialog(String msg) {
		showLoading(msg);
	}

	public void hideProgressDialog(int status, String msg) {
		hideLoading(status, msg);
	}

	// ---------------------------------------------------------------- 对话框

	public void showOptionDialog(AppConfigChangeListener listener, String cancelText, String... options) {
		closeOptionDialog();
		optionDialog = new OptionDialog(this, listener, cancelText, options);
		optionDialog.show();
	}

	private void closeOptionDialog() {
		if (optionDialog != null && optionDialog.isShowing()) {
			optionDialog.close();
		}
	}

	public void showUpdateDialog() {
		new UpdateDialog(this, R.style.MyDialog).show();
	}

	/** 推送消息：显示消息内容，查看时打开其中的链接 */
	public void handleJpushDialog(Bundle bundle) {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.frag_jpushdialog);
		((TextView) dialog.findViewById(R.id.frag_jpush_changelog)).setText(bundle == null ? "" : bundle.getString("message"));
		final String url = bundle == null ? null : bundle.getString("url");
		dialog.findViewById(R.id.frag_jpush_omit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.frag_jpush_check).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openUrl(url);
			}
		});
		dialog.show();
	}

	/** 扫描的卡号：AppState.retryCount 0 为银行卡，1 为信用卡 */
	public void handleResult(Bundle bundle) {
		Intent intent = new Intent(this, AppState.getInstance(this).retryCount == 1 ? CreditCardFragment.class
				: BankCardFragment.class);
		intent.putExtra("card", bundle == null ? null : bundle.getString("CardNumber"));
		BaseFragment current = getCurrentFragment();
		if (current != null) {
			FragmentNavigator.startFragment(current, intent, 4);
		}
	}

	// ---------------------------------------------------------------- 网页和外部应用

	public void openUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (url.startsWith("http")) {
			openWebPage(url, "");
		} else {
			handleSchemeUrl(url);
		}
	}

	public void openWebPage(String url, String title) {
		BaseFragment current = getCurrentFragment();
		Intent intent = new Intent(this, WebViewFragment.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		if (current != null) {
			FragmentNavigator.startFragment(current, intent, 4);
		}
		slidingMenu.showContent();
	}

	public void handleSchemeUrl(String url) {
		try {
			prepareExternalLaunch();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			UMApp.getInstance().showToast("无法打开链接");
		}
	}

	public void onShareSelected() {
		hideMenu();
	}

	public void onSearchSubmitted() {
		hideKeyboard();
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					focus.getWindowToken(), 0);
		}
	}

	public void prepareCardScan() {
		prepareExternalLaunch();
	}

	public void prepareExternalLaunch() {
		externalLaunch = true;
	}
}
