/*
 * Base for screens placed in the activity's content container. During onCreateView the hooks run
 * in a fixed order: beforeInit, initViews, then initEvents. Work finished elsewhere reports back
 * through sendResult, sendResponse and sendError, which post codes 1000, 1001 and 1002 to a
 * FragmentHandler created in onCreate. That handler calls refreshUI, onResponse or onError on the
 * thread that created it. startFragment builds the next fragment by reflection from an Intent's
 * component class and swaps it into the container. Keyboard, analytics and phone-masking helpers
 * are shared by all subclasses.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.ScreenAdapter;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public abstract class BaseFragment extends Fragment {
    protected FragmentPresenter presenter;
    public View rootView;
    public Handler handler;
    public Activity activity;
    protected UMTitleBar titleBar;
    protected TextView titleView;
    /**
     * Cleared by FragmentHandler after every message it dispatches.
     */
    boolean loading;
    private boolean visible = true;
    /**
     * Set by startFragment to the fragment that occupied the content container just before this
     * one replaced it.
     */
    protected BaseFragment previousFragment;
    protected boolean ready = false;
    protected boolean loaded = false;
    public ScreenAdapter displayHelper;

    /**
     * Called right after initViews inside onCreateView, so the views it wires already exist.
     */
    protected abstract void initEvents();

    /**
     * Links both ways, so the presenter's send methods reach this fragment; a null presenter
     * throws here.
     */
    public void setPresenter(FragmentPresenter presenter) {
        this.presenter = presenter;
        this.presenter.fragment = this;
    }

    /**
     * Reads the UMApp singleton, so the application must exist before any fragment is constructed.
     */
    public BaseFragment() {
        this.displayHelper = UMApp.getInstance().settings;
    }

    /**
     * Needs an attached fragment; getActivity() is null otherwise and the call throws.
     */
    public void bindCallback(SelectCallback callback, String key) {
        UMApp application = (UMApp) this.getActivity().getApplication();
        application.putListener(callback, key);
    }

    /**
     * Code 1000 makes FragmentHandler call refreshUI, which takes no argument, so the attached
     * object is not passed on by that handler.
     */
    public void sendResult(Object object) {
        Message msg = new Message();
        msg.what = 1000;
        if(object != null){
            msg.obj = object;
        }
        sendMessage(msg);
    }

    /**
     * Code 1001 is cast to UMResponse in FragmentHandler, so the object must be a UMResponse or
     * null.
     */
    public void sendResponse(Object object) {
        Message msg = new Message();
        msg.what = 1001;
        msg.obj = object;
        sendMessage(msg);
    }

    /**
     * Same code as sendResult, just with no payload.
     */
    public void sendRefresh() {
        Message msg = new Message();
        msg.what = 1000;
        sendMessage(msg);
    }

    public void sendError() {
        Message msg = new Message();
        msg.what = 1002;
        sendMessage(msg);
    }

    protected abstract void onError();

    protected abstract void initViews();

    protected abstract void refreshUI();

    public abstract void loadData();

    protected abstract void onResponse(UMResponse response);

    /**
     * Receives every message whose code is not 1000, 1001 or 1002.
     */
    protected abstract void onHandleMessage(Message msg);

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * start fragment
     */
    public void startFragment(Intent intent, int transitionType, boolean saveInHistory, String name) {
        // The intent must name an explicit component whose class is a BaseFragment with a public
        // no-argument constructor. Any failure, including a missing component, lands in the catch
        // below and no navigation happens.
        String targetClass = intent.getComponent().getClassName();
        Bundle bundle = intent.getExtras();
        try {
            Class<?> clahh = Class.forName(targetClass);
            BaseFragment nextFragment = (BaseFragment) clahh.newInstance();
            if (bundle != null) {
                nextFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = this.getActivity().getFragmentManager().beginTransaction();
            FragmentNavigator.setTransitionAnim(transaction, transitionType, true);
            // Read before the replace is committed, so it still returns the outgoing fragment.
            nextFragment.previousFragment = (BaseFragment) this.getActivity().getFragmentManager().findFragmentById(R.id.content);

            // With history, Back pops to the replaced fragment. HomeActivity history is recorded
            // only when a name is given. For example, FragmentNavigator's three-argument
            // startFragment passes null, so it adds a back-stack entry but no HomeActivity
            // history.
            if (saveInHistory) {
                transaction.replace(R.id.content, nextFragment);
                transaction.addToBackStack(name);
                //save in home activity
                if (name != null && this.getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) this.getActivity();
                    if (homeActivity != null) {
                        homeActivity.setSourceFragment(this);
                        homeActivity.addHistory(name);
                    }
                }
            } else {
                // Without a back-stack entry, Back cannot restore the replaced fragment.
                transaction.replace(R.id.content, nextFragment);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messages sent before onCreate has created the handler are dropped silently.
     */
    public void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public BaseFragment getPreviousFragment() {
        return previousFragment;
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new FragmentHandler(this);
        }
    }

    public void backToHome() {
        Activity activity = this.getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.backToHome();
        }
    }

    /**
     * Schedules a KeyboardHideTask 500 ms later on a new Timer. That task calls showKeyboard, not
     * hideKeyboard, on the Timer's thread.
     */
    public void hideKeyboardDelayed(View v) {
        Timer timer = new Timer();
        timer.schedule(new KeyboardHideTask(this, v), 500);
    }

    /**
     * A null view makes the call throw, and the exception is swallowed.
     */
    public static void hideKeyboard(Context context, View v) {
        // A null context also throws here and is swallowed the same way.
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * SHOW_FORCED requests the keyboard even without an explicit user action. Any failure, such as
     * a null view or context, is ignored.
     */
    public static void showKeyboard(Context context, View v) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    /**
     * The host must be a HomeActivity or the cast below throws. Transition code 4 slides in from
     * the right and pops back with the left-slide pair.
     */
    public void openWebView(String path, String title) {

        Intent webViewIntent = new Intent(this.getActivity(), WebViewFragment.class);
        webViewIntent.putExtra("url", UrlBuilder.buildUrl(UMApp.getInstance(), path));
        webViewIntent.putExtra("title", title);
        BaseFragment baseFragment = ((HomeActivity) getActivity()).getCurrentFragment();
        if (baseFragment != null) {
            FragmentNavigator.startFragment(baseFragment, webViewIntent, 4);
        }
    }

    /**
     * Closes the menu first, if there is one, so the new page is not covered. Hosts other than
     * HomeActivity are ignored.
     */
    public void showPage(String key) {
        Activity activity = this.getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            if (homeActivity != null) {
                if (homeActivity.getMenu() != null) {
                    homeActivity.getMenu().hide();
                }
                homeActivity.showPage(key);
            }
        }
    }

    /**
     * Defaults to false; subclasses override it to declare that a login is required.
     */
    public Boolean needsLogin() {
        return false;
    }

    protected void trackWealthEvent(int flag) {
        // Clears the shared hasNetwork flag before anything else, even when the fragment is
        // detached.
        AppState.getInstance(UMApp.getInstance()).hasNetwork = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", AppState.getInstance(UMApp.getInstance()).getUserId());
        if (this.getActivity() != null) {
            // Flags 1 to 14 each map to one analytics event tagged with the user id. Any other
            // flag logs nothing.
            switch (flag) {
                case 1:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthMoneyFundAndroid", map);
                    break;
                case 2:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthFundAndroid", map);
                    break;
                case 3:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthStockAndroid", map);
                    break;
                case 4:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthFinanceAndroid", map);
                    break;
                case 5:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthP2pAndroid", map);
                    break;
                case 6:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthTreasuryAndroid", map);
                    break;
                case 7:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthBankCardAndroid", map);
                    break;
                case 8:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthCreditAndroid", map);
                    break;
                case 9:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthDepositAndroid", map);
                    break;
                case 10:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthHouseFundAndroid", map);
                    break;
                case 11:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthHouseLoanAndroid", map);
                    break;
                case 12:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthBorrowAndroid", map);
                    break;
                case 13:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthPlatformAndroid", map);
                    break;
                case 14:
                    MobclickAgent.onEvent(this.getActivity(), "createWealthCustomAndroid", map);
                    break;
                default:
                    break;
            }
            // The enclosing check has already found the activity non-null, so this test always
            // passes and the page comparison is never evaluated. As a result, syncUserData runs
            // for every flag, including unknown ones.
            if (this.getActivity() != null || "nowealth".equals(((HomeActivity) this.getActivity()).getCurrentPage())) {
                UMApp.getInstance().syncUserData();
            }
        }
    }

    /**
     * Keeps the first 3 characters and everything from index 7, for example "13812345678" becomes
     * "138" + "****" + "5678". Null input, or input shorter than 7 characters, makes substring
     * throw, and the input is returned unchanged.
     */
    public static String maskPhone(String phone) {

        try {
            String start = phone.substring(0, 3);
            String end = phone.substring(7, phone.length());
            String masked = start + "****" + end;
            return masked;
        } catch (Exception e) {
            return phone;
        }

    }
    public boolean getVisible() {
        return this.visible;
    }

    /**
     * Hook that runs before initViews; it does nothing by default.
     */
    public void beforeInit(){

    }

    /**
     * ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
     */
    public void setKeyboardAdjust() {
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d("SAUSAGE", "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SAUSAGE", "onCreate");
        // The handler must exist before any background work posts results, or sendMessage drops
        // them.
        this.ensureHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("SAUSAGE", "onCreateView");
        // An exception in any hook is printed and skipped, so later hooks do not run. The view
        // returned is whatever super gives, which for the platform Fragment is null, so subclasses
        // that need a view override this.
        try {
            this.beforeInit();
            this.initViews();
            this.initEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while rootView still has a window token.
        if (rootView != null) {
            hideKeyboard(this.getActivity(), rootView);
            Log.e("SAUSAGE", "destroyView" + rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        Log.d("SAUSAGE", "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.d("SAUSAGE", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("SAUSAGE", "onResume");
        // Assumes a HomeActivity host; any other activity makes this cast throw. The activity is
        // notified before super.onResume runs.
        HomeActivity activity = (HomeActivity)this.getActivity();
        if(activity != null){
            activity.onFragmentResume();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("SAUSAGE", "onViewCreated" + rootView);
        super.onViewCreated(view, savedInstanceState);
    }

}
