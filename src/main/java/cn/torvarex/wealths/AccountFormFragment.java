/*
 * Builds a housing-fund login form from the "itemjson" argument, one HouseFundEditItem per JSON
 * entry, and submits it through AccountApi.bindHouseFund. initViews sets up the title bar, and
 * initEvents reads the arguments and builds the rows and the submit button. onPostWealth collects
 * and checks the credentials into fields, postWealth encrypts and sends them, and onPostSuccess or
 * onPostFailure ends the loading state. The have flags and value fields are shared between
 * onPostWealth and postWealth, so postWealth must only run after onPostWealth has filled them.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.AesCrypto;
import cn.torvarex.widget.HouseFundEditItem;
import cn.torvarex.widget.PanelLifecycleCallback;
import cn.torvarex.widget.UMTitleBar;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs into a city's housing-fund site: one input row per entry of "itemjson", then binds the
 * account so its balance is read automatically.
 */
public class AccountFormFragment extends BaseFragment implements
		WealthInterface {

	/**
	 * Created on the first submit and reused afterwards.
	 */
	private AccountApi api;
	/**
	 * The item id from the arguments; it is given to every row and to bindHouseFund.
	 */
	private String id;
	/**
	 * Row definitions whose "param" value decides which credential each row supplies.
	 */
	private JSONArray itemArray;
	private LinearLayout container;
	private ImageView loadingImageView;
	private Button submitBtn;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated once and the base-class onCreateView runs only on that first
		// inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addhousefund, container,
					false);
			super.onCreateView(inflater, container, savedInstanceState);
		}

		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * Values and presence flags from the last submit. A have flag means a row with that param
	 * exists, not that it was filled.
	 */
	private String account;
	private String name;
	private String passwd;
	private String number;
	private boolean haveAccount;
	private boolean haveName;
	private boolean havePasswd;
	private boolean haveNumber;
	private String vercode;
	private boolean haveVercode;
	/**
	 * The session cookie from the vercode row; it is null when the form has no such row.
	 */
	private String cookie;

	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		titleBar = (UMTitleBar) rootView.findViewById(R.id.frag_addhousefund_nav);

		titleView = new TextView(getActivity());
		titleView.setText(getResources().getString(
				R.string.title_housefund_create_desc));
		titleView.setTextSize(displayHelper.scaleTextSize(32));
		titleView.setTextColor(Color.WHITE);
		titleBar.setTitleView(titleView);

		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.title_back_wt);
		titleBar.setLeftBar(left);
		titleBar.setListener(new PanelLifecycleCallback() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onClose() {

			}

			@Override
			public void onOpen() {
				backToHome();
			}
		});
	}

	@Override
	protected void initEvents() {
		Bundle b = getArguments();
		if (b != null) {
			// Missing keys give null, so the rows then receive a null id.
			id = b.getString("id");
			url = b.getString("web");
			String json = b.getString("itemjson");
			try {
				// A missing or malformed itemjson argument leaves itemArray null, so no input rows
				// are built.
				itemArray = new JSONArray(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		container = (LinearLayout) rootView
				.findViewById(R.id.frag_addhousefund_container);
		loadingImageView = (ImageView) rootView
				.findViewById(R.id.frag_addhousefund_loading_iv);
		if (itemArray != null) {
			// Entries that are not objects add no row, but the last-row check uses the array index
			// rather than the number of rows added.
			for (int i = 0; i < itemArray.length(); i++) {
				JSONObject obj = itemArray.optJSONObject(i);
				if (obj != null) {
					HouseFundEditItem houseFundEditItem = new HouseFundEditItem(
							getActivity());
					houseFundEditItem.setData(id, obj);

					// The separator line is hidden only under the last row.
					if (i == (itemArray.length() - 1)) {
						houseFundEditItem.setLineShow(false);
					} else {
						houseFundEditItem.setLineShow(true);
					}
					container.addView(houseFundEditItem);
				}
			}
		}

		submitBtn = (Button) rootView
				.findViewById(R.id.frag_addhousefund_submit_btn);
		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onPostWealth();
			}
		});

		// The form starts with the spinner hidden and the submit button enabled.
		setPostLoading(false);
	}

	/**
	 * The flags and values are reset on each submit so that a row left over from an earlier
	 * attempt has no effect.
	 */
	private void onPostWealth() {
		haveAccount = false;
		haveName = false;
		havePasswd = false;
		haveNumber = false;
		haveVercode = false;

		account = "";
		name = "";
		passwd = "";
		number = "";
		vercode = "";
		cookie = null;
		// Each row's param key decides which credential it holds; rows with other keys are
		// ignored, and a repeated key keeps the last row's text.
		for (int i = 0; i < container.getChildCount(); i++) {
			// The cast assumes the container holds only HouseFundEditItem rows.
			HouseFundEditItem item = (HouseFundEditItem) container.getChildAt(i);
			if (item != null) {
				JSONObject obj = (JSONObject) item.getJSON();
				if (obj != null) {
					// optString gives "" for a missing param, which matches none of the keys
					// below.
					String param = obj.optString("param");
					if (param.equals("account")) {
						haveAccount = true;
						account = item.getInputText();
					} else if (param.equals("name")) {
						haveName = true;
						name = item.getInputText();
					} else if (param.equals("password")) {
						havePasswd = true;
						passwd = item.getInputText();
					} else if (param.equals("number")) {
						haveNumber = true;
						number = item.getInputText();
					} else if (param.equals("vercode")) {
						haveVercode = true;
						vercode = item.getInputText();
						// The cookie is taken together with the verification code, so it is sent
						// only when a vercode row exists.
						cookie = item.getCookie();
					}
				}
			}
		}

		// Checks run in this order and stop at the first empty field, so only one message is shown
		// per submit.
		if (haveAccount) {
			// Only empty text is rejected; whitespace passes, and a null from getInputText skips
			// the check.
			if (account != null && account.equals("")) {
				UMApp.getInstance().showToast("账户不能为空");
				return;
			}
		}

		if (havePasswd) {
			if (passwd != null && passwd.equals("")) {
				UMApp.getInstance().showToast("密码不能为空");
				return;
			}
		}

		if (haveVercode) {
			if (vercode != null && vercode.equals("")) {
				UMApp.getInstance().showToast("验证码不能为空");
				return;
			}
		}

		if (haveName) {
			if (name != null && name.equals("")) {
				UMApp.getInstance().showToast("姓名不能为空");
				return;
			}
		}

		if (haveNumber) {
			if (number != null && number.equals("")) {
				UMApp.getInstance().showToast("身份证不能为空");
				return;
			}
		}

		// The button is disabled before sending, which blocks a second submission while the
		// request is pending.
		setPostLoading(true);
		postWealth();
	}

	@Override
	protected void refreshUI() {

	}

	@Override
	protected void onError() {

	}

	@Override
	protected void onResponse(UMResponse resp) {

	}

	@Override
	public void loadData() {

	}

	@Override
	public String generateJSON() {
		// Returns null because the request is built in postWealth from the fields instead.
		return null;
	}

	@Override
	public void postWealth() {
		if (api == null) {
			api = AccountApi.getInstance(getActivity());
		}

		// The user id is read from AppState at send time.
		String uid = AppState.getInstance(getActivity()).getUserId();
		// Account, password and id number are AES-encoded before sending, while name and vercode
		// are sent as typed; values with no matching row stay null.
		String encriptPwd = null;
		if (havePasswd) {
			encriptPwd = AesCrypto.encrypt(passwd);
		}
		String encriptAccount = null;
		if (haveAccount) {
			encriptAccount = AesCrypto.encrypt(account);
		}
		String encriptNumber = null;
		if (haveNumber) {
			encriptNumber = AesCrypto.encrypt(number);
		}

		// Arguments go in the order number, password, account, name, uid, vercode, cookie, id and
		// handler. name and vercode are "" when their rows are absent because onPostWealth resets
		// them.
		api.bindHouseFund(encriptNumber, encriptPwd, encriptAccount,
				name, uid, vercode, cookie, id, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						onPostSuccess(content);
					}

					@Override
					public void onFailure(Throwable error) {
						// The loading state is cleared before the base handler's own failure
						// handling runs.
						onPostFailure();
						super.onFailure(error);
					}
				});
	}

	/**
	 * The button is enabled again on failure so the user can retry.
	 */
	protected void onPostFailure() {
		setPostLoading(false);
		UMApp.getInstance().showToast("查询失败");
	}

	protected void onPostSuccess(String content) {
		// Loading ends before parsing, so the button is usable again whatever the reply holds.
		setPostLoading(false);
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Status 0 with a host that is not HomeActivity leaves the form as it is, and positive
			// non-zero statuses show nothing.
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				if (act instanceof HomeActivity) {
					((HomeActivity) act).refreshWealths();
					backToHome();
				}
			} else if (resp.getStatus() < 0) {
				// Negative statuses show the server's message as a toast.
				UMApp.getInstance().showToast(resp.getMsg());
			}
		} catch (JSONException e) {
			// A reply that is not JSON is only printed, and the form stays enabled.
			e.printStackTrace();
		}
	}

	private void setPostLoading(boolean isPosting) {
		// A new animation is built on every call; stopping relies on clearAnimation, not on this
		// instance.
		Animation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		if (isPosting) {
			loadingImageView.setVisibility(View.VISIBLE);
			submitBtn.setEnabled(false);
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			// With 500 ms per turn and 100 repeats, the spin stops after about 50 seconds even if
			// no response has arrived.
			rotateAnimation.setRepeatCount(100);
			if (rotateAnimation != null) {
				loadingImageView.startAnimation(rotateAnimation);
			}
		} else {
			loadingImageView.setVisibility(View.GONE);
			submitBtn.setEnabled(true);
			if (rotateAnimation != null) {
				loadingImageView.clearAnimation();
			}
		}
	}
}
