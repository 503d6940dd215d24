/*
 * Links a user's mailbox so credit-card data can be fetched from it. Mail provider settings are
 * read from the "json" argument into mailData, which decides whether the extra-password row and a
 * fixed domain suffix are shown. On submit, the input is checked, the suffix is appended, and the
 * fields are AES-encoded into the encript* fields; postWealth then sends them with verCode and
 * cookie. A server status of 0 opens CreaditCardVerifyFragment with the returned account id, and a
 * status of 4 stores the returned cookie and opens a captcha dialog whose confirm button posts
 * again. A negative status shows the server message. setPostFlag shows a spinning image and
 * disables submit while a post is outstanding.
 */
package cn.torvarex.wealths.creadit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.Toast;

import cn.torvarex.api.ApiConstants;
import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.AuthCodeDialog;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.AESUtils;
import cn.torvarex.utils.AuthCodeHttpUtils;
import cn.torvarex.utils.RegexUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用卡邮箱登录
 */
public class CreaditCardNewLoginFragment extends BaseFragment {

	/**
	 * Row for the extra password; RefreshUI shows it only when mailData.type is TYPE_QQ.
	 */
	private LinearLayout codeLinear;

	private ImageView lodingImageView;
	private ImageView codelineImageView;
	private EditText userNameEdit;
	private EditText userPwdEdit;
	private EditText otherPwdEdit;
	private Button submitBtn;

	private TextView suffixTextView;

	/**
	 * Compared with mailData.type in RefreshUI; any value outside these three hides the
	 * extra-password row, as TYPE_NORML does.
	 */
	public static final int TYPE_NORML = 0;
	public static final int TYPE_QQ = 1;
	public static final int TYPE_GMAIL = 2;
	private KPMailList mailData;

	// 用户数据
	private String email;
	private String pwd; // 登录密码
	private String otherPwd; // 其他密码
	// 发送数据
	private String encriptEmail;
	private String encriptPwd;
	private String encriptOtherPwd;
	// 获取验证码
	private String cookie = "";
	// 请求接口对象
	private WealthApiWrapper api;

	private AuthCodeDialog authCodeDialog;

