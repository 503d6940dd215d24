/*
 * Runs the email-and-password form that links a credit-card mail account to the current user.
 * Tapping the title bar's right button runs onPostWealth, which validates both fields, AES-encodes
 * them into fields and calls postWealth to send them with the user id. A response with status 0
 * opens CreaditCardVerifyFragment with the returned account id, and a negative status toasts the
 * server message. Typing "@" in the email field swaps the system keyboard for a custom popup
 * keyboard whose keys complete the address.
 */
package cn.torvarex.wealths.creadit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditAccount;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.AESUtils;
import cn.torvarex.utils.RegexUtils;
import cn.torvarex.wealths.WealthInterface;
import cn.torvarex.widget.CustomKeyboradWidget;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮箱页面
 * 
 */
public class CreaditCardLoginFragment extends BaseFragment implements
		WealthInterface {
	private EditText nameEdit;
	private EditText pwdEdit;
	private PopupWindow pop;
	private CustomKeyboradWidget customKeyboradWidget;
	/**
	 * Trimmed email text captured at the moment its last character became "@". Custom keyboard
	 * keys are appended to this snapshot, not to the field's current text.
	 */
	private String inputRecord;
	private WealthApiWrapper api;// 信用卡api
	/**
	 * Set by onPostWealth right before it calls postWealth, which sends encriptEmail and
	 * encriptPwd. They stay null until the first valid submit.
	 */
	private String encriptEmail;// 加密后的邮箱地址
	private String encriptPwd;// 加密后的密码

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view re-creation, so super.onCreateView runs only on
		// the first inflate and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_creaditcard_email_login,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// nameEdit is null until setupViews has run, so focus and the delayed keyboard are
		// requested only once the views exist.
		if (nameEdit != null) {
			nameEdit.requestFocus();
			showKeyboardDelay(nameEdit);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	public void onDestroyView() {
		// The popup is shown against rootView. Nulling it here makes the next showCustomKeyborad
		// build a new PopupWindow instead of reusing the dismissed one.
		if (pop != null) {
			pop.dismiss();
			pop = null;
		}
		super.onDestroyView();
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView
				.findViewById(R.id.frag_creaditcard_emaillogin_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_creaditcard_login));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(titleView);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);

		RelativeLayout rl = new RelativeLayout(getActivity());
		TextView right = new TextView(getActivity());
		right.setText("确定");
		right.setTextColor(Color.WHITE);
		right.setTextSize(resolution.px2sp2px(30));
		// The plain ViewGroup params (WRAP_CONTENT in both directions) are converted by
		// RelativeLayout into RelativeLayout.LayoutParams when the view is added, so the cast
		// below holds and the margin and rule edits apply to the added view.
		rl.addView(right, new ViewGroup.LayoutParams(-2, -2));
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) right
				.getLayoutParams();
		rlParams.rightMargin = resolution.px2dp2pxWidth(10);
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nav.setRightBar(rl);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {
			}

			@Override
			public void onRightClick() {
				onPostWealth();
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}

	/**
	 * 提交数据
	 */
	protected void onPostWealth() {
		String email = nameEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();
		// Checks run in order: empty email, empty password, then email format. Only the first
		// failure is toasted and nothing is sent.
		if (email.equals("")) {
			Toast.makeText(getActivity(), "邮箱不能为空", Toast.LENGTH_SHORT).show();
		} else if (pwd.equals("")) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!RegexUtils.checkEmail(email)) {
			Toast.makeText(getActivity(), "邮箱格式不正确", Toast.LENGTH_SHORT).show();
		} else {
			// Both values are stored in fields before postWealth runs, because postWealth takes no
			// arguments and reads them from there. The loading dialog is closed in the response
			// callbacks.
			encriptEmail = AESUtils.encode(email);
			encriptPwd = AESUtils.encode(pwd);
			((HomeActivity) getActivity()).showLoadDialog(null);
			postWealth();
		}
	}

	@Override
	protected void setupViews() {
		super.handleKeyboardNoAdjustLayout();
		ImageView view = (ImageView) rootView
				.findViewById(R.id.frag_addcreaditcard_delete);
		nameEdit = (EditText) rootView
				.findViewById(R.id.frag_addcreaditcard_name_edit);
		pwdEdit = (EditText) rootView
				.findViewById(R.id.frag_addcreaditcard_pwd_edit);

		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Fires whenever the text ends in "@". This includes the user deleting back to an
				// "@", which re-records the text and reopens the custom keyboard. For "abc@" the
				// snapshot is "abc@".
				if (s.length() > 0
						&& "@".equals(s.charAt(s.length() - 1) + "")) {
					// 记录当前输入，供自定义键盘追加邮箱后缀
					inputRecord = nameEdit.getText().toString().trim();
					hideSystemKeyBoard(getActivity(), nameEdit);
					showCustomKeyborad();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	public void showCustomKeyborad() {
		// The widget and the popup are created once and reused, but the key listener is replaced
		// on every call.
		if (customKeyboradWidget == null)
			customKeyboradWidget = new CustomKeyboradWidget(getActivity());
		customKeyboradWidget
				.setOnKeyClickListener(new CustomKeyboradWidget.KeyClickListener() {

					@Override
					public void onKeyClick(String keyValue) {
						// "ok" closes the popup and brings back the system keyboard; every other
						// key value replaces the field text.
						if ("ok".equals(keyValue)) {
							if (pop != null)
								pop.dismiss();
							showSystemKeyBoard(getActivity(), nameEdit);
						} else {
							// The text is rebuilt from the snapshot, so with snapshot "abc@",
							// pressing key K and then key L leaves "abc@L", not "abc@KL".
							nameEdit.setText(inputRecord + keyValue);
						}
					}
				});
		if (pop == null)
			pop = new PopupWindow(customKeyboradWidget,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not focusable, so typing stays in nameEdit. The background drawable lets the
		// outside-touch setting dismiss the popup when the user taps outside it.
		pop.setFocusable(false);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(rootView,
				Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
	}

	public void test() {
		Intent intent = new Intent(getActivity(),
				CreaditCardVerifyFragment.class);
		HomeActivity act = (HomeActivity) getActivity();
		intent.putExtra("user", nameEdit.getText().toString().trim());
		BaseFragment bg = act.getCurrentFragment();
		if (bg != null)
			FragmentUtils.startFragment(bg, intent, 4);
	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onNullData() {

	}

	@Override
	protected void onError(UMResponse resp) {

	}

	@Override
	public void onFragmentUpdate() {

	}

	@Override
	public String generateJSON() {
		return null;
	}

	@Override
	public void postWealth() {
		// The API wrapper is fetched lazily on the first submit and kept for later ones.
		if (api == null)
			api = WealthApiWrapper.getInstance(getActivity());
		String uid = AppContext.getContext(getActivity()).getUserId();
		api.postRegisterCreaditMailAccount(uid, encriptEmail, encriptPwd,
				new AsyncHttpResponseHandler() {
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
						// The response may arrive after the fragment has left its activity. In
						// that case no dialog or UI work is done.
						if (getActivity() == null)
							return;
						((HomeActivity) getActivity()).dismissLoadDialog(0,
								null);
						onPostSuccess(content);
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() == null)
							return;
						((HomeActivity) getActivity()).dismissLoadDialog(0,
								null);
						onPostFailure();
						super.onFailure(error);
					}
				});
	}

	protected void onPostFailure() {
		Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
	}

	protected void onPostSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Status 0 means the account was created. A negative status shows the server message,
			// and a positive status gives no feedback.
			if (resp.getStatus() == 0) {
				KPCreaditAccount account = new KPCreaditAccount();
				// The account is parsed from the "data" object, and its identify value is passed
				// to the verify screen as "accountid".
				JSONObject jdata = json.optJSONObject("data");
				account.parseJson(jdata);
				if (account != null) {
					Intent intent = new Intent(getActivity(),
							CreaditCardVerifyFragment.class);
					intent.putExtra("accountid", account.identify);
					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg = act.getCurrentFragment();
					if (bg != null)
						FragmentUtils.startFragment(bg, intent, 4);
				}
			} else if (resp.getStatus() < 0) {
				Toast.makeText(getActivity(), resp.getMsg() + "",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A malformed body is only logged. The loading dialog has already been dismissed in
			// onSuccess, so the user sees no further change.
			e.printStackTrace();
		}
	}
}
