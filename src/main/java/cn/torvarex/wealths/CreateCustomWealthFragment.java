/*
 * Provides a form for entering a custom wealth record (name, amount, rate, start date and a period
 * in months) and posting it as JSON with the type "CUSTOM". The title bar's right button checks
 * the input and, if it passes, shows a loading dialog and posts through WealthApiWrapper. On a
 * reply with status 0 the home screen is flagged for refresh and the fragment pops back. On a
 * network failure the same entry is built as a KPCustomWealth and saved to WealthCache instead.
 * The shared calendar and duringSubmit carry the chosen date and period from the dialogs into both
 * paths.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCustomWealthFragment extends BaseFragment implements
		WealthInterface, View.OnClickListener {

	private EditText nameEditText, moneyEditText, rateEditText;
	private TextView dateTextView, duringTextView;
	/**
	 * duringSubmit is the period in months as text; it is "0" until a value is picked in the
	 * period dialog.
	 */
	private String duringSubmit, rateSubmit, startDateSubmit;
	/**
	 * Start date shared by the date picker, the date label, the JSON createtime field and the
	 * cached fallback entry.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WealthApiWrapper api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The field is null until setupViews has run, so focus and keyboard are only requested
		// once the views exist.
		if (nameEditText != null) {
			nameEditText.requestFocus();
			showKeyboardDelay(nameEditText);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflation and super.onCreateView happen only on the first call; later calls hand back
		// the same view with its entered text intact.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addcustomwealth,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {

		super.handleKeyboardNoAdjustLayout();

		nav = (UMTitleBar) rootView.findViewById(R.id.frag_addcustomwealth_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_customwealth_desc));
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
		rl.addView(right, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The RelativeLayout converts the plain params passed to addView into its own LayoutParams
		// type, which is why this cast holds.
		RelativeLayout.LayoutParams rlParams = (android.widget.RelativeLayout.LayoutParams) right
				.getLayoutParams();
		rlParams.rightMargin = resolution.px2dp2pxWidth(10);
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL);

		nav.setRightBar(rl);

		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}

			@Override
			public void onRightClick() {
				String title = nameEditText.getText().toString();
				String money = moneyEditText.getText().toString();
				String rate = rateEditText.getText().toString();
				// Checks run in order: the title must be non-empty, and the amount must be neither
				// empty nor exactly "0". The rate text "0" is refused only when a period has been
				// chosen; for example, with period "12" a rate of "0" shows a toast.
				if (title.equals("")) {
					Toast.makeText(getActivity(), "标题不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (money.equals("") || money.equals("0")) {
					Toast.makeText(getActivity(), "金额不能为空",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!duringSubmit.equals("0") && rate.equals("0")) {
						Toast.makeText(getActivity(), "收益率不能为空",
								Toast.LENGTH_SHORT).show();
					} else {
						onPostWealth();
					}

				}
			}

			@Override
			public void onTitleClick() {

			}

		});
	}

	/**
	 * The loading dialog is dismissed in both the success and failure callbacks of postWealth.
	 */
	protected void onPostWealth() {
		((HomeActivity) getActivity()).showLoadDialog(null);
		postWealth();
	}

	@Override
	protected void setupViews() {
		nameEditText = (EditText) rootView
				.findViewById(R.id.frag_addcustomwealth_name_edit);
		moneyEditText = (EditText) rootView
				.findViewById(R.id.frag_addcustomwealth_money_edit);
		rateEditText = (EditText) rootView
				.findViewById(R.id.frag_addcustomwealth_rate_edit);
		rootView.findViewById(R.id.frag_addcustomwealth_begin_time_rl)
				.setOnClickListener(this);
		dateTextView = (TextView) rootView
				.findViewById(R.id.frag_addcustomwealth_begin_time_tv);
		rootView.findViewById(R.id.frag_addcustomwealth_begin_during_rl)
				.setOnClickListener(this);
		duringTextView = (TextView) rootView
				.findViewById(R.id.frag_addcustomwealth_begin_during_text);
		// Calendar.getInstance already holds the current time, so the label shows today even
		// though setTime runs afterwards.
		dateTextView.setText(DateUtils.dateFormate(calendar));
		calendar.setTime(new Date(System.currentTimeMillis()));
		duringSubmit = "0";
		// Limits the amount to 10 characters. Text is trimmed only when it is longer than 10
		// characters and its value exceeds 1,000,000,000. For example, "12345678901" becomes
		// "1234567890" and the cursor is clamped to the new end.
		moneyEditText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int maxLen = 10;
				float maxMoney = 1000000000;
				Editable editable = moneyEditText.getText();
				int len = editable.length();
				if (len > maxLen && Float.parseFloat(editable.toString()) > maxMoney) {
					int selEndIndex = Selection.getSelectionEnd(editable);
					String newStr = editable.toString().substring(0, maxLen);
					// setText fires onTextChanged again, but the new length is 10, so the trim
					// does not repeat.
					moneyEditText.setText(newStr);
					editable = moneyEditText.getText();

					int newLen = editable.length();
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					Selection.setSelection(editable, selEndIndex);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable e) {
			}
		});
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addcustomwealth_begin_time_rl:
			showDatePicker();
			break;
		case R.id.frag_addcustomwealth_begin_during_rl:
			showDuringSelect();
			break;

		default:
			break;
		}
	}

	private void showDuringSelect() {
		// The shared investPeriodArr array is overwritten in place with "1" to "36", so it must
		// hold at least 36 entries. Choosing index 11 stores "12" and shows "12月".
		final String[] items = AppConstants.investPeriodArr;
		for (int i = 1; i <= 36; i++) {
			items[i - 1] = new StringBuilder(String.valueOf(i)).toString();
		}
		new AlertDialog.Builder(getActivity(), 5)
				.setTitle("选择期限")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Toast.makeText(getActivity(), items[item],
								Toast.LENGTH_SHORT).show();
						duringSubmit = items[item];
						duringTextView
								.setText(new StringBuilder(String
										.valueOf(items[item])).append("月")
										.toString());
					}
				}).show();

	}

	private void showDatePicker() {
		// The dialog opens on the date currently held in calendar.
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				getActivity(), 5, DateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	DatePickerDialog.OnDateSetListener DateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Only year, month and day change, so the time of day is kept. The previous instant is
			// saved so a rejected pick can be restored.
			long previous = calendar.getTimeInMillis();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
				// a future start date is rejected and the previous one kept
				calendar.setTimeInMillis(previous);
				Toast.makeText(getActivity(), "开始时间超过现在时间",Toast.LENGTH_LONG).show();
			} else {
				String str = DateUtils.dateFormate(calendar);
				dateTextView.setText(str);
			}
		}
	};

	@Override
	public String generateJSON() {
		// The amount and rate are sent as the raw text typed by the user, and the description is
		// always empty. Any exception is swallowed, and the fields put so far are returned.
		JSONObject obj = new JSONObject();
		try {
			obj.put("description", "");
			obj.put("title", nameEditText.getText().toString());
			obj.put("money", moneyEditText.getText().toString());
			obj.put("rate", rateEditText.getText().toString());
			obj.put("during", duringSubmit);
			obj.put("createtime", DateUtils.dateFormate(calendar));
		} catch (Exception e) {

		}

		return obj.toString();
	}

	@Override
	public void postWealth() {
		final String content = generateJSON();
		// The API wrapper is fetched on first use and reused for later posts.
		if (api == null) {
			api = WealthApiWrapper.getInstance(getActivity());
		}
		String uid = AppContext.getContext(getActivity()).getUserId();
		api.postUserWealth(uid, content,
				"CUSTOM",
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
						// The fragment may be detached when the reply arrives, so the activity is
						// checked before the dialog is dismissed.
						if (getActivity() != null)
							((HomeActivity) getActivity()).dismissLoadDialog(0,
									null);
						onPostSuccess(content);
					}

					@Override
					public void onFailure(Throwable error) {
						if (getActivity() != null)
							((HomeActivity) getActivity()).dismissLoadDialog(0,
									null);
						onPostFailure();
						super.onFailure(error);
					}
				});
	}

	/**
	 * Runs when the request fails: the entry is stored locally instead. An empty rate becomes 0.
	 * The rate and period are parsed as ints and the amount as a double; for example, "5", "12"
	 * and "1000" give 5, 12 and 1000.0.
	 */
	protected void onPostFailure() {
		String rate;
		if (rateEditText.getText().toString().equals("")) {
			rate = "0";
		} else {
			rate = rateEditText.getText().toString();
		}

		KPCustomWealth wealth = new KPCustomWealth(nameEditText.getText()
				.toString(), Integer.parseInt(rate),
				DateUtils.dateFormate(calendar),
				Integer.parseInt(duringSubmit), Double.parseDouble(moneyEditText
						.getText().toString()));
		if (wealth != null) {
			// addItem updates the cache, and save then writes it out, so both calls are needed for
			// the entry to persist.
			WealthCache.getInstance(getActivity()).addItem(wealth);
			WealthCache.getInstance(getActivity()).save();
		}
		Activity act = getActivity();
		if (act instanceof HomeActivity) {
			onBackNavigation(((HomeActivity) act).getPopFragmentTag());
		}
	}

	protected void onPostSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Only status 0 leaves the screen; any other status keeps the form open with the
			// loading dialog already dismissed.
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				if (act instanceof HomeActivity) {
					((HomeActivity) act).setNeedRefreshHome();
					onBackNavigation(((HomeActivity) act).getPopFragmentTag());
				}
			} else {

			}
		} catch (JSONException e) {
			// A malformed reply is only logged, and the fragment stays open.
			e.printStackTrace();
		}
	}
}
