/*
 * Screen where a user enters the password for a known mobile number and logs in. initViews builds
 * the title bar and creates a LoginController, and initEvents reads the number from the fragment
 * arguments and wires the listener classes of this package. Those listeners call back into
 * ensureHandler, openSetPassword or openLoginPage. ensureHandler checks AppState.enableSync and a
 * six-character minimum before login sends user id, number and password through checkUser.
 * refreshUI passes the first returned user to HomeActivity, and onResponse shows the server's
 * message.
 */
package cn.torvarex.scene.password;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppResources;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class InputPasswordFragment extends BaseFragment {

    Button submitButton;
    private String mobile;
    private EditText passwordInput;
    /**
     * Shared by login and refreshUI; null until initViews has run.
     */
    private LoginController presenter3;

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar)rootView.findViewById(R.id.title_bar);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleView = new TextView(getActivity());
        titleView.setText("输入密码");
        titleView.setTextColor(this.getResources().getColor(
                R.color.um_h_color_titlebar_text));
        titleView.setTextSize(displayHelper
                .scaleTextSize(32.0F));
        titleBar.setTitleView(titleView);

        TextView leftBar = new TextView(getActivity());

        leftBar.setBackgroundResource(R.drawable.btn_back);
        titleBar.setLeftBar(leftBar);

        TextView textForgotPassword=(TextView)rootView.findViewById(R.id.text_forgot_password);
        textForgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));


        titleBar.setListener(new InputPasswordBackListener(this));

        // The null check keeps a rebuilt view from creating and registering a second controller
        // with the base class.
        if (presenter3 == null) {
            presenter3 = new LoginController(getActivity());
            setPresenter(presenter3);
        }
    }

    @Override
    protected void onHandleMessage(Message message) {

    }

    @Override
    protected void onResponse(UMResponse response) {

        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        UMApp.getInstance().showToast(""+response.getMsg());
    }

    @Override
    protected void initEvents() {
        Bundle param = getArguments();
        // Without arguments mobile stays null and is still passed to maskPhone and checkUser.
        if (param != null) {
            mobile =  param.getString("mobile");
        }
        submitButton = (Button)rootView.findViewById(R.id.btn_submit);

        TextView textMobile=(TextView)rootView.findViewById(R.id.text_mobile);
        textMobile.setText(maskPhone(mobile));
        textMobile.setTypeface(AppResources.customFont);
        passwordInput=(EditText)rootView.findViewById(R.id.edit_password);
        TextView textResetPassword=(TextView)rootView.findViewById(R.id.text_reset_password);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on right after.
        textResetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textResetPassword.getPaint().setAntiAlias(true);
        textResetPassword.setOnClickListener(new ResetPasswordClickListener(this));
        submitButton.setOnClickListener(new SubmitPasswordClickListener(this));
        passwordInput.addTextChangedListener(new PasswordInputWatcher(this));

    }

    @Override
    protected void refreshUI() {
        // Guards calls made before initViews has created the controller.
        if (presenter3==null) {
            return;
        }
        // The controller's first data entry is taken as the logged-in user.
        KPUser userBean=(KPUser)presenter3.getDataList().get(0);
        // getActivity is null once the fragment is detached, so the hand-off is skipped then.
        if (userBean != null && getActivity() != null) {
            ((HomeActivity)getActivity()).onUserLogin(userBean);

        }

    }

    public void loadData(){

    }

    @Override
    protected void onError() {

    }

    /**
     * Checks run in order: with sync disabled only the network message is shown; otherwise any
     * password under six characters, e.g. "12345", is rejected, and only a password of six or more
     * reaches login.
     */
    protected void ensureHandler() {
        String password=passwordInput.getText().toString();

        if (!AppState.getInstance(getActivity()).enableSync){
            UMApp.getInstance().showToast("网络连接不可用");
        }else if (password.isEmpty()||password.length()<6){
            UMApp.getInstance().showToast("密码有误");
        }else {
            login();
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
        rootView = inflater.inflate(R.layout.fragment_input_password, container, false);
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

    protected void login() {
        String id=AppState.getInstance(getActivity()).getUserId();
        // Arguments go to checkUser in the order user id, mobile, password.
        presenter3.checkUser(id,mobile,passwordInput.getText().toString());

    }

    protected void openSetPassword() {

        // Mode 1 is the value SetPasswordFragment.submit maps to bindPhone; "mobile" and "mode"
        // are the keys that fragment reads from its arguments.
        Intent intent = new Intent(getActivity(),
                SetPasswordFragment.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("mode",1);
        // The cast requires the host activity to be HomeActivity; if it has no root fragment
        // nothing is opened.
        BaseFragment parent = ((HomeActivity) getActivity()).getRootFragment();
        if (parent != null) {
            FragmentNavigator.startFragment(parent, intent, 4);
        }
    }

    protected void openLoginPage() {

        Intent intent = new Intent(getActivity(),
                LoginFragment.class);

        // Same navigation as openSetPassword, but with no extras.
        BaseFragment parent = ((HomeActivity) getActivity()).getRootFragment();
        if (parent != null) {
            FragmentNavigator.startFragment(parent, intent, 4);
        }
    }

}
