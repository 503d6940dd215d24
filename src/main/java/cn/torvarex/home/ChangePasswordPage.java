/*
 * Screen where a logged-in user enters a new account password. initViews builds the title bar and
 * hands its callbacks to ChangePasswordBarListener. initEvents binds the input and attaches
 * PasswordStrengthWatcher, which writes into flags, strengthPanel and strengthLabel. Submission
 * goes through ensureHandler, which checks the input and sends it with a ChangePasswordHandler,
 * and that handler calls handleSubmitResult with the server body.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.api.UserApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONException;
import org.json.JSONObject;
import cn.albezo.kopak.R;

public class ChangePasswordPage extends BaseFragment {

    EditText passwordInput;

    @Override protected void initViews() {
        setKeyboardAdjust();
        titleBar = (UMTitleBar) rootView.findViewById(R.id.ts_title);
        titleView = new TextView(getActivity());

        titleBar.setTitleBarColor(getResources().getColor(R.color.c8));
        ImageView image = new ImageView(getActivity());
        image.setBackgroundResource(R.drawable.title_back);
        titleBar.setLeftBar(image);

        TextView tv = new TextView(getActivity());
        tv.setText(getResources().getString(R.string.title_change_account_password));
        tv.setTextSize(displayHelper.scaleTextSize(34));
        tv.setTextColor(getResources().getColor(R.color.c4));
        titleBar.setTitleView(tv);

        // The right side of the bar is a confirm label wrapped in a RelativeLayout so that it can
        // be given a right margin and vertical centring.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        TextView textView = new TextView(getActivity());
        textView.setText("确定");
        textView.setTextColor(getResources().getColor(R.color.c4));
        textView.setTextSize(displayHelper.scaleTextSize(30));
        relativeLayout.addView(textView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cast holds because RelativeLayout.addView converts the plain ViewGroup.LayoutParams
        // passed above into RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = displayHelper.scaleSize(10);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.setRightBar(relativeLayout);
        titleBar.setListener(new ChangePasswordBarListener(this));

    }

    /**
     * Holds the strength indicator, which the watcher shows only once the input reaches six
     * characters.
     */
    LinearLayout strengthPanel;

    @Override protected void onHandleMessage(Message msg) {

    }

    @Override protected void onResponse(UMResponse resp) {

    }

    @Override protected void initEvents() {
        passwordInput = (EditText) rootView.findViewById(R.id.password_input);
        strengthPanel = (LinearLayout) rootView.findViewById(R.id.strength_panel);
        strengthLabel = (TextView) rootView.findViewById(R.id.strength_label);
        passwordInput.addTextChangedListener(new PasswordStrengthWatcher(this));
    }

    @Override protected void refreshUI() {

    }

    /**
     * Parses the server reply into a UMResponse. Status 0 ends loading with a success message and
     * returns home, and a negative status shows the server's message as a toast. A positive
     * status, an empty body or unparseable JSON produce no visible result.
     */
    protected void handleSubmitResult(String resp) {
        if (!TextUtils.isEmpty(resp)) {
            try {
                JSONObject json = new JSONObject(resp);
                UMResponse response = new UMResponse();
                response.parseJson(json);
                if (response.getStatus() == 0) {
                    if (getActivity() != null) {
                        ((HomeActivity) getActivity()).finishLoading(1, "修改成功");
                        backToHome();
                    }
                } else if (response.getStatus() < 0) {
                    // Appending an empty string turns a null message into the text null rather
                    // than handing null to showToast.
                    UMApp.getInstance().showToast(response.getMsg() + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override protected void onError() {

    }

    @Override public void loadData() {

    }

    /**
     * Validates the trimmed input before sending it with the stored user id. For example, two
     * spaces followed by abc12 trims to abc12, which has five characters and stops at the
     * too-short toast; abc123 passes and is sent.
     */
    public void ensureHandler() {
        String passwordString = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(passwordString)) {
            UMApp.getInstance().showToast("密码不能为空");
        } else if (passwordString.length() < 6) {
            UMApp.getInstance().showToast("密码小于6位");
        } else {
            UserApi.getInstance(UMApp.getInstance())
                    .changePassword(AppState.getInstance(UMApp.getInstance()).getUserId(),
                            passwordString, new ChangePasswordHandler(this));
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is assigned before super.onCreateView runs, so any setup the base class does
        // there sees the inflated layout.
        rootView = inflater.inflate(R.layout.change_password_page, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // passwordInput stays null until initEvents has run, hence the check.
        if (passwordInput != null) {
            passwordInput.requestFocus();
            hideKeyboardDelayed(passwordInput);
        }
    }

    TextView strengthLabel;

    /**
     * One slot per character class, in the order special, upper case, lower case, digit. Each slot
     * holds 0 or 1, and their sum is the strength score.
     */
    int[] flags = new int[4];

}
