/*
 * Collects a bank's login fields and sends a bind request for them. The arguments give the bank
 * id, name, tip text and an item JSON array. refreshUI turns that array into hints and input types
 * for the three rows, and also sets hasAuthCode, which decides whether submitForm demands a code.
 * A submit tap runs submitForm, which validates the fields and calls postWealth. setPostFlag shows
 * the spinner and disables the button during the request, and each time it clears it loads a new
 * captcha. The reply is parsed into a UMResponse, and only status 0 inside HomeActivity closes the
 * form.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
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
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.ImageResourceLookup;
import cn.torvarex.wealths.bankcard.BankCardListFragment;
import cn.torvarex.widget.UMTitleBar;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a bank account so its balance is read automatically: user name, password and, when the
 * bank asks for one, the captcha, whose image comes with the cookie the bind request sends back.
 */
public class CardFormFragment extends BaseFragment {

	/**
	 * For refreshUI to apply an entry to a row, both the entry's index in itemArray and its "type"
	 * value must equal one of these.
	 */
	public static final int ITEM_USERNAME = 0;
	public static final int ITEM_USERPWD = 1;
	public static final int ITEM_CODE = 2;

	LinearLayout helpLayout;

	private EditText userNameEdit;
	private EditText userPwdEdit;
	private EditText codeEdit;

	ImageView captchaImage;
	private ImageView bankLogoImageView;
	private Button submitBtn;
	private ImageView lodingImageView;

	private AccountApi api;

	/**
	 * Only refreshUI reads it, taking "type", "keyboard" (0 numeric, 1 text) and "hint" from each
	 * entry.
	 */
	private JSONArray itemArray;

	private LinearLayout codeLinear;

	String bankId;
	private String bankName;
	private String assist; //银行卡帮助提示信息

	/**
	 * Set only through setPostFlag; while it is true the submit button is disabled and the spinner
	 * runs.
	 */
	private boolean postFlag = false;

	/**
	 * submitForm takes a snapshot of the form into these fields, and postWealth sends the snapshot
	 * rather than the live EditText text.
	 */
	private String userName;
	private String userPwd;
	private String code;

	/**
	 * Starts false and is set only when refreshUI finds a code entry at index 2. Once set,
	 * submitForm rejects an empty code.
	 */
	private boolean hasAuthCode;

