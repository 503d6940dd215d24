/*
 * Screen that collects an SMS code and a new password for a mobile number and sends them through a
 * LoginController. initViews reads the number and a mode from the arguments, and initEvents wires
 * the views, starts a 60-second resend countdown and requests a code at once. submit validates the
 * input, turns on the loading spinner and, by mode, either binds the phone (1) or resets the
 * password (2). refreshUI treats the first returned user as a successful login, stores it in
 * AppState and refreshes HomeActivity, while onResponse stops the spinner and shows the server
 * message. The listener and timer classes of this package read and write the package-private
 * fields directly.
 */
package cn.torvarex.scene.password;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.scene.wealth.WealthFragment;
import cn.torvarex.widget.UMTitleBar;

public class SetPasswordFragment extends BaseFragment {

    /**
     * mobile, strengthLayout, passwordInput, resendButton, strengthText and passwordCharTypes are
     * left package-private because the watcher, timer and click listeners use them directly.
     */
    String mobile;
    LinearLayout strengthLayout;
    private TextView hintText;
    private EditText codeInput;
    EditText passwordInput;
    Button resendButton;
    TextView strengthText;
    // flags for symbol, upper case, lower case and digit characters
    int[] passwordCharTypes =new int[4];
    private Button submitButton;
    private RelativeLayout inputLayout;
    /**
     * Bundle.getInt yields 0 when the key is missing; submit sends no request for any value other
     * than 1 or 2.
     */
    private int mode;

    /**
     * Checks run in order: sync flag, empty code, empty password, then length, so "abc12" with a
     * code filled in gets the under-six-characters message; only after all pass does the spinner
     * start and the mode pick the request.
     */
    final void submit() {
        String code=codeInput.getText().toString();


        if (!AppState.getInstance(getActivity()).enableSync){
            UMApp.getInstance().showToast("网络连接不可用");
        }else if (code.isEmpty()){
            UMApp.getInstance().showToast("验证码不正确");
        }else {
            String password=passwordInput.getText().toString();
            if (password.isEmpty()){
                UMApp.getInstance().showToast("请输入密码");
            }else if (password.length()<6){
                UMApp.getInstance().showToast("密码不能小于6位");
            }else{
                setLoading(true);
                if (mode==1){
                    ensureHandler();
                }else if (mode==2){
                    resetPassword();
                }
            }
        }
    }

    /**
     * Created once in initEvents and also used by ResendClickListener; ensureHandler and
     * resetPassword guard against it still being null.
     */
    LoginController presenter2;

    @Override
    protected void initViews() {


        // mobile must be set here, because initEvents uses it for the hint text and the first code
        // request.
        Bundle param = getArguments();
        if (param != null) {
            mobile =  param.getString("mobile");
            mode=param.getInt("mode");
        }

        titleBar = (UMTitleBar)rootView.findViewById(R.id.title_bar);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleView = new TextView(getActivity());
        titleView.setText("设置密码");
        titleView.setTextColor(this.getResources().getColor(
                R.color.um_h_color_titlebar_text));
        titleView.setTextSize(displayHelper
                .scaleTextSize(32.0F));
        titleBar.setTitleView(titleView);

        TextView leftBar = new TextView(getActivity());

        leftBar.setBackgroundResource(R.drawable.btn_back);
        titleBar.setLeftBar(leftBar);


        titleBar.setListener(new SetPasswordBackListener(this));
    }

    @Override
    protected void onHandleMessage(Message message) {

    }

    @Override
    protected void onResponse(UMResponse response) {
        setLoading(false);
        UMApp.getInstance().showToast(""+response.getMsg());
    }

