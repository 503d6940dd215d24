/*
 * Collects one P2P investment record (platform, start date, term in months, repayment type, amount
 * and annual rate) and posts it as JSON through WealthApiWrapper. The platform comes in the
 * fragment arguments as a JSON string and is parsed in setupNavigation, while setupViews binds the
 * widgets and sets the default term and type. The pickers write into the shared calendar and the
 * duringSubmit and typeSubmit fields, and the title bar's right button copies the amount and rate
 * into moneySubmit and rateSubmit before calling postWealth, which reads all of them through
 * generateJSON. On a server status of 0 the home screen is flagged for refresh and the fragment
 * pops; on a network failure the same values are saved to WealthCache locally and the fragment
 * also pops.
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
import android.text.TextUtils;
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
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.utils.ToolUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateP2PFragment extends BaseFragment implements
		WealthInterface, View.OnClickListener {

	/**
	 * Holds the chosen start date; it starts at the current moment and is both shown in
	 * dateTextView and sent as "startdate".
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * The shared calendar is updated before the future-date check and restored if the date is
	 * rejected, so generateJSON and onPostFailure only send a date that the label shows.
	 */
	DatePickerDialog.OnDateSetListener DateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			long previousMillis = calendar.getTimeInMillis();
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
				calendar.setTimeInMillis(previousMillis);
				Toast.makeText(getActivity(), "开始时间超过现在时间", Toast.LENGTH_LONG).show();
			} else {
				String str = DateUtils.dateFormate(calendar);
				dateTextView.setText(str);
			}
		}
	};

	private TextView dateTextView;
	private TextView duringTextView;
	private String duringSubmit;
	private TextView typeTextView;
	private String typeSubmit;
	private EditText rateEditText;
	private String rateSubmit;
	private EditText moneyEditText;
	private String moneySubmit;
	private EditText platformEditText;
	private String platfromStr;
	private KPP2PPlatform platform;
	private WealthApiWrapper api;
	private String dateSubmit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and reused when the fragment's view is recreated, so the
		// widgets and listeners bound on the first pass are kept; super.onCreateView runs after
		// rootView is assigned so anything it triggers can find the inflated views.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addp2pitem, container,
					false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// moneyEditText is null until setupViews has bound it, so the focus and keyboard request
		// are skipped before that.
		if (moneyEditText != null) {
			moneyEditText.requestFocus();
			showKeyboardDelay(moneyEditText);
		}
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	protected void setupNavigation() {
		Bundle args = getArguments();
		if (args != null) {
			// The "platform" argument is a JSON string; if it fails to parse, platform stays as
			// created (or null if construction did not happen) and the later reads of
			// platform.identify and platform.name depend on it.
			platfromStr = args.getString("platform");
			try {
				JSONObject obj = new JSONObject(platfromStr);
				platform = new KPP2PPlatform();
				platform.parseJson(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_addp2p_nav);
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_input_please2));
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
		rl.addView(right, new ViewGroup.LayoutParams(-2, -2));
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) (right
				.getLayoutParams());
		rlParams.rightMargin = resolution.px2dp2pxWidth(10);
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nav.setRightBar(rl);

		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {
			}

			@Override
			public void onRightClick() {
				// The amount and rate are captured only here, so postWealth and onPostFailure
				// always see the text as it was when the button was tapped.
				rateSubmit = rateEditText.getText().toString();
				moneySubmit = moneyEditText.getText().toString();
				// Checks run in order platform, amount, rate, and only the first failure is
				// reported; a platform passes if it has an identify value or the user typed a
				// name.
				if (TextUtils.isEmpty(platform.identify)
						&& TextUtils.isEmpty(platformEditText.getText()
								.toString().trim())) {
					Toast.makeText(getActivity(), "请输入P2P平台", Toast.LENGTH_LONG)
							.show();
				} else if (moneySubmit.equals("0") || moneySubmit.equals("")) {
					Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_LONG)
							.show();
				} else if (rateSubmit.equals("0") || rateSubmit.equals("")) {
					Toast.makeText(getActivity(), "请输入年化收益率",
							Toast.LENGTH_LONG).show();
				} else {
					((HomeActivity)getActivity()).showLoadDialog(null);
					postWealth();
				}

			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}

	@Override
	protected void setupViews() {
		super.handleKeyboardNoAdjustLayout();
		rootView.findViewById(R.id.frag_addp2p_begin_time_rl)
				.setOnClickListener(this);
		dateTextView = (TextView) rootView
				.findViewById(R.id.frag_addp2p_begin_time_tv);
		rootView.findViewById(R.id.frag_addp2p_begin_during_rl)
				.setOnClickListener(this);
		duringTextView = (TextView) rootView
				.findViewById(R.id.frag_addp2p_begin_during_tv);

		rootView.findViewById(R.id.frag_addp2p_begin_type_rl)
				.setOnClickListener(this);
		typeTextView = (TextView) rootView
				.findViewById(R.id.frag_addp2p_begin_type_tv);

		moneyEditText = (EditText) rootView
				.findViewById(R.id.frag_addp2p_money_edit);
		rateEditText = (EditText) rootView
				.findViewById(R.id.frag_addp2p_rate_edit);
		platformEditText = (EditText) rootView
				.findViewById(R.id.frag_addp2p_platform_edit);
		RelativeLayout platformRelative = (RelativeLayout) rootView
				.findViewById(R.id.frag_addp2p_platform_rl);
		// Both defaults are "1", matching the first entry of each picker: a term of 1 month and
		// the type whose id is "1".
		duringSubmit = "1";
		typeSubmit = "1";
		dateTextView.setText(DateUtils.dateFormate(calendar));
		// The manual platform name row is shown only for the "其他" platform; generateJSON sends
		// that typed name as "platformname".
		if ("其他".equals(platform.name)) {
			platformRelative.setVisibility(View.VISIBLE);
		} else {
			platformRelative.setVisibility(View.GONE);
		}

		moneyEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int maxLen = 10;
				float maxMoney = 1000000000;
				Editable editable = moneyEditText.getText();
				int len = editable.length();
				// Trimming needs both more than 10 characters and a value above 1,000,000,000; for
				// "12345678901" the length is 11 and the value about 1.23e10, so the text becomes
				// "1234567890". Calling setText re-enters this watcher, but the new 10-character
				// text fails the length test, which stops the recursion.
				if (len > maxLen
						&& Float.parseFloat(editable.toString()) > maxMoney) {
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// 截取新字符串
					String newStr = str.substring(0, maxLen);
					moneyEditText.setText(newStr);
					editable = moneyEditText.getText();

					// 新字符串的长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);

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

	@Override
	public void onFragmentUpdate() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addp2p_begin_time_rl:
			showDatePicker();
			break;
		case R.id.frag_addp2p_begin_during_rl:
			showDuringSelect();
			break;
		case R.id.frag_addp2p_begin_type_rl:
			showTypeSelect();
			break;
		default:
			break;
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
	}

	private void showTypeSelect() {
		try {
			// The two repayment types are built from an inline JSON array; the list shows each
			// "category" and the chosen item's "id" becomes typeSubmit.
			final JSONArray arrs = new JSONArray(
					"[{\"category\":\"每月付息,到期还本\",\"id\":\"1\"},{\"category\":\"等额本息还款\",\"id\":\"2\"}]");
			if (arrs != null) {
				final String[] items = new String[arrs.length()];
				for (int i = 0; i < arrs.length(); i++) {
					items[i] = arrs.optJSONObject(i).optString("category");
				}
				new AlertDialog.Builder(getActivity(),
						AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
						.setTitle("选择类型")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								if (arrs != null) {
									try {
										JSONObject obj = arrs
												.getJSONObject(item);
										if (obj != null) {
											typeSubmit = obj.optString("id");
											typeTextView.setText(obj
													.optString("category"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						}).show();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void showDuringSelect() {
		// The loop writes "1" to "36" into the shared AppConstants.investPeriodArr itself, so that
		// array needs at least 36 slots and every user of it sees these values afterwards.
		final String[] items = AppConstants.investPeriodArr;
		for (int i = 1; i <= 36; i++) {
			items[i - 1] = i + "";
		}
		new AlertDialog.Builder(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setTitle("选择期限")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// duringSubmit keeps the bare number while the label adds the month
						// suffix, and onPostFailure parses duringSubmit with Integer.parseInt.
						duringSubmit = items[item] + "";
						duringTextView.setText(items[item] + "个月");
					}
				}).show();

	}

	private void showDatePicker() {
		// The picker opens on the calendar's current value.
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, DateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@Override
	public String generateJSON() {
		JSONObject obj = new JSONObject();
		try {
			//平台名为空或为"其他"时额外提交用户输入的平台名字
			if (TextUtils.isEmpty(platform.name) || "其他".equals(platform.name)) {
				obj.put("platform", platform.identify);
				obj.put("platformname", platformEditText.getText().toString().trim());
				obj.put("startdate", DateUtils.dateFormate(calendar));
				obj.put("category", typeSubmit);
				obj.put("money", moneySubmit);
				obj.put("rate", rateSubmit);
				obj.put("during", duringSubmit);
				obj.put("createtime",ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
			} else {
				obj.put("platform", platform.identify);
				obj.put("startdate", DateUtils.dateFormate(calendar));
				obj.put("category", typeSubmit);
				obj.put("money", moneySubmit);
				obj.put("rate", rateSubmit);
				obj.put("during", duringSubmit);
				obj.put("createtime",ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
			}

		} catch (Exception e) {
		}
		return obj.toString();

	}

	@Override
	public void postWealth() {
		String content = generateJSON();
		// The API wrapper is fetched once and kept for later posts from this fragment.
		if(api == null){
			api = WealthApiWrapper.getInstance(getActivity());
		}
		String uid = AppContext.getContext(getActivity()).getUserId();
		api.postUserWealth(uid, content, "P2P", new AsyncHttpResponseHandler() {
			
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
				// The response can arrive after the fragment has left its activity, so the dialog
				// is dismissed only while one is still attached.
				if (getActivity() != null)
					((HomeActivity)getActivity()).dismissLoadDialog(0,null);
				onPostSuccess(content);
				
			}

			@Override
			public void onFailure(Throwable error) {
				if (getActivity() != null)
					((HomeActivity)getActivity()).dismissLoadDialog(0,null);
				onPostFailure();
				super.onFailure(error);
			}
		});
		
	}
	
	protected void onPostFailure() {
		// The record saved locally uses the same submitted values as the request: term as an int,
		// amount and rate parsed as doubles, and the start date formatted from calendar.
		int during = Integer.parseInt(duringSubmit);
		KPP2PWealth fw = new KPP2PWealth(platform, "", during, typeSubmit,
				DateUtils.dateFormate(calendar),
				Double.parseDouble(moneySubmit),
				Double.parseDouble(rateSubmit));
		if (fw != null) {
			// The item is added and then saved so the locally stored list includes it after a
			// failed upload.
			WealthCache.getInstance(getActivity()).addItem(fw);
			WealthCache.getInstance(getActivity()).save();
		}
		Activity act = getActivity();
		if (act instanceof HomeActivity) {
			onBackNavigation(((HomeActivity) act).getPopFragmentTag());
		}
	}

	protected void onPostSuccess(String content){
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Only status 0 flags the home screen for refresh and pops this fragment; any other
			// status leaves the user on the form with the dialog already closed.
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				if (act instanceof HomeActivity) {
					((HomeActivity) act).setNeedRefreshHome();
					onBackNavigation(((HomeActivity) act).getPopFragmentTag());
				}
			}else{
				resp.getStatus();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