	/** The cookie that came with the captcha image; the bind request sends it back. */
	String captchaId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls. The base setup runs only on the first inflation,
		// so the listeners and watchers are not added twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addbankcardccount, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	/**
	 * Views exist only after initEvents, hence the null check before focusing and raising the
	 * keyboard.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (userNameEdit != null) {
			userNameEdit.requestFocus();
			hideKeyboardDelayed(userNameEdit);
		}
	}

	@Override
	protected void initViews() {
		// A missing or malformed "itemjson" leaves itemArray null. refreshUI then configures no
		// rows.
		Bundle b = getArguments();
		if (b != null) {
			// A key missing from the bundle leaves its field null. A null bankName then gives an
			// empty title and no logo lookup match.
			bankId = b.getString("bankid");
			bankName = b.getString("name");
			assist = b.getString("assist");
			String json = b.getString("itemjson");
			try {
				itemArray = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		titleBar = (UMTitleBar) rootView.findViewById(R.id.frag_addbankcardaccount_nav);

		titleView = new TextView(getActivity());
		titleView.setText(bankName);
		titleView.setTextSize(displayHelper.scaleTextSize(32));
		titleView.setTextColor(Color.WHITE);
		titleBar.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.title_back_wt);
		titleBar.setLeftBar(left);

		titleBar.setListener(new EditTitleBarListener(this));
	}

	@Override
	protected void initEvents() {
		// The help row is hidden while the keyboard takes up the window.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
		// ADJUST_RESIZE makes the window shrink when the keyboard opens, which produces the layout
		// changes the listener above reacts to. It is set on the activity's window, so it applies
		// to that activity beyond this form.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		codeLinear = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccont_code_linear);

		userNameEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_name_edit);
		userPwdEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_pwd_edit);
		codeEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardaccount_code_edit);

		bankLogoImageView = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccont_logo_iv);
		captchaImage = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccount_code_iv);

		submitBtn = (Button) rootView.findViewById(R.id.frag_addbankcardaccount_submit_btn);
		lodingImageView = (ImageView) rootView.findViewById(R.id.frag_addbankcardaccount_loding_iv);

		TextView tipsTextView = (TextView) rootView.findViewById(R.id.frag_addbankcardaccount_tips);

		helpLayout = (LinearLayout) rootView.findViewById(R.id.frag_addbankcardaccount_safe);
		helpLayout.setOnClickListener(new EditRightBarClickListener(this));

		submitBtn.setOnClickListener(new EditDateClickListener(this));

		// When no assist text was passed, the tips view keeps the text from its layout.
		if (!TextUtils.isEmpty(assist)) {
			tipsTextView.setText(assist);
		}

		// 加载验证码
		captchaImage.setOnClickListener(new EditSaveClickListener(this));
		// The first captcha is requested as soon as the views exist, before refreshUI decides
		// whether the code row is shown at all.
		loadAuthCode();

		// 刷新UI
		refreshUI();
	}

	/**
	 * Spaces are stripped from the username so the grouped card number is sent as plain digits.
	 * The password must be at least 6 characters.
	 */
	void submitForm() {
		// Example: "6222 0212 3456" becomes "622202123456" before it is checked or sent.
		this.userName = this.userNameEdit.getText().toString().replace(" ", "");
		this.userPwd = this.userPwdEdit.getText().toString();
		this.code = this.codeEdit.getText().toString();
		// The checks run in order, so an empty field is reported before a short password. Example:
		// a 5-character password shows the password toast and nothing is posted.
		if (userName.equals("") || userPwd.equals("")) {
			UMApp.getInstance().showToast("信息不能为空");
		} else if (userPwd.length() < 6) {
			UMApp.getInstance().showToast("密码有误");
		} else if (hasAuthCode) {
			// The code is not trimmed, so a single space counts as an entered code.
			if (code.equals("")) {
				UMApp.getInstance().showToast("验证码有误");
			} else {
				// The flag is set before posting, so the button is already disabled while the
				// request is in flight.
				setPostFlag(true);
				postWealth();
			}
		} else {
			setPostFlag(true);
			postWealth();
		}
	}

	/** A tap on the captcha image shows the placeholder and loads a new one. */
	void refreshCaptcha() {
		// The placeholder marks the old image as stale while the new one loads.
		captchaImage.setImageResource(R.drawable.pull_down_fresh);
		loadAuthCode();
	}

	/**
	 * The image is fetched off the main thread. The cookie returned with it is stored in
	 * captchaId and later sent by postWealth, so a submit made before the load finishes sends the
	 * previous value.
	 */
	private void loadAuthCode() {
		// Each call starts its own thread, with no check for a load that is already running.
		new Thread(new AuthCodeRunnable(this)).start();
	}

	/**
	 * Each entry in itemArray configures a row only when its position equals its type: entry 0 is
	 * the username, 1 the password and 2 the code. An entry of the right type in another position
	 * is ignored.
	 */
	@Override
	protected void refreshUI() {
		// 设置logo
		String icon = ImageResourceLookup.lookupIconFile(getActivity(), bankName);
		// When no icon file matches the bank name, the logo view keeps its layout image.
		if (!TextUtils.isEmpty(icon)) {
			UMApp.getInstance().imageLoader.displayImage("assets://" + icon, bankLogoImageView);
		}

		if (itemArray != null) {

			for (int i = 0; i < itemArray.length(); i++) {
				// optJSONObject returns null for an entry that is not an object, and that entry is
				// skipped. optInt gives 0 when a key is missing, so an index-0 entry with no keys
				// becomes a numeric username row with an empty hint.
				JSONObject obj = itemArray.optJSONObject(i);
				if (obj != null) {
					int tp = obj.optInt("type");
					int keyboard = obj.optInt("keyboard");
					String hint = obj.optString("hint");

					if (tp == ITEM_USERNAME) {
						if (i == ITEM_USERNAME) {
							this.userNameEdit.setHint(hint);
							// Keyboard values other than 0 and 1 leave the field's layout input
							// type unchanged.
							if (keyboard == 0) {
								this.userNameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

								// Card grouping is added only for numeric usernames whose hint
								// mentions a card number but not a phone number. Phone numbers
								// keep their plain form.
								if (hint.contains("卡号") && !hint.contains("手机")) {
									// The watcher is added rather than replaced. refreshUI must
									// therefore run only once per view, or the field gets several
									// watchers.
									this.userNameEdit.addTextChangedListener(new CardNumberWatcher(this, this.userNameEdit));
								}

							} else if (keyboard == 1) {
								this.userNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					}

					if (tp == ITEM_USERPWD) {
						if (i == ITEM_USERPWD) {
							this.userPwdEdit.setHint(hint);
							if (keyboard == 0) {
								// Both password variations mask the typed characters. The number
								// class also brings up a digit keypad.
								this.userPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
							} else if (keyboard == 1) {
								this.userPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							}
						}
					}

					if (tp == ITEM_CODE) {
						if (i == ITEM_CODE) {
							// hasAuthCode is set only here. Without a third entry of type 2,
							// submitForm does not require a code.
							this.hasAuthCode = true; // 表明有验证码
							this.codeEdit.setHint(hint);
							if (keyboard == 0) {
								this.codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
							} else if (keyboard == 1) {
								this.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
							}
						}
					}
				}
			}
			// With exactly two entries the code row is hidden. hasAuthCode stays false unless a
			// third entry set it.
			if (itemArray.length() == 2) this.codeLinear.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onError() {

	}

	@Override
	public void loadData() {

	}

	@Override
	protected void onResponse(UMResponse resp) {
		// Concatenating with "" makes a null message show as the text null instead of failing.
		if (resp != null) {
			UMApp.getInstance().showToast(resp.getMsg() + "");
		} else {
			// A null response means the reply body could not be parsed as JSON.
			UMApp.getInstance().showToast("添加失败");
		}
	}

	public void postWealth() {
		// The API instance is fetched on the first submit and kept for later ones.
		if (this.api == null) this.api = AccountApi.getInstance(getActivity());
		String uid = AppState.getInstance(getActivity()).getUserId();
		// Sends the snapshot from submitForm plus captchaId from the last captcha load. The code
		// is sent as whatever the field holds, even when the code row is hidden.
		this.api.bindBankCard(uid, userName, userPwd, bankId, code, captchaId, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String content) {
				// The fragment clears the posting state before it reads the reply.
				onPostSuccess(content);
			}

			// onPostFailure re-enables submit and reloads the code. No message is shown on this
			// path.
			@Override
			public void onFailure(Throwable error) {
				onPostFailure();
				super.onFailure(error);
			}

		});
	}

	protected void onPostFailure() {
		this.setPostFlag(false);
	}

	/**
	 * The flag is cleared first, so the button is usable again whatever the response holds. Status
	 * 0 counts as success; a negative status shows the error; a positive status does nothing.
	 */
	protected void onPostSuccess(String content) {
		this.setPostFlag(false);
		try {
			// A body that is not JSON lands in the catch, which reports it through
			// onResponse(null) as an add failure.
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);

			// Example: status 0 inside HomeActivity refreshes the wealths and returns home. Status
			// -1 toasts the server message. Status 1 leaves the form open with no message.
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				// On success the home screen is marked for refresh and this form closes, but
				// only inside HomeActivity.
				if (act instanceof HomeActivity) {
					((HomeActivity) act).refreshWealths();
					backToHome();
				}
			} else if (resp.getStatus() < 0) {
				this.onResponse(resp);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			this.onResponse(null);
		}
	}

	/**
	 * The help row opens the list of supported banks. This assumes the host is HomeActivity; the
	 * cast fails in any other activity.
	 */
	void openCardList() {
		// The list opens from the activity's current fragment, not from this one, with the same 4
		// that the other screens here pass.
		BaseFragment cur = ((HomeActivity) getActivity()).getCurrentFragment();
		Intent intent = new Intent(getActivity(), BankCardListFragment.class);
		FragmentNavigator.startFragment(cur, intent, 4);
	}

	/**
	 * Shows a spinner and disables submit while posting. With 100 repeats of 500 ms, the spin
	 * lasts about 50 seconds at most.
	 */
	private void setPostFlag(boolean isPosting) {
		postFlag = isPosting;
		// A new animation object is built on every call, including calls that only clear the
		// spinner.
		Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		if (isPosting) {
			this.lodingImageView.setVisibility(View.VISIBLE);
			this.submitBtn.setEnabled(false);
			rotateAnimation.setDuration(500);
			// setFillAfter keeps the last rotation frame once the repeats run out.
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setRepeatCount(100);
			if (rotateAnimation != null) {
				this.lodingImageView.startAnimation(rotateAnimation);
			}
		} else {
			this.lodingImageView.setVisibility(View.GONE);
			this.submitBtn.setEnabled(true);
			if (rotateAnimation != null) {
				lodingImageView.clearAnimation();
			}

			// 重新刷新验证码
			refreshCaptcha();
		}
	}
}
