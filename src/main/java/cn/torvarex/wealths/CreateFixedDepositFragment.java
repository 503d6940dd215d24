/*
 * A form for recording a fixed deposit: it loads term options from the bundled dues.json asset
 * into a step seek bar, and lets the user pick a date in a DatePickerDialog, pick a bank from
 * AppContext's bankJson list, and type an amount. The title bar's right button calls postWealth,
 * which builds a JSON body from the shared fields selectedDue, bankid, moeny and calendar and
 * posts it as a DEPOSIT wealth item. A success response with status 0 flags the home screen for
 * refresh and navigates back. On failure the deposit is stored locally in WealthCache instead, and
 * the screen also navigates back. setupViews fills the views, dues and default bank that
 * postWealth and onPostFailure later read, so it must run first.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPBank;
import cn.torvarex.modal.KPDeposit;
import cn.torvarex.modal.KPDepositDue;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.DateUtils;
import cn.torvarex.widget.FixStepSeekBar;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateFixedDepositFragment extends BaseFragment implements WealthInterface ,View.OnClickListener,FixStepSeekBar.SeekChangeListener{

	/**
	 * Created lazily on the first postWealth call and reused after that.
	 */
	private WealthApiWrapper api;
	
	private TextView dateTextView;
	private TextView bankTextView;
	private EditText moneyTextView;
	/**
	 * Stays null if the asset cannot be read or has no "data" array, so the seek bar then receives
	 * null.
	 */
	private ArrayList<KPDepositDue> dues;
	
	/**
	 * Defaults to the first due parsed from the asset and is replaced by onSeekChange; both
	 * generateJSON and onPostFailure read it.
	 */
	private KPDepositDue selectedDue;
	
	/**
	 * Starts at the current time; the date listener changes only year, month and day, so the time
	 * of day is kept.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Rebuilt on every bank dialog, and the dialog's item index maps directly onto this list.
	 */
	private ArrayList<JSONObject> banks;
	/**
	 * The id is sent to the server, while bankJson builds the KPBank stored on the offline path;
	 * the bank dialog sets both together.
	 */
	private String bankid;
	private JSONObject bankJson;
	/**
	 * Raw amount text captured in postWealth and sent as a string, not a number.
	 */
	private String moeny;

	/**
	 * 日期选择的监听
	 */
	DatePickerDialog.OnDateSetListener DateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			String str = DateUtils.dateFormate(calendar);
			dateTextView.setText(str);
		}
	};

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	
	public void onResume() {
		super.onResume();
		// Null until setupViews has run; focusing and opening the keyboard on every resume lets
		// the amount be typed at once.
		if(moneyTextView!=null){
			moneyTextView.requestFocus();
			showKeyboardDelay(moneyTextView);
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated root is kept and reused, so the layout and super.onCreateView run only on
		// the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_addfixeddeposititem,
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
		nav = (UMTitleBar) rootView
				.findViewById(R.id.frag_addfixeddeposit_nav);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);

		TextView right = new TextView(getActivity());
		right.setText("确定");
		right.setTextColor(0xffffffff);
		right.setTextSize(16);
		right.setGravity(Gravity.CENTER);

		nav.setRightBar(right);
		TextView middle = new TextView(getActivity());
		middle.setTextColor(Color.WHITE);
		middle.setText(getResources().getString(R.string.title_fix_deposit));
		middle.setTextSize(resolution.px2sp2px(32));
		nav.setTitleView(middle);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {

			}

			@Override
			public void onRightClick() {
				postWealth();
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}
	
	
	@Override
	protected void setupViews() {
		
		FixStepSeekBar mSeekBar = ((FixStepSeekBar)rootView
				.findViewById(R.id.frag_addfixeddeposit_seekbar));
		
		rootView.findViewById(R.id.frag_addfixeddeposit_date_rl).setOnClickListener(this);
		dateTextView = (TextView)rootView.findViewById(R.id.frag_addfixeddeposit_date_text);
		rootView.findViewById(R.id.frag_addfixeddeposit_bank_rl).setOnClickListener(this);
		bankTextView = (TextView)rootView.findViewById(R.id.frag_addfixeddeposit_bank_text);
		rootView.findViewById(R.id.frag_addfixeddeposit_money_rl).setOnClickListener(this);
		moneyTextView = ((EditText)rootView.findViewById(R.id.frag_addfixeddeposit_money_edit));
		
		// Must run before setDesData so the seek bar gets the parsed dues and selectedDue already
		// has its default.
		loadLocalData();
		dateTextView.setText(DateUtils.dateFormate(calendar));
		mSeekBar.setOnSeekChangeListener(this);		
		mSeekBar.setDesData(dues);
		
		// Default bank until the user picks one: id "1" paired with the first entry of the
		// bankJson list.
		bankid = "1";
		bankJson = AppContext.getContext(getActivity()).bankJson.get(0);
		
		moneyTextView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trims only when the text is longer than 10 characters and its value exceeds
				// 999999999. For example "12345678901" becomes "1234567890"; setText fires this
				// watcher again, but length 10 is not over the limit, so it stops there.
				int maxLen = 10;
				float maxMoney = 999999999;
				Editable editable = moneyTextView.getText();
				int len = editable.length();
				
				if(len > maxLen && Float.parseFloat(editable.toString()) > maxMoney)
				{
					// The old cursor end may lie past the shortened text, so it is clamped to the
					// new length before setSelection.
					int selEndIndex = Selection.getSelectionEnd(editable);
					String newStr = editable.toString().substring(0, maxLen);
					moneyTextView.setText(newStr);
					editable = moneyTextView.getText();
					
					//新字符串的长度  
					int newLen = editable.length();  
					if(selEndIndex > newLen)  
					{  
						selEndIndex = editable.length();  
					}  
					//设置新光标所在的位置   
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

	private void loadLocalData(){
		try {
			// The asset is read in 2048-byte chunks until read returns -1, and decoded as UTF-8
			// once the whole file is read.
			InputStream is = getActivity().getResources().getAssets().open("dues.json");
			byte[] buf = new byte[2048];
			int len = is.read(buf);
			ByteArrayOutputStream sb = new ByteArrayOutputStream();
			// read returns -1 only at end of stream, so a zero-length read writes nothing and the
			// loop continues.
			while (len >= 0) {
				sb.write(buf, 0, len);
				len = is.read(buf);
			}
			JSONObject jj = new JSONObject(sb.toString("utf-8"));
			if (jj != null) {
				JSONArray dueArr = jj.optJSONArray("data");
				if (dueArr != null) {
					for(int i=0;i<dueArr.length();i++){
						JSONObject jobj = (JSONObject) dueArr.optJSONObject(i);
						KPDepositDue dd = new KPDepositDue();
						// The first entry becomes the default selection before it is parsed, so
						// the seek bar and the request start from the same due.
						if(i==0){
							selectedDue = dd;
						}
						dd.parseJson(jobj);
						if(dues == null){
							dues = new ArrayList<KPDepositDue>();
						}
						dues.add(dd);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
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

	@Override
	public void onFragmentUpdate() {

	}

	@Override
	public String generateJSON() {
		JSONObject obj = new JSONObject();
		try {
			// An exception while filling the object is swallowed, so the returned JSON holds only
			// the keys put before it.
			obj.put("due_id",selectedDue.id);
			obj.put("bank_id",bankid);
			obj.put("money",moeny);
			obj.put("createtime",DateUtils.dateFormate(calendar));
		} catch (Exception e) {
		}
		return obj.toString();
	}

	@Override
	public void postWealth() {
		// Read here, before generateJSON uses it.
		moeny = moneyTextView.getText().toString();
		// An empty amount only shows a toast; no request is sent and the loading dialog is not
		// shown.
		if(TextUtils.isEmpty(moeny)){
			Toast.makeText(getActivity(), "请填入金额", Toast.LENGTH_SHORT).show();
		}else{
			((HomeActivity) getActivity()).showLoadDialog(null);
			
			String content = generateJSON();
			if (api == null) {
				api = WealthApiWrapper.getInstance(getActivity());
			}
			String uid = AppContext.getContext(getActivity())
					.getUserId();
			api.postUserWealth(uid, content, "DEPOSIT",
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
							// If the fragment is detached or the host is not HomeActivity, the
							// response is dropped: no dialog dismissal and no navigation.
							Activity act = getActivity();
							if (!(act instanceof HomeActivity)) {
								return;
							}
							((HomeActivity) act).dismissLoadDialog(0, null);
							onPostSuccess(content);
						}

						@Override
						public void onFailure(Throwable error) {
							// Unlike onSuccess, onPostFailure runs here whatever the host activity
							// is.
							Activity act = getActivity();
							if (act instanceof HomeActivity) {
								((HomeActivity) act).dismissLoadDialog(0, null);
							}
							onPostFailure();
							super.onFailure(error);
						}
					});
			}
			

	}
	
	protected void onPostFailure() {
		KPDeposit dp = new KPDeposit();
		dp.due = selectedDue;
		KPBank bk = new KPBank();
		bk.parseJson(bankJson);
		// The amount is parsed again from the current field text, and the date is formatted from
		// calendar at this moment.
		KPFixedDepositWealth fw = new KPFixedDepositWealth((KPDeposit)dp,(KPBank)bk,Double.parseDouble(moneyTextView.getText().toString()),DateUtils.dateFormate(calendar));
		if(fw!=null){
			// The item is added before save so that the save includes it.
			WealthCache.getInstance(getActivity()).addItem(fw);
			WealthCache.getInstance(getActivity()).save();
		}
		Activity act = getActivity();
		if (act instanceof HomeActivity) {
			// Uses the same back target as the success path, so the screen closes either way.
			onBackNavigation(((HomeActivity) act).getPopFragmentTag());
		}
	};

	protected void onPostSuccess(String content) {

		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			// Status 0 closes the screen; a negative status shows the server message; a positive
			// status does nothing and the form stays open.
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				if (act instanceof HomeActivity) {
					((HomeActivity) act).setNeedRefreshHome();
					onBackNavigation(((HomeActivity) act).getPopFragmentTag());
				}
			} else if (resp.getStatus() < 0) {
				Toast.makeText(getActivity(),
						resp.getMsg() + "", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addfixeddeposit_date_rl:
			showDatePicker();
			break;
		case R.id.frag_addfixeddeposit_bank_rl:
			showCityDialog();
			break;
		case R.id.frag_addfixeddeposit_money_rl:
			moneyTextView.requestFocus();
			break;
		}
	}
	
	private void showCityDialog(){
		// rebuild the bank list each time so entries are not duplicated
		if(banks != null){
			banks.clear();
		} else {
			banks = new ArrayList<JSONObject>();
		}
		// Entries with an empty id are skipped; for example, three banks where one has id "" give
		// a two-item dialog.
		int length = AppContext.getContext(getActivity()).bankJson.size();
		for(int i=0;i<length;i++){
			JSONObject obj = (JSONObject)AppContext.getContext(getActivity()).bankJson.get(i);
			if(obj.optString("id").equals("")){
				continue;
			}
			banks.add(obj);
		}
		
		// When no bank has an id, banks is empty and the dialog has no items.
		final String[] items = new String[banks.size()];
		// items is filled in the same order as banks, so a dialog index selects the matching JSON
		// object.
		for (int i = 0,j=0; i < banks.size(); i++) {
			JSONObject jobj = (JSONObject) banks.get(i);
			if (jobj != null) {
				items[j++] = jobj.optString("name");
			}
		}
		new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setTitle("选择城市").setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						Toast.makeText(getActivity(), items[item], Toast.LENGTH_SHORT).show();
						// The chosen index is valid for banks because both arrays were built
						// together just before the dialog opened.
						JSONObject jj = (JSONObject) banks.get(item);
						if (jj != null) {
							bankid = jj.optString("id");
							bankJson = jj;
						}

						bankTextView.setText(items[item]);
					}

				}).show();
	}
	
	/**
	 * 显示日期选择
	 */
	private void showDatePicker() {
		// Opens at the date currently held in calendar, so repeated picks start from the last
		// choice.
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, DateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@Override
	public void onSeekChange(int index, KPDepositDue desc) {
		// A null description is ignored and the previous selection is kept.
		if(desc !=null){
			selectedDue = desc;
			Toast.makeText(getActivity(), desc.name + "", Toast.LENGTH_SHORT).show();
		}
	}
	
	

}
