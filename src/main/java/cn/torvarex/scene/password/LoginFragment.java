/*
 * Phone-number login screen. It builds the title bar and the agreement text, wires this package's
 * listeners to its package-visible fields, and owns one LoginController. A tap on the login button
 * starts an account check. An error reply reaches onResponse, while the Boolean result is read by
 * refreshUI, which opens either password entry or SetPasswordFragment; both screens receive the
 * typed number. The agreement spans, the WeChat button and the title bar hand off to openWebPage,
 * ensureHandler and backToHome.
 */
package cn.torvarex.scene.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;

public class LoginFragment extends BaseFragment
{

    private TextView agreementText;
    private SpannableString agreementSpan;
    /**
     * Package-visible so the listener classes can toggle it; LoginClickListener disables it before
     * a request, and onResponse or refreshUI enable it again.
     */
    Button loginButton;
    CheckBox agreeCheckBox;
    EditText phoneInput;
    /**
     * Created only once in initEvents and reused if the views are wired again.
     */
    LoginController controller;

    public LoginFragment()
    {
    }

    protected void initViews()
    {
        super.setKeyboardAdjust();
        // The title bar gets a newly built text title and a background-only TextView as its left
        // item; its events go to TitleBarCallback.
        titleBar = (UMTitleBar)rootView.findViewById(0x7f0c014b);
        titleBar.setTitleBarColor(0);
        titleView = new TextView(getActivity());
        titleView.setText("\u767B  \u5F55");
        titleView.setTextColor(getResources().getColor(0x7f090015));
        titleView.setTextSize(displayHelper.scaleTextSize(32F));
        titleBar.setTitleView(titleView);
        TextView textview = new TextView(getActivity());
        textview.setBackgroundResource(0x7f0201b8);
        titleBar.setLeftBar(textview);
        titleBar.setListener(new TitleBarCallback(this));
    }

    protected void onHandleMessage(Message message)
    {
    }

    protected void onError()
    {
    }

    /**
     * Enables the login button again after LoginClickListener disabled it, so the user can make
     * another attempt.
     */
    protected void onResponse(UMResponse umresponse)
    {
        UMApp.getInstance().showToast((new StringBuilder()).append("").append(umresponse.getMsg()).toString());
        loginButton.setEnabled(true);
    }

    protected void initEvents()
    {
        phoneInput = (EditText)rootView.findViewById(0x7f0c014e);
        agreeCheckBox = (CheckBox)rootView.findViewById(0x7f0c0150);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        phoneInput = (EditText)rootView.findViewById(0x7f0c014e);
        agreeCheckBox = (CheckBox)rootView.findViewById(0x7f0c0150);
        loginButton = (Button)rootView.findViewById(0x7f0c014f);
        rootView.findViewById(0x7f0c0152).setOnClickListener(new WeChatLoginClickListener(this));
        agreementText = (TextView)rootView.findViewById(0x7f0c0151);
        agreementSpan = new SpannableString("\u5DF2\u9605\u8BFB\u5E76\u540C\u610F\u300A\u94B1\u5305\u52A9\u624B\u7528\u6237\u534F\u8BAE\u300B\u53CA\u300A\u9690\u79C1\u58F0\u660E\u300B");
        // Span ends are exclusive: characters 7 to 14 get the underline and the AgreementSpan
        // link. Characters from 18 up to, but not including, the last one get the PrivacySpan
        // link.
        agreementSpan.setSpan(new UnderlineSpan(), 7, 15, 33);
        agreementSpan.setSpan(new AgreementSpan(this), 7, 15, 33);
        agreementSpan.setSpan(new UnderlineSpan(), 18, -1 + agreementSpan.length(), 33);
        agreementSpan.setSpan(new PrivacySpan(this), 18, -1 + agreementSpan.length(), 33);
        // Both colour spans cover the whole text, from 0 to its length.
        agreementSpan.setSpan(new BackgroundColorSpan(getResources().getColor(0x7f090007)), 0, agreementSpan.length(), 33);
        agreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(0x7f090014)), 0, agreementSpan.length(), 33);
        agreementText.setText(agreementSpan);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan
        // objects.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        loginButton.setOnClickListener(new LoginClickListener(this));
        // Keeps one controller across repeated initEvents calls; setPresenter registers it with
        // the base fragment.
        if (controller == null)
        {
            controller = new LoginController(getActivity());
            setPresenter(controller);
        }
        // All of PhoneInputWatcher's callbacks are empty, so typing triggers nothing through it.
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    protected void refreshUI()
    {
        if (controller != null)
        {
            // The button that was disabled for the request is enabled again before navigating
            // away.
            loginButton.setEnabled(true);
            // The account check result decides between password login and registration
            Object obj = controller.getDataList().get(0);
            // Requires a non-empty data list with a Boolean at index 0. LoginController.sendResult
            // puts it there after clearing the list for a Boolean result.
            if (obj != null)
            {
                if (((Boolean)obj).booleanValue())
                {
                    startPasswordLogin();
                } else
                {
                    startRegisterActivity();
                }
            }
        }
    }

    public void openWebPage(String s)
    {
        // The page address goes in the "url" extra after UrlBuilder.buildUrl processes it.
        // Navigation starts from the HomeActivity's current fragment and is skipped when there is
        // none.
        Intent intent = new Intent(getActivity(), WebViewFragment.class);
        intent.putExtra("url", UrlBuilder.buildUrl(UMApp.getInstance(), s));
        BaseFragment basefragment = ((HomeActivity)getActivity()).getCurrentFragment();
        if (basefragment != null && intent != null)
        {
            FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }

    public void loadData()
    {
    }

    /**
     * Starts WeChat authorization with the user-info scope. Returns false when WeChat did not take
     * the request.
     */
    public boolean ensureHandler()
    {
        boolean flag = true;
        IWXAPI iwxapi = UMApp.getInstance().getWxApi();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sampleapp";
        flag = iwxapi.sendReq(req);
        return flag;
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // rootView is assigned before the superclass call, so it is already set during that call.
        rootView = layoutinflater.inflate(0x7f030032, viewgroup, false);
        super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    /**
     * The host activity must be a HomeActivity; this cast, like the ones in the navigation
     * methods, throws otherwise.
     */
    public void onResume()
    {
        super.onResume();
        ((HomeActivity)getActivity()).updateTitleBar(0, "");
    }

    /**
     * Opens SetPasswordFragment with the typed number under "mobile" and mode 2; this is the path
     * taken when the account check returns false.
     */
    protected void startRegisterActivity()
    {
        Intent intent = new Intent(getActivity(), SetPasswordFragment.class);
        intent.putExtra("mobile", phoneInput.getText().toString());
        intent.putExtra("mode", 2);
        BaseFragment basefragment = ((HomeActivity)getActivity()).getCurrentFragment();
        if (basefragment != null)
        {
            FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }

    /**
     * Same navigation as startRegisterActivity, but to InputPasswordFragment and without a mode
     * extra; this is the path taken when the account check returns true.
     */
    protected void startPasswordLogin()
    {
        Intent intent = new Intent(getActivity(), InputPasswordFragment.class);
        intent.putExtra("mobile", phoneInput.getText().toString());
        BaseFragment basefragment = ((HomeActivity)getActivity()).getCurrentFragment();
        if (basefragment != null)
        {
            FragmentNavigator.startFragment(basefragment, intent, 4);
        }
    }
}
