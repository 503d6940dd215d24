/*
 * Form screen for recording a fixed deposit: start date, bank, duration and amount. Durations are
 * read from assets/dues.json and feed a step seek bar, whose choice arrives through
 * onDepositChosen. Banks come from AppState's bank list and are offered in a dialog. The title-bar
 * confirm calls submitDeposit, which captures the amount, builds the JSON with ensureHandler and
 * posts it with type "DEPOSIT". handleResponse applies the server status, and saveFixedDeposit
 * stores the deposit in WealthStore instead.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPBank;
import cn.torvarex.modal.KPDeposit;
import cn.torvarex.modal.KPDepositDue;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.FixStepSeekBar;
import cn.torvarex.widget.OnDepositSelectListener;
import cn.torvarex.widget.UMTitleBar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FixedDepositFragment extends BaseFragment implements OnClickListener, OnDepositSelectListener {

	TextView dateView;
	TextView dueLabel;
	/**
	 * Banks from AppState that carry a non-empty id, rebuilt each time the bank dialog opens.
	 */
	ArrayList banks;
	EditText amountEdit;

	/**
	 * The bank used for a locally saved deposit; it starts as the first entry of AppState's bank
	 * list.
	 */
	JSONObject selectedBank;
	/**
	 * The chosen duration: the first one read from the asset until the seek bar reports another.
	 * It must be set before ensureHandler or saveFixedDeposit run, since both read its fields.
	 */
	private KPDepositDue selectedDue;
	
	/**
	 * Bank id sent to the server; it starts as "1".
	 */
	String bankId;
	
	/**
	 * Set from amountEdit by submitDeposit just before ensureHandler reads it.
	 */
	private String amount;
	
	private AccountApi apiClient;
	
	Calendar calendar = Calendar.getInstance();
	
	OnDateSetListener dateListener = new DepositDateListener(this);
	
	/**
	 * Durations parsed from the asset, in file order; it stays null until one entry is parsed.
	 */
	private ArrayList dues;
	
	/** Reads the deposit durations from assets/dues.json; the first one is selected. */
	private void loadDuesFromAssets() {
		try {
			AssetManager assetManager = this.getActivity().getResources().getAssets();  
	        // The asset is expected to be a JSON object whose "data" array holds one object per
	        // duration, each passed to KPDepositDue.parseJson.
	        InputStream is = assetManager.open("dues.json"); 
	        int count = -1;  
	        byte[] buffer = new byte[1024*2];  
	        ByteArrayOutputStream sb = new ByteArrayOutputStream();
			// read returns -1 at the end of the stream, which ends the loop; the 2 KB buffer is
			// reused for each chunk.
			while ((count = is.read(buffer)) >= 0) {  
			 	// Only the count bytes read are kept; they are decoded as UTF-8 once at the end.
			 	sb.write(buffer, 0, count);
			}  
			JSONObject json = new JSONObject(sb.toString("utf-8")); 
			if (json != null) {
				JSONArray objs = json.optJSONArray("data");
				if (objs != null) {
					for (int i = 0; i < objs.length(); i++) {
						JSONObject obj = objs.optJSONObject(i);
						KPDepositDue due = new KPDepositDue();
						// The first duration is chosen by default, so a submit works without
						// touching the seek bar.
						if (i == 0) {
							selectedDue = due;
						}
						due.parseJson(obj);
						// The list is created lazily, so an empty or absent "data" array leaves
						// dues null.
						if (dues == null) {
							dues = new ArrayList();
						}
						dues.add(due);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing asset or bad JSON, is only printed. dues and
			// selectedDue keep whatever was parsed up to that point.
			e.printStackTrace();
		}
	}
	
	private void showBankDialog() {
		// The same list is cleared and refilled from AppState on every open, so changes to the
		// bank list appear on the next open.
		if (banks != null) {
			banks.clear();
		} else {
			banks = new ArrayList();
		}
		int length = AppState.getInstance(getActivity()).bankList.size();
		for (int i = 0; i < length; i++) {
			JSONObject o = (JSONObject) AppState.getInstance(getActivity()).bankList.get(i);
			// Entries whose "id" is missing or empty are left out of the dialog.
			if (!o.optString("id").equals("")) {
				banks.add(o);
			}
		}
		
		int index = 0;
		// When no bank has an id, banks is empty and the dialog has no items.
		String[] items = new String[banks.size()];
		for (int i = 0; i < banks.size(); i++) {
			JSONObject o = (JSONObject) banks.get(i);
			if (o != null) {
				// items[i] is the name of banks.get(i), so a dialog position matches an index in
				// banks. An entry without a name shows as an empty string.
				items[index] = o.optString("name");
				index++;
			}
		}
		AlertDialog dialog = new Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		.setTitle("选择银行")
		.setItems(items, new ChoiceDialogListener(this, items)).show();
	}
	
	private void showStartDatePicker() {
		// The picker opens on the date in the calendar, so it reopens on the last chosen date.
		DatePickerDialog picker = new DatePickerDialog(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
				dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		picker.show();
	}

	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		
		titleBar = (UMTitleBar) rootView.findViewById(R.id.deposit_title_bar);
		
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.back_arrow_red);
		titleBar.setLeftBar(left);
		
		TextView right = new TextView(getActivity());
		right.setText("确定");
		right.setTextColor(getResources().getColor(R.color.dblue));
		right.setTextSize(16);
		right.setGravity(Gravity.CENTER);
		// This is the confirm button; DepositActionListener routes its tap to submitDeposit.
		titleBar.setRightBar(right);
		
		TextView title = new TextView(getActivity());
		title.setText(getResources().getString(R.string.title_fixed_deposit));
		title.setTextSize(displayHelper.scaleTextSize(34.0F));
		title.setTextColor(getResources().getColor(R.color.dblue));
		titleBar.setTitleView(title);
		
		titleBar.setListener(new DepositActionListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@Override
	protected void initEvents() {
		
		FixStepSeekBar seekBar = (FixStepSeekBar) rootView.findViewById(R.id.monthProgress);
		
		View view = rootView.findViewById(R.id.depositDateLayout);
		view.setOnClickListener(this);
		dateView = (TextView) rootView.findViewById(R.id.depositDate);
		
		View bankView = rootView.findViewById(R.id.bankLayout);
		bankView.setOnClickListener(this);
		dueLabel = (TextView) rootView.findViewById(R.id.bank);
		
		view = rootView.findViewById(R.id.amountLayout);
		view.setOnClickListener(this);
		amountEdit = (EditText) rootView.findViewById(R.id.depositAmountEdit);
		
		// Must run before setDesData, which receives the dues list that this call builds.
		loadDuesFromAssets();
		dateView.setText(DateFormatter.formatCalendar(calendar));
		seekBar.setOnSeekChangeListener(this);
		seekBar.setDesData(dues);
		
		// AppState's bank list must hold at least one entry at this point, since its first element
		// becomes the default selectedBank.
		bankId = "1";
		selectedBank = (JSONObject) AppState.getInstance(getActivity()).bankList.get(0);
		
		amountEdit.addTextChangedListener(new AmountLimitTextWatcher(this));
	}

	@Override
	protected void refreshUI() {

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.depositDateLayout:
			showStartDatePicker();
			break;
		case R.id.bankLayout:
			showBankDialog();
			break;
		case R.id.amountLayout:
			// A tap anywhere on the amount row moves focus to the amount field.
			amountEdit.requestFocus();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once. Later calls return the kept view and skip the base
		// setup.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_fixed_deposit, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// amountEdit is null until initEvents has run.
		if (amountEdit != null) {
			amountEdit.requestFocus();
			hideKeyboardDelayed(amountEdit);
		}
	}
	
	/**
	 * Builds the request body from the selected duration id, bankId, the amount captured by
	 * submitDeposit and the formatted date. Exceptions from put are swallowed, leaving only the
	 * keys put before the failure.
	 */
	public String ensureHandler() {
		JSONObject json = new JSONObject();
		try {
			json.put("due_id", selectedDue.id);
			json.put("bank_id", bankId);
			json.put("money", amount);
			json.put("createtime", DateFormatter.formatCalendar(calendar));
		} catch (Exception e) {
			
		}
		return json.toString();
	}
	
	public void submitDeposit() {
		// Stored in the field first, because ensureHandler reads amount rather than the widget.
		amount = amountEdit.getText().toString();
		// Only emptiness is checked here; the text is sent as typed.
		if (TextUtils.isEmpty(amount)) {
			UMApp.getInstance().showToast("请填入金额");
		} else {
			((HomeActivity)getActivity()).showLoading(null);
			String jsonString = ensureHandler();
			if (apiClient == null) {
				apiClient = AccountApi.getInstance(getActivity());
			}
			AppState mAppState = AppState.getInstance(getActivity());
			String userId = mAppState.getUserId();
			// The request is tagged "DEPOSIT"; the custom form uses the same call with "CUSTOM".
			apiClient.addRecord(userId, jsonString, "DEPOSIT", new FormResponseHandler(this));
		}
	}
	
	protected void handleResponse(String responseBody) {
		try {
			JSONObject o = new JSONObject(responseBody);
			UMResponse response = new UMResponse();
			response.parseJson(o);
			
			// Status 0 refreshes the wealth list, tracks event 9 and closes the form, but only
			// under a HomeActivity host.
			if (response.getStatus() == 0) {
				Activity activity = getActivity();
				if (activity != null && activity instanceof HomeActivity) {
					((HomeActivity) activity).refreshWealths();
					super.trackWealthEvent(9);
					backToHome();
				}
			} else if (response.getStatus() < 0) {
				// A negative status shows the server message, and appending "" turns a null
				// message into the text "null". Positive statuses show nothing.
				UMApp.getInstance().showToast(response.getMsg() + "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Stores the deposit locally when the server request failed. */
	protected void saveFixedDeposit() {
		KPDeposit deposit = new KPDeposit();
		// The deposit carries only the chosen duration; the bank is parsed separately from the
		// selectedBank JSON.
		deposit.due = selectedDue;
		KPBank bank = new KPBank();
		bank.parseJson(selectedBank);
		
		// The amount was checked non-empty but not numeric; one that is not a number is not
		// stored and the form stays open with a toast.
		double amount;
		try {
			amount = Double.parseDouble(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			UMApp.getInstance().showToast("金额格式不正确");
			return;
		}
		// The month count comes from the selected duration, and the date is the calendar formatted
		// as in the request.
		KPFixedDepositWealth depositWealth = new KPFixedDepositWealth(
				deposit, bank, selectedDue.month, amount,
				DateFormatter.formatCalendar(calendar));
		if (depositWealth != null) {
			WealthStore.getInstance(this.getActivity()).add(depositWealth);
			WealthStore.getInstance(this.getActivity()).save();
		}
		
		Activity activity = getActivity();
		// Returns home only under a HomeActivity host.
		if (activity instanceof HomeActivity) {
			backToHome();
		}
	}
	
	@Override
	public void loadData() {
		
	}

	@Override
	protected void onError() {

	}

	@Override
	public void onDepositChosen(int offset, KPDepositDue due) {
		// A null duration is ignored and the current choice kept. A valid one replaces
		// selectedDue, and its name is shown in a toast.
		if (due != null) {
			selectedDue = due;
			UMApp.getInstance().showToast(due.name + "");
		}
	}
	
}
