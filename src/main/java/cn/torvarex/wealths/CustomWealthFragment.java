/*
 * Form screen for entering a custom wealth item: title, amount, rate, period in months and start
 * date. Helper listeners share its package-visible fields: the date listener writes calendar, the
 * period listener writes period, the amount watcher trims amountEdit, and the title-bar listener
 * validates the fields and calls ensureHandler. ensureHandler shows loading, and submit posts the
 * form as JSON with type "CUSTOM". The response handler then calls handleResponse on success or
 * saveLocalWealth on failure, and each of these returns home when it succeeds under a HomeActivity
 * host.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppResources;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.UMTitleBar;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWealthFragment extends BaseFragment implements OnClickListener {

	TextView periodView;
	TextView startDateView;
	EditText titleEdit;
	EditText amountEdit;
	EditText rateEdit;
	
	private AccountApi apiClient;
	
	/**
	 * Holds the start date. The picker reads it, CustomDateSetListener writes it, and it is
	 * formatted into both the request and the local record.
	 */
	Calendar calendar = Calendar.getInstance();
	
	OnDateSetListener dateListener = new CustomDateSetListener(this);
	
	/**
	 * Period in months as text. It is "0" until a choice is made in the period dialog, then the
	 * chosen option such as "1" to "36".
	 */
	String period;
	
	private void showPeriodDialog() {
		// Writes "1" to "36" into the shared AppResources.titles array in place, so that array
		// must hold at least 36 entries. The same array goes to PeriodPickerListener, which maps a
		// tapped index back to its text, e.g. index 0 to "1".
		String[] items = AppResources.titles;
		for (int i = 1; i <= 36; i++) {
			items[i-1] = i + "";
		}
		AlertDialog dialog = new Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		.setTitle("选择期限")
		.setItems(items, new PeriodPickerListener(this, items)).show();
	}
	
	private void showStartDatePicker() {
		// The picker opens on the date the calendar holds, so it reopens on the last accepted
		// date.
		DatePickerDialog picker = new DatePickerDialog(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
				dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		
		picker.show();
	}

	@Override
	protected void initViews() {
		super.setKeyboardAdjust();
		
		titleBar = (UMTitleBar) rootView.findViewById(R.id.title_bar);
		
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_add_custom));
		titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
		titleView.setTextColor(getResources().getColor(R.color.dblue));
		titleBar.setTitleView(titleView);
		
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.back_arrow_red);
		titleBar.setLeftBar(left);
		
		RelativeLayout rightLayout = new RelativeLayout(getActivity());
		TextView rightView = new TextView(getActivity());
		rightView.setText("确定");
		rightView.setTextColor(getResources().getColor(R.color.orange));
		rightView.setTextSize(displayHelper.scaleTextSize(30.0F));
		// The view is added with plain ViewGroup.LayoutParams, and RelativeLayout converts them to
		// its own type. That is why the cast below works and the margin and vertical centring can
		// be set.
		rightLayout.addView(rightView, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LayoutParams lp = (LayoutParams) rightView.getLayoutParams();
		lp.rightMargin = displayHelper.dip2px(10.0F);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.setRightBar(rightLayout);
		titleBar.setListener(new CustomWealthActionListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onResponse(UMResponse response) {

	}

	@Override
	protected void initEvents() {
		
		titleEdit = (EditText) rootView.findViewById(R.id.titleEdit);
		amountEdit = (EditText) rootView.findViewById(R.id.amountEdit);
		rateEdit = (EditText) rootView.findViewById(R.id.rateEdit);

		View view = rootView.findViewById(R.id.startDateBar);
		view.setOnClickListener(this);
		startDateView = (TextView) rootView.findViewById(R.id.startDate);
		
		View periodBar = rootView.findViewById(R.id.periodBar);
		periodBar.setOnClickListener(this);
		periodView = (TextView) rootView.findViewById(R.id.period);
		
		// The label is filled from the calendar as created with the fragment; the next line then
		// moves the calendar to the present moment.
		startDateView.setText(DateFormatter.formatCalendar(calendar));
		calendar.setTime(new Date(System.currentTimeMillis()));
		
		period = "0";
		
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	protected void refreshUI() {

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startDateBar:
			showStartDatePicker();
			break;
		case R.id.periodBar:
			showPeriodDialog();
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
		// The view is inflated only once and kept in rootView. Later calls return that same view
		// and skip the base setup.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_custom_wealth, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// titleEdit is null until initEvents has run, hence the check.
		if (titleEdit != null) {
			titleEdit.requestFocus();
			hideKeyboardDelayed(titleEdit);
		}
	}
	
	/**
	 * Called by the title-bar listener only after its field checks pass; it shows the loading
	 * indicator before the request starts.
	 */
	protected void ensureHandler() {
		((HomeActivity)getActivity()).showLoading(null);
		submit();
	}
	
	public String buildRequestJson() {
		JSONObject json = new JSONObject();
		// description is always sent empty. Any exception in the puts is swallowed, so the JSON
		// keeps only the keys put before the failure.
		try {
			json.put("description", "");
			json.put("title", titleEdit.getText().toString());
			json.put("money", amountEdit.getText().toString());
			json.put("rate", rateEdit.getText().toString());
			json.put("during", period);
			// createtime is the start date from the calendar, in DateFormatter's format.
			json.put("createtime", DateFormatter.formatCalendar(calendar));
		} catch(Exception e) {}
		return json.toString();
	}
	
	public void submit() {
		String jsonString = buildRequestJson();
		// The API client is fetched lazily and reused for later submits.
		if (apiClient == null) {
			apiClient = AccountApi.getInstance(getActivity());
		}
		AppState mAppState = AppState.getInstance(getActivity());
		String userId = mAppState.getUserId();
		// CustomWealthResponseHandler reports back to this fragment: handleResponse on success,
		// saveLocalWealth on failure.
		apiClient.addRecord(userId, jsonString, "CUSTOM", new CustomWealthResponseHandler(this));
	}
	
	protected void handleResponse(String responseBody) {
		try {
			// A body that is not valid JSON only prints a stack trace, with no toast, and the form
			// stays open.
			JSONObject o = new JSONObject(responseBody);
			UMResponse response = new UMResponse();
			response.parseJson(o);
			
			// Status 0 means accepted. The wealth list is refreshed, event 14 is tracked and the
			// form closes.
			if (response.getStatus() == 0) {
				Activity activity = getActivity();
				// The wealth list refresh, event tracking and return home all run only when the
				// host is a HomeActivity.
				if (activity != null && activity instanceof HomeActivity) {
					((HomeActivity) activity).refreshWealths();
					super.trackWealthEvent(14);
					backToHome();
				}
			} else {
				response.getStatus();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Stores the wealth locally when the server request failed. */
	protected void saveLocalWealth() {
		// An empty rate is stored as 0. An amount that is not a number is not stored and the form
		// stays open with a toast.
		String rate = rateEdit.getText().toString().equals("") ? "0" : rateEdit.getText().toString();
		double amount;
		try {
			amount = Double.parseDouble(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			UMApp.getInstance().showToast("金额格式不正确");
			return;
		}
		// The record takes the title, the parsed rate, the formatted start date, the period parsed
		// as an integer and the amount, in that order.
		KPCustomWealth customWealth = new KPCustomWealth(titleEdit.getText().toString(), Double.parseDouble(rate), 
				DateFormatter.formatCalendar(calendar), Integer.parseInt(period), amount);
		if (customWealth != null) {
			WealthStore.getInstance(this.getActivity()).add(customWealth);
			WealthStore.getInstance(this.getActivity()).save();
		}
		
		Activity activity = getActivity();
		// Returns home only under a HomeActivity host; otherwise the form stays shown after
		// saving.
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

}