    @Override
    protected void initEvents() {
        inputLayout=(RelativeLayout)rootView.findViewById(R.id.relativeLayout);
        strengthLayout=(LinearLayout)rootView.findViewById(R.id.strength_layout);
        hintText=(TextView)rootView.findViewById(R.id.text_hint);
        strengthText=(TextView)rootView.findViewById(R.id.strength);
        hintText.setText("已向"+maskPhone(mobile)+"发送短信验证码");
        codeInput=(EditText)rootView.findViewById(R.id.edit_code);
        passwordInput=(EditText)rootView.findViewById(R.id.edit_password);
        resendButton=(Button)rootView.findViewById(R.id.btn_resend);
        submitButton=(Button)rootView.findViewById(R.id.btn_submit);
        // setLoading uses loadingIcon and submitButton, so it must not run before initEvents has
        // looked them up.
        loadingIcon=(ImageView)rootView.findViewById(R.id.loading_icon);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        // 60000 ms with 1000 ms ticks; the button starts disabled because a code is requested at
        // once below, and the same timer is handed to ResendClickListener so a resend restarts it.
        CountDownTimer timer=new ResendCountDownTimer(this,60000,1000);
        timer.start();
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(new ResendClickListener(this,timer));
        passwordInput.addTextChangedListener(new PasswordStrengthWatcher(this));
        // The null check keeps a rebuilt view from registering a second controller.
        if (presenter2==null){
            presenter2=new LoginController(getActivity());
            setPresenter(presenter2);
        }
        // Runs on each initEvents, so every new view sends a fresh SMS request.
        presenter2.requestSmsCode(mobile);
    }


    private ImageView loadingIcon;

    public void setLoading(boolean isLoading) {
        // A new animation that spins about the icon's center is built on every call; only the
        // loading branch uses it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        if (isLoading) {
            loadingIcon.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            // 500 ms per turn with 100 repeats plays 101 turns, about 50.5 seconds; setFillAfter
            // keeps the final angle.
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(100);
            if (rotateAnimation != null) {
                loadingIcon.startAnimation(rotateAnimation);
            }
        } else {
            // GONE removes the icon from layout, and the submit button is enabled again for
            // another try.
            loadingIcon.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            if (rotateAnimation != null) {
                loadingIcon.clearAnimation();
            }
        }
    }

    @Override
    protected void refreshUI() {
        // The spinner is stopped first, even when there is no controller or no data.
        setLoading(false);
        if (presenter2==null)
            return;
        if (presenter2.getDataList()!=null) {


            // The controller's first data entry is taken as the returned user.
            KPUser user = (KPUser) presenter2.getDataList().get(0);
            if (user != null) {

                // Login state is written and saved in AppState before any screen is told about it.
                AppState.getInstance(getActivity()).user = user;
                AppState.getInstance(getActivity()).isLoggedIn = true;
                AppState.getInstance(getActivity()).saveState();
                UMApp.getInstance().showToast("登录成功");
                Activity activity = getActivity();
                // The wealth store is reset before HomeActivity refreshes its screens.
                StoreProvider.getWealthStore(getActivity()).reset();
                // The instanceof check is also false for a null activity, so a detached fragment
                // only updates state.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).onLoginSuccess();
                    setPresenter(((HomeActivity) activity).getPresenter());
                    // Only the visible home or wealth fragment is refreshed; the menu is refreshed
                    // in every case.
                    BaseFragment currentFragment = ((HomeActivity) activity).getCurrentFragment();
                    if (currentFragment instanceof HomeFragment) {
                        ((HomeActivity) activity).refreshHome(true);
                    } else if (currentFragment instanceof WealthFragment) {
                        ((HomeActivity) activity).refreshWealth();
                    }
                    ((HomeActivity) activity).refreshMenu();
                    setPresenter(((HomeActivity) activity).getPresenter());

                }
            }

        }
    }

    @Override
    protected void onError() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Mode 1 path: bindPhone takes user id, mobile, code, password, an argument order that differs
     * from verifyCode in resetPassword.
     */
    protected void ensureHandler() {

        if (presenter2!=null) {
            String id = AppState.getInstance(getActivity()).getUserId();
            presenter2.bindPhone(id,mobile,codeInput.getText().toString(),passwordInput.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated layout is stored in rootView before the super call, and it is returned in
        // place of the super result.
        rootView = inflater.inflate(R.layout.fragment_set_password, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // passwordInput is null until initEvents has run.
        if (passwordInput!=null){
            passwordInput.requestFocus();
            hideKeyboardDelayed(passwordInput);
        }
    }

    protected void resetPassword() {
        if (presenter2 == null)
            return;
        String id = AppState.getInstance(getActivity()).getUserId();
        // Mode 2 path: verifyCode takes user id, mobile, password, code, with the password before
        // the code.
        presenter2.verifyCode(id,mobile,passwordInput.getText().toString(),codeInput.getText().toString());
    }

}