	private boolean postFlag = false;
	/**
	 * Empty on the first submit; set from the dialog on confirm and kept for later posts.
	 */
	private String verCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once per fragment instance and reused, and the base onCreateView
		// runs only on that first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_creadit_new_login,
					container, false);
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

		// Null until setupViews has found the views.
		if (userNameEdit != null) {
			userNameEdit.requestFocus();
			showKeyboardDelay(userNameEdit);
		}
	}

	@Override
	protected void setupNavigation() {
		super.handleKeyboardNoAdjustLayout();

		Bundle args = getArguments();
		// mailData is created only when arguments exist; empty JSON or a JSONException leaves it
		// with the KPMailList defaults.
		if (args != null) {
			mailData = new KPMailList();
			try {
				String json = args.getString("json");
				if (!TextUtils.isEmpty(json)) {
					mailData.parseJson(new JSONObject(json));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		nav = (UMTitleBar) rootView.findViewById(R.id.frag_creadit_new_login_nav);
		titleView = new TextView(getActivity());
		titleView.setText(mailData.alias);
		titleView.setTextSize(resolution.px2sp2px(32F));
		titleView.setTextColor(Color.WHITE);
		nav.setTitleView(titleView);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {
			@Override
			public void onTitleClick() {
			}

			@Override
			public void onRightClick() {
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}

	@Override
	protected void setupViews() {

		codeLinear = (LinearLayout) rootView.findViewById(R.id.frag_creadit_new_login_code_linear);
		userNameEdit = (EditText) rootView.findViewById(R.id.frag_creadit_new_login_name_edit);
		userPwdEdit = (EditText) rootView.findViewById(R.id.frag_creadit_new_login_pwd_edit);
		otherPwdEdit = (EditText) rootView.findViewById(R.id.frag_creadit_new_login_code_edit);
		submitBtn = (Button) rootView.findViewById(R.id.frag_creadit_new_login_submit_btn);
		lodingImageView = (ImageView) rootView.findViewById(R.id.frag_creadit_new_login_loding_iv);
		codelineImageView = (ImageView) rootView.findViewById(R.id.frag_creadit_new_login_code_bottom_line);

		TextView view = (TextView) rootView.findViewById(R.id.frag_creadit_new_login_tips);

		suffixTextView = (TextView) rootView.findViewById(R.id.frag_creadit_new_login_name_edit_suffix);

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitInfo();
			}
		});

		// This runs last because it needs both mailData from setupNavigation and the views found
		// above.
		RefreshUI();
	}

	private void submitInfo() {
		email = userNameEdit.getText().toString();
		pwd = userPwdEdit.getText().toString();
		otherPwd = otherPwdEdit.getText().toString();

		// The checks run in order (empty email, then empty password, then format), so each attempt
		// shows at most one toast.
		if (email.equals("")) {
			Toast.makeText(getActivity(), "邮箱不能为空", Toast.LENGTH_SHORT).show();
		} else if (pwd.equals("")) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
		} else {

			if (!TextUtils.isEmpty(mailData.code)
					&& !"other".equals(mailData.code)) {
				email = email + "@" + mailData.code;
			}
			if (!RegexUtils.checkEmail(email)) {
				Toast.makeText(getActivity(), "邮箱格式不正确", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The flag is set before posting, so the button is disabled until onPostSuccess or
				// onPostFailure clears it.
				setPostFlag(true);
				encriptEmail = AESUtils.encode(email);
				encriptPwd = AESUtils.encode(pwd);
				// Reset on every submit so an earlier extra password is not resent when the field
				// is now empty.
				encriptOtherPwd = "";
				if (!otherPwd.equals("")) {
					encriptOtherPwd = AESUtils.encode(otherPwd);
				}
				postWealth();

			}
		}
	}

	protected void RefreshUI() {
		switch (mailData.type) {
		case TYPE_NORML: {

			codeLinear.setVisibility(View.GONE);
			codelineImageView.setVisibility(View.GONE);
		}
			break;
		case TYPE_GMAIL: {
			codeLinear.setVisibility(View.GONE);
			codelineImageView.setVisibility(View.GONE);
		}
			break;
		case TYPE_QQ: {

			codeLinear.setVisibility(View.VISIBLE);
			codelineImageView.setVisibility(View.VISIBLE);
		}
			break;
		default:
			codeLinear.setVisibility(View.GONE);
			codelineImageView.setVisibility(View.GONE);
			break;
		}

		// Uses the same test as submitInfo, so the suffix on screen matches the one appended to
		// the address.
		if (!TextUtils.isEmpty(mailData.code)
				&& !"other".equals(mailData.code)) {
			suffixTextView.setText("@" + mailData.code);
			suffixTextView.setVisibility(View.VISIBLE);
		} else {
			suffixTextView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onNullData() {
	}

	@Override
	protected void onError(UMResponse resp) {
		if (resp != null) {
			Toast.makeText(getActivity(), resp.getMsg() + "", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFragmentUpdate() {
	}

	/** ------------------------显示的验证码------------------------- */
	private void setupAuthCode() {
		// Loads the captcha image on a background thread, using the current cookie and the
		// AES-encoded, URL-encoded email. Nothing happens before the dialog exists.
		if (authCodeDialog != null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					AuthCodeHttpUtils.loadCreaditAuthCode(ApiConstants.BaseApiUrl + "creadit/authCode?email=" + URLEncoder.encode(encriptEmail), cookie,
							authCodeDialog.getCodeImageView());
				}
			}).start();

		}
	}

	public void showAuthDialog() {
		// The dialog is created once and reused; each call reloads the image and registers the
		// listeners again.
		if (authCodeDialog == null && getActivity() != null) {
			authCodeDialog = new AuthCodeDialog(getActivity(), R.style.MyDialog);
		}
		setupAuthCode();
		// 设置属性
		WindowManager.LayoutParams params = authCodeDialog.getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// Both width and height are scaled with px2dp2pxWidth.
		params.width = resolution.px2dp2pxWidth(500F);
		params.height = resolution.px2dp2pxWidth(450F);
		authCodeDialog.getWindow().setAttributes(params);
		authCodeDialog.setCanceledOnTouchOutside(true);
		authCodeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		authCodeDialog.setAuthDialogAreaListener(new AuthCodeDialog.AuthDialogListener() {

			@Override
			public void onAreaClick(int Area) {
				// Area 1 submits the typed code and area 2 reloads the captcha image; other values
				// are ignored.
				switch (Area) {
				case 1:

					// Kept in the field because postWealth reads verCode from there, not from the
					// dialog.
					verCode = authCodeDialog.getCodeEditText().getText().toString();

					if (TextUtils.isEmpty(verCode)) {
						Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
					} else {
						postWealth();
					}

					break;
				case 2:
					setupAuthCode();
					break;
				default:
					break;
				}

			}
		});

		authCodeDialog.show();
	}

	/**
	 * Sends the stored encoded fields, verCode and cookie for the current user; the response goes
	 * to onPostSuccess or onPostFailure.
	 */
	public void postWealth() {
		if (api == null)
			api = WealthApiWrapper.getInstance(getActivity());

		String uid = AppContext.getContext(getActivity()).getUserId();

		api.postRegisterCreaditMailAccount(uid, encriptEmail, encriptPwd, encriptOtherPwd, verCode, cookie, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(String content) {
				onPostSuccess(content);
			}

			@Override
			public void onFailure(Throwable error) {
				onPostFailure();
				super.onFailure(error);
			}
		});
	}

	protected void onPostFailure() {
		setPostFlag(false);
		Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
	}

	protected void onPostSuccess(String content) {
		// Cleared first, so the button is enabled again whatever the status is or if parsing
		// fails.
		setPostFlag(false);

		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			if (resp.getStatus() == 0) {
				KPCreaditAccount account = new KPCreaditAccount();
				JSONObject jdata = json.optJSONObject("data");
				account.parseJson(jdata);

				if (account != null) {
					// The "accountid" extra is the key CreaditCardVerifyFragment reads from its
					// arguments; the start goes through HomeActivity's current fragment with
					// request code 4.
					Intent intent = new Intent(getActivity(),
							CreaditCardVerifyFragment.class);
					intent.putExtra("accountid", account.identify);

					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg = act.getCurrentFragment();
					if (bg != null) {
						FragmentUtils.startFragment(bg, intent, 4);
					}
				}

			} else if (resp.getStatus() == 4) {

				// A status-4 reply without a cookie shows a toast and no dialog.
				String cooike = resp.getCooike();
				if (TextUtils.isEmpty(cooike)) {
					Toast.makeText(getActivity(), "获取cookie失败",
							Toast.LENGTH_SHORT).show();
				} else {
					this.cookie = cooike;
					// 需要显示验证码，弹出对话框
					showAuthDialog();
				}

			} else if (resp.getStatus() < 0) {
				// Positive statuses other than 0 and 4 show nothing.
				Toast.makeText(getActivity(), resp.getMsg() + "",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setPostFlag(boolean isPosting) {
		postFlag = isPosting;
		// A new animation is built on each call. While posting, it turns 360° every 500 ms and
		// repeats 100 more times, for about 50.5 s at most (101 × 500 ms); clearAnimation stops it
		// early.
		Animation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		if (isPosting) {
			lodingImageView.setVisibility(View.VISIBLE);
			submitBtn.setEnabled(false);

			// 旋转动画
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setRepeatCount(100);
			if (rotateAnimation != null) {
				lodingImageView.startAnimation(rotateAnimation);
			}
		} else {
			lodingImageView.setVisibility(View.GONE);
			submitBtn.setEnabled(true);
			if (rotateAnimation != null) {
				lodingImageView.clearAnimation();
			}
		}
	}

	private boolean isPosting() {
		return postFlag;
	}
}
