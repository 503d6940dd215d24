/*
 * Collects mailbox credentials for the mailbox type described by the "json" argument and registers
 * the account with the server. submitForm validates the input, completes the address with the
 * type's domain code, AES-encrypts the fields and calls doLogin. handleResponse then either opens
 * CardPollFragment for the new account or, on status 4, keeps the returned cookie and shows a
 * verification-code dialog whose image AuthCodeRunnable loads on a background thread.
 * VerifyCodeCallback stores the typed code and calls doLogin again with the same encrypted fields
 * and cookie, so those fields must stay as submitForm left them.
 */
package cn.torvarex.wealths.mail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.InputDialog;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.AesCrypto;
import cn.torvarex.util.EmailValidator;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class MailBindFragment extends BaseFragment {
	private LinearLayout formLayout;

	private EditText emailInput;
	private EditText passwordInput;
	private EditText extraInput;
	private Button submitButton;
	private ImageView loadingIcon;
	private ImageView hintIcon;
	private TextView codeHint;
	private AccountApi apiClient;

	private String email;
	private String password;
	private String extraText;

	private KPMailList mailInfo;

	/**
	 * Session cookie from a status 4 reply, sent with every doLogin. It is reset in initEvents and
	 * after a successful bind.
	 */
	private String cookie = "";
	private boolean loading2 = false;

	/**
	 * Package-visible so AuthCodeRunnable can put it into the auth-code image URL.
	 */
	String encryptedEmail;
	private String encryptedPassword;
	private String encryptedExtra;

    /**
     * Empty for a plain submit; VerifyCodeCallback fills it before resubmitting.
     */
    String verifyCode = "";

	/**
	 * Verification-code dialog, created once in showVerifyDialog and reused; its icon view
	 * receives the auth-code image.
	 */
	InputDialog loadingDialog;

	/**
	 * While on, it shows a spinning icon and disables submit until handleResponse or onLoginFailed
	 * turns loading off. One rotation lasts 500 ms and repeats 100 more times, about 50.5 seconds
	 * in all. Turning it off hides the icon, clears the animation and re-enables the button.
	 */
	private void setLoading(boolean loading) {
		loading2 = loading;
		Animation ani = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		if (loading) {
			this.loadingIcon.setVisibility(View.VISIBLE);
			this.submitButton.setEnabled(false);
			ani.setDuration(500);
			ani.setFillAfter(true);
			ani.setRepeatCount(100);
			if (ani != null) {
				this.loadingIcon.startAnimation(ani);
			}
		} else {
			this.loadingIcon.setVisibility(View.GONE);
			this.submitButton.setEnabled(true);
			if (ani != null) {
				this.loadingIcon.clearAnimation();
			}
		}
	}

	@Override
	protected void onError() {

	}

	@Override
	protected void onResponse(UMResponse response) {
		// Shows the server message, or a fixed failure toast when there is no response object.
		if (response != null) {
			UMApp.getInstance().showToast("" + response.getMsg());
		} else {
			UMApp.getInstance().showToast("添加失败");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		Bundle arguments = getArguments();
		if (arguments != null) {
			// mailInfo is built only when arguments exist. A missing or malformed "json" string
			// leaves it as freshly constructed, and the JSONException is only printed.
			mailInfo = new KPMailList();
			try {
				String info = arguments.getString("json");
				if (!TextUtils.isEmpty(info)) {
					mailInfo.parseJson(new JSONObject(info));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		titleBar = (UMTitleBar) rootView.findViewById(R.id.mailTitle);
		this.titleView = new TextView(getActivity());
		this.titleView.setText(mailInfo.alias);
		this.titleView.setTextSize(displayHelper.scaleTextSize(34));
		this.titleView.setTextColor(getResources().getColor(R.color.title_white));
		titleBar.setTitleView(this.titleView);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.title_back_wt);
		titleBar.setLeftBar(left);
		titleBar.setListener(new MailBindTitleListener(this));
	}

	@Override
	protected void initEvents() {
		// Clears any cookie left from an earlier view so a new form does not send a stale one.
		cookie = "";
		formLayout = (LinearLayout) rootView.findViewById(R.id.loginForm);
		emailInput = (EditText) rootView.findViewById(R.id.emailInput);
		passwordInput = (EditText) rootView.findViewById(R.id.passwordInput);
		extraInput = (EditText) rootView.findViewById(R.id.otherInput);
		submitButton = (Button) rootView.findViewById(R.id.submitButton);
		loadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
		hintIcon = (ImageView) rootView.findViewById(R.id.weixinIcon);
		TextView forgotTextView = (TextView) rootView.findViewById(R.id.forgotPassword);
		codeHint = (TextView) rootView.findViewById(R.id.codeHint);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		// Must run after the views above are found, since ensureHandler sets their visibility from
		// mailInfo.
		this.ensureHandler();
	}

	final void submitForm() {
        // A fresh submit never carries the previous verification code.
        verifyCode = "";
		email = this.emailInput.getText().toString();
		password = this.passwordInput.getText().toString();
		extraText = this.extraInput.getText().toString();
		if(email.equals("")){
			UMApp.getInstance().showToast("邮箱不能为空");
		}else if (password.equals("")) {
			UMApp.getInstance().showToast("密码不能为空");
		}else{
			email = (!TextUtils.isEmpty(mailInfo.code) && !"other".equals(mailInfo.code)) ? email + "@" + mailInfo.code : email;
			if (!EmailValidator.isValid(email)) {
				UMApp.getInstance().showToast("邮箱格式不正确");
			}else {
				setLoading(true);
				this.encryptedEmail = AesCrypto.encrypt(email);
				this.encryptedPassword = AesCrypto.encrypt(password);
				// An empty extra field is sent as an empty string rather than encrypted.
				this.encryptedExtra = "";
				if (!extraText.equals("")) {
					this.encryptedExtra = AesCrypto.encrypt(extraText);
				}
				doLogin();
			}
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void refreshUI() {
	}

    /**
     * Builds the dialog on the first call only. Each call requests a fresh auth-code image, sizes
     * the window to 500 by 450 scaled units, and binds a VerifyCodeCallback holding this cookie.
     */
    public void showVerifyDialog(String cooike) {
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new InputDialog(getActivity(), R.style.inputDialog);
            loadingDialog.getInputView().setHint("验证码");
        }

        requestAuthCode(cooike);

        // 调整dialog大小
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = displayHelper.scaleSize(500);
        params.height = displayHelper.scaleSize(450);
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setOnCancelListener(new MailBindCancelListener(this));
        loadingDialog.setListener(new VerifyCodeCallback(this, cooike));
        loadingDialog.show();
    }

    /**
     * The image load runs on a new thread and writes into loadingDialog's icon view, so it is
     * skipped until the dialog exists.
     */
    final void requestAuthCode(String cookie) {
        if (loadingDialog != null) {
            new Thread(new AuthCodeRunnable(this, cookie)).start();
        }
    }

    /**
     * Loading ends before parsing, whatever the outcome. Status 0 opens CardPollFragment with the
     * account's identify value as "accountid", and status 4 asks for a verification code. A
     * negative status shows the server message, while other statuses and bad JSON only end
     * loading.
     */
    protected void handleResponse(String data) {
        setLoading(false);
        try {
            JSONObject json = new JSONObject(data);
            UMResponse response = new UMResponse();
            response.parseJson(json);
            if (response.getStatus() == 0) {
                KPCreaditAccount account = new KPCreaditAccount();
				account.parseJson(json.optJSONObject("data"));
				if (account != null) {
					cookie = "";
					Intent intent = new Intent(UMApp.getInstance(), CardPollFragment.class);
					intent.putExtra("accountid", account.identify);
					BaseFragment home = ((HomeActivity) getActivity()).getCurrentFragment();
					if (home != null) {
						FragmentNavigator.startFragment(home, intent, 4, "creditlogin");
					}
				}
            } else if (response.getStatus() == 4) {
                String newCookie = response.getCooike();
                if (!TextUtils.isEmpty(newCookie)) {
                    // An empty cookie in the reply keeps the previous one rather than clearing it.
                    cookie = newCookie;
                }

                showVerifyDialog(cookie);
            } else if (response.getStatus() < 0) {
                UMApp.getInstance().showToast("" + response.getMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the form so the user can submit again.
     */
    protected void onLoginFailed() {
        setLoading(false);
        UMApp.getInstance().showToast("登录失败");
    }

	@Override
	public void loadData() {

	}

	protected void ensureHandler() {
		// Type 1 shows the credential form and hint icon; every other type hides both.
		switch (mailInfo.type) {
		case 1:
			this.formLayout.setVisibility(View.VISIBLE);
			this.hintIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.formLayout.setVisibility(View.GONE);
			this.hintIcon.setVisibility(View.GONE);
			break;
		default:
			this.formLayout.setVisibility(View.GONE);
			this.hintIcon.setVisibility(View.GONE);
		}
		// Uses the same condition as submitForm, so the "@code" label matches the domain that is
		// actually appended.
		if (!TextUtils.isEmpty(mailInfo.code) && !"other".equals(mailInfo.code)) {
			codeHint.setText("@" + mailInfo.code);
			codeHint.setVisibility(View.VISIBLE);
		} else {
			codeHint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike CardPollFragment, the layout is inflated anew on every call.
		rootView = inflater.inflate(R.layout.mail_bind_layout, container, false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// emailInput is null until initEvents has run.
		if(emailInput != null){
			emailInput.requestFocus();
			hideKeyboardDelayed(emailInput);
		}
	}

	/**
	 * Builds the API client lazily and sends the encrypted fields with the current verifyCode and
	 * cookie; LoginResponseCallback receives the reply.
	 */
	public void doLogin() {
		if (apiClient == null) {
			apiClient = AccountApi.getInstance(getActivity());
		}
		final String userId = AppState.getInstance(getActivity()).getUserId();
		apiClient.registerEmailAccount(userId, this.encryptedEmail, this.encryptedPassword, this.encryptedExtra, verifyCode, cookie, new LoginResponseCallback(this));
	}
}
