/*
 * Form for recording a debt between the user and a picked contact, with the contact as borrower
 * (type 0) or creditor (type 1). The two tabs set borrowType and the labels. The system contact
 * picker fills contactName and contactPhone in onActivityResult. The title bar's 确定 validates the
 * form and posts it as a BORROW record through AccountApi. BorrowResponseHandler routes the reply:
 * success goes to handleBorrowResponse, which refreshes home and closes the form, and a network
 * failure stores the entry in WealthStore through saveBorrowLocally.
 */
package cn.torvarex.wealths.borrow;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.UMTitleBar;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增加借款和欠款
 */
public class BorrowFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * 0 when the contact is the borrower, 1 when the contact is the creditor. It is sent as the
	 * string "type", and saveBorrowLocally turns it into a boolean that is true only for 0.
	 */
	int borrowType = 0;
	private TextView borrowerTab;
	private TextView lenderTab;
	private TextView contactLabel;
	private EditText amountInput;
	private TextView roleLabel;
	/**
	 * Set only from the contact picker result. Name and phone must both be non-empty before
	 * validateAndSubmit will submit.
	 */
	private String contactName;
	private String contactPhone;
	private AccountApi requestClient;

	@Override
	protected void initViews() {
		/**
		 * 保持键盘弹出
		 */
		this.setKeyboardAdjust();
		// Builds the title bar in code: a back image on the left, a white scaled title, and a
		// right-hand 确定 text. BorrowTitleListener routes the title bar's onClose to
		// validateAndSubmit.
		titleBar = (UMTitleBar) rootView.findViewById(R.id.titlebar);
		titleView = new TextView(this.getActivity());
		titleView.setText(this.getString(R.string.title_add_borrow));
		titleView.setTextSize(displayHelper.scaleTextSize(34f));
		titleView.setTextColor(this.getResources().getColor(R.color.white));
		titleBar.setTitleView(titleView);
		TextView left = new TextView(this.getActivity());
		left.setBackgroundResource(R.drawable.action_back);
		titleBar.setLeftBar(left);
		RelativeLayout right = new RelativeLayout(this.getActivity());
		TextView save = new TextView(this.getActivity());
		save.setText("确定");
		save.setTextColor(getResources().getColor(R.color.bainlan));
		save.setTextSize(displayHelper.scaleTextSize(30f));
		// Adding the view with plain ViewGroup.LayoutParams lets RelativeLayout convert them into
		// its own LayoutParams, which is why the cast below succeeds. The margin and centering set
		// afterwards take effect at the next layout.
		right.addView(save, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		RelativeLayout.LayoutParams paramsSave = (RelativeLayout.LayoutParams) save
				.getLayoutParams();
		paramsSave.rightMargin = displayHelper.dpToPx(10f);
		paramsSave.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.setRightBar(right);
		titleBar.setListener(new BorrowTitleListener(this));
	}

	@Override
	protected void initEvents() {
		borrowerTab = (TextView) rootView.findViewById(R.id.tv_borrower_tab);
		lenderTab = (TextView) rootView.findViewById(R.id.tv_lender_tab);
		amountInput = (EditText) rootView.findViewById(R.id.amount_input);
		contactLabel = (TextView) rootView.findViewById(R.id.contact_name);
		roleLabel = (TextView) rootView.findViewById(R.id.tv_borrower_label);
		rootView.findViewById(R.id.add_contact).setOnClickListener(this);
		borrowerTab.setOnClickListener(this);
		lenderTab.setOnClickListener(this);
	}

	/**
	 * 选择借款或者贷款
	 * 
	 * @param type
	 *            0借款，1贷款
	 */
	public void selectType(int type) {
		// Only the label text is cleared here. contactName and contactPhone keep the earlier pick
		// and are still sent.
		amountInput.setText("");
		amountInput.requestFocus();
		contactLabel.setText("");
		borrowType = type;
		// Each tab swaps between its selected drawable and its unselected (_u) drawable. A type
		// other than 0 or 1 clears the fields but leaves the tabs and the role label unchanged.
		if (borrowType == 0) {
			borrowerTab.setBackgroundResource(R.drawable.bg_btn_orange_l);
			lenderTab.setBackgroundResource(R.drawable.bg_btn_orange_r_u);
			borrowerTab.setTextColor(Color.WHITE);
			lenderTab.setTextColor(getResources().getColor(
					R.color.button_text_orange));
			roleLabel.setText("借款人");
			hideKeyboardDelayed(amountInput);
		} else if (borrowType == 1) {
			borrowerTab.setBackgroundResource(R.drawable.bg_btn_orange_l_u);
			lenderTab.setBackgroundResource(R.drawable.bg_btn_orange_r);
			lenderTab.setTextColor(Color.WHITE);
			borrowerTab.setTextColor(getResources().getColor(
					R.color.button_text_orange));
			roleLabel.setText("债主");
			hideKeyboardDelayed(amountInput);
		}
	}

	@Override
	protected void refreshUI() {
	}

	/**
	 * A status of 0 counts as success: home is refreshed and the form closes, only when the host is
	 * HomeActivity. Any other status is ignored silently.
	 */
	protected void handleBorrowResponse(String data) {
		// Malformed JSON is only logged. The handler has already dismissed the loading dialog, so
		// the form simply stays open.
		try {
			JSONObject json = new JSONObject(data);
			UMResponse res = new UMResponse();
			res.parseJson(json);
			if (res.getStatus() == 0) {
				Activity activity = getActivity();
				if (activity != null && activity instanceof HomeActivity) {
					((HomeActivity) activity).refreshWealths();
					trackWealthEvent(12);
					backToHome();
				}

			} else if (res.getStatus() != 0) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {
	}

	@Override
	protected void onError() {
	}

	@Override
	public void loadData() {
	}

	protected void validateAndSubmit() {
		// Checks run in order, and the first failure shows a toast: empty amount, then an
		// unparsable amount, then a missing name or phone. For example, "abc" gives 金额格式不正确.
		// "12.5" with no picked contact gives 借款人不能为空 when borrowType is 0 and 债主不能为空 otherwise.
		if (TextUtils.isEmpty(amountInput.getText().toString().trim())) {
			UMApp.getInstance().showToast("金额不能为空");
		} else if (!isAmountNumber(amountInput.getText().toString())) {
			UMApp.getInstance().showToast("金额格式不正确");
		} else if (TextUtils.isEmpty(this.contactName)
				|| TextUtils.isEmpty(this.contactPhone)) {
			if (borrowType == 0) {
				UMApp.getInstance().showToast("借款人不能为空");
			} else {
				UMApp.getInstance().showToast("债主不能为空");
			}
		} else {
			((HomeActivity) getActivity()).showLoading(null);
			this.submitBorrow();
		}
	}

	/**
	 * Accepts whatever Double.parseDouble accepts, which trims surrounding spaces and also takes
	 * forms such as "1e3".
	 */
	private boolean isAmountNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the one openContactPicker uses. Cancelled picks and other codes are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				if (data != null) {
					ContentResolver reContentResolverol = getActivity()
							.getContentResolver();
					// Reads the picked contact's row for its display name and _ID. It then queries
					// the phone table for rows whose CONTACT_ID matches that ID.
					Cursor cursor = reContentResolverol.query(
							data.getData(),
							null,
							null,
							null,
							null);
					if ((cursor != null) && cursor.moveToFirst()) {
						this.contactName = cursor.getString(cursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
						String contactId = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts._ID));
						// Cleared before the phone query so that a number from an earlier pick is
						// not kept. A contact without numbers then fails validation.
						this.contactPhone = null;
						Cursor phone = reContentResolverol.query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = ?",
								new String[] { String.valueOf(contactId) },
								null);
						// When a contact has several numbers, each pass overwrites contactPhone,
						// so the last row wins. If there are no numbers, the phone stays empty and
						// the label keeps its old value.
						while (phone.moveToNext()) {
							this.contactPhone = phone
									.getString(phone
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							this.contactLabel.setText(contactName + " ("
									+ contactPhone + ")");
						}
					}
					((HomeActivity) getActivity()).hideKeyboard();
				}
				break;
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_borrower_tab:
			borrowType = 0;
			selectType(borrowType);
			break;
		case R.id.tv_lender_tab:
			borrowType = 1;
			selectType(borrowType);
			break;
		case R.id.add_contact:
			openContactPicker();
			break;
		}
	}

	/**
	 * Hides the keyboard before handing over to the system contacts picker. The pick comes back to
	 * onActivityResult with code 100.
	 */
	private void openContactPicker() {
		if (this.getActivity() != null) {
			((HomeActivity) this.getActivity()).hideKeyboard();
		}
		final Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 100);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls. Inflation and the base setup run only the first
		// time, and later calls return the same view with its entered values.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_borrow, container,
					false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// amountInput is null until initEvents has run. Each resume gives the amount field focus.
		if (amountInput != null) {
			amountInput.requestFocus();
			hideKeyboardDelayed(amountInput);
		}
	}

	public String buildRequestBody() {
		// Builds the posted body from the contact name and phone, the amount text as typed, the
		// type as "0" or "1", and duedate set to today's date as formatted by DateUtils. If a put
		// throws, the keys added so far are still returned.
		JSONObject json = new JSONObject();
		try {
			json.put("username", contactName);
			json.put("mobile", contactPhone);
			json.put("money", amountInput.getText().toString());
			json.put("type", borrowType + "");
			json.put("duedate", DateUtils.formatDate(new Date(System.currentTimeMillis())));
		} catch (Exception e) {
		}
		return json.toString();
	}

	public void submitBorrow() {
		// Sends the body with the user ID from AppState as the session argument. The reply goes to
		// BorrowResponseHandler, which calls handleBorrowResponse or saveBorrowLocally.
		String json = buildRequestBody();
		if (requestClient == null) {
			requestClient = AccountApi.getInstance(this.getActivity());
		}
		final String sessionid = AppState.getInstance(this.getActivity())
				.getUserId();
		requestClient.addRecord(sessionid, json, "BORROW",
				new BorrowResponseHandler(this));
	}

	/**
	 * This is called when the network request fails, so the entry is kept in WealthStore instead.
	 * Double.parseDouble throws if the amount text is not a number; validation rejects such text
	 * before submitting.
	 */
	protected void saveBorrowLocally() {
		// The fourth constructor argument is passed as null. The store is saved straight after the
		// add.
		KPBorrowWealth model = new KPBorrowWealth(contactName, contactPhone,
				borrowType == 0 ? true : false, null,
				Double.parseDouble(amountInput.getText().toString()));
		if (model != null) {
			WealthStore.getInstance(getActivity()).add(model);
			WealthStore.getInstance(getActivity()).save();
		}
		// Unlike handleBorrowResponse, this path closes the form without refreshing the home list
		// or tracking an event.
		Activity activity = this.getActivity();
		if (activity instanceof HomeActivity) {
			backToHome();
		}
	}
}
