/*
 * Lets the user add a credit-card account record. The card number and balance are typed in, and
 * the bank can come from the fragment arguments or be picked from a dialog. The title bar's right
 * button calls onPostWealth, which checks the input, shows a loading dialog and calls postWealth.
 * postWealth sends the JSON from generateJSON under the USERCREADITCARD type. The bank list is
 * built from AppContext's bankJson only when the dialog is first needed. A reply with status 0
 * flags the home screen for refresh and pops this fragment, and a negative status shows the
 * server's message.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.ToolUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: CreateCustomCreaditCardFragment 
 * @Description: 添加一个信用卡账户
 * 
 */
public class CreateCustomCreaditCardFragment extends BaseFragment implements
		View.OnClickListener,WealthInterface {

	private EditText cardEdit;
	private EditText moneyEdit;
	private TextView bankTextView;
	private String cardCat;
	private String bank;
	private String bankid;
	private String card;
	private String cardName;
	private String money;
	/**
	 * Fetched on the first postWealth call and reused afterwards.
	 */
	private WealthApiWrapper api;

	/**
	 * Holds banks with a non-empty id, and stays null until showBankDialog first finds one.
	 */
	private ArrayList<JSONObject> banks;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so the layout is inflated and the base
		// setup runs only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_addcreaditaccount, container, false);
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
		// cardEdit is null before setupViews runs. After that, focus and the keyboard go to the
		// card number if it is blank, otherwise to the balance.
		if(cardEdit!=null){
			if(TextUtils.isEmpty(cardEdit.getText().toString())){
				cardEdit.requestFocus();
				showKeyboardDelay(cardEdit);
			}else{
				moneyEdit.requestFocus();
				showKeyboardDelay(moneyEdit);
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void setupNavigation() {

		nav = (UMTitleBar) rootView
				.findViewById(R.id.frag_addcreaditcardwealth_nav);
		// Set content view for title bar
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_creaditcard_add_desc));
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
		// -2 is WRAP_CONTENT for both sizes. addView converts these into RelativeLayout params,
		// which is what lets the cast below succeed.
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
				// Checking and posting live in onPostWealth rather than in the listener.
				onPostWealth();
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});

	}

	/**
	 * Copies the input into card and money, which generateJSON reads. The card number is checked
	 * before the balance, so with both blank only the card prompt shows. An early return leaves no
	 * loading dialog open.
	 */
	protected void onPostWealth() {
		card = cardEdit.getText().toString();
		money = moneyEdit.getText().toString();
		if(card.equals("")){
			Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
			return;
		}else if(money.equals("")){
			Toast.makeText(getActivity(), "请输入当前余额", Toast.LENGTH_SHORT).show();
			return;
		}

		((HomeActivity) getActivity()).showLoadDialog(null);
		// Called only after the loading dialog is shown, and both response callbacks close it.
		postWealth();
	}
	
	@Override
	protected void setupViews() {
		super.handleKeyboardNoAdjustLayout();
		// The arguments are read in setupViews itself, so the prefill below sees them.
		Bundle bundle = getArguments();
		if (bundle != null) {
			cardCat = bundle.getString("catdcat");
			card = bundle.getString("card");
			bank = bundle.getString("bank");
			cardName = bundle.getString("cardname");
		}
		rootView.findViewById(R.id.frag_addcreaditcardwealth_bank_rl)
				.setOnClickListener(this);
		bankTextView = (TextView) rootView
				.findViewById(R.id.frag_addcreaditcardwealth_bank_text);
		cardEdit = (EditText) rootView
				.findViewById(R.id.frag_addcreaditcardwealth_card_edit);
		moneyEdit = (EditText) rootView
				.findViewById(R.id.frag_addcreaditcardwealth_money_edit);

		if (!TextUtils.isEmpty(card)) {
			cardEdit.setText(card);
		}
		// The label changes only when the arguments named a bank. Otherwise bank stays null until
		// one is chosen in the dialog.
		if(!TextUtils.isEmpty(bank)){
			bankTextView.setText(bank);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addcreaditcardwealth_bank_rl:
			showBankDialog();
			break;
		default:
			break;
		}
	}

	private void showBankDialog() {
		// The bank list is built once, on the first opening of the dialog
		if (banks == null) {
			// If no entry has a non-empty id, banks stays null and the next click scans bankJson
			// again.
			int length = AppContext.getContext(getActivity()).bankJson.size();
			for (int i = 0; i < length; i++) {
				JSONObject obj = AppContext.getContext(getActivity()).bankJson
						.get(i);
				if(!obj.optString("id").equals("")){

					if(banks == null){
						banks = new ArrayList<JSONObject>();
					}
					banks.add(obj);
				}
			}
		}

		// No dialog opens when no bank qualified.
		if (banks == null) {
			return;
		}

		String items[] = new String[banks.size()];

		// j advances only for non-null entries, so the names stay packed at the front of items.
		for (int i = 0, j = 0; i < banks.size(); i++) {
			JSONObject jobj = banks.get(i);
			if (jobj != null) {
				items[j++] = jobj.optString("name");
			}
		}

		new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				.setTitle("选择银行")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						Toast.makeText(getActivity(), items[item],
								Toast.LENGTH_SHORT).show();
						// The tapped name becomes both the bank sent and the label text.
						bank = items[item];
						bankTextView.setText(items[item]);
					}
				}).show();

	}
	@Override
	public String generateJSON() {
		// The body carries no cardcat, and cardName is replaced by an empty string only when it is
		// null, not when it is empty. A null bank, card or money leaves its key out, since
		// org.json's put removes a key whose value is null. Any exception is swallowed, and the
		// partial object is still returned.
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardname", (cardName == null) ? "" : cardName);
			obj.put("bank", bank);
			obj.put("card", card);
			obj.put("money", money);
			// createtime is today's date as formatted by ToolUtils.getSimpleDayString.
			obj.put("createtime",
					ToolUtils.getSimpleDayString(new Date(System
							.currentTimeMillis())));
		} catch (Exception e) {
		}
		return obj.toString();
	}

	@Override
	public void postWealth() {
		// The body is built from the fields as they stand, so onPostWealth must copy the input
		// first.
		String content = generateJSON();
		if (api == null){
			api = WealthApiWrapper.getInstance(getActivity());
		}
		String uid  = AppContext.getContext(getActivity()).getUserId();
		// Posted for the current user id under the USERCREADITCARD type.
		api.postUserWealth(uid, content, "USERCREADITCARD", new AsyncHttpResponseHandler(){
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
				// The reply can arrive after the fragment has left its activity, so the dialog is
				// dismissed only while one is attached.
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

	protected void onPostFailure() {
	}

	/**
	 * Status 0 flags home for refresh and pops back to the tag HomeActivity gives. A negative
	 * status shows the server's message, a positive status does nothing, and a body that is not
	 * JSON is only logged.
	 */
	protected void onPostSuccess(String content) {
		try {
			JSONObject json = new JSONObject(content);
			UMResponse resp = new UMResponse();
			resp.parseJson(json);
			if (resp.getStatus() == 0) {
				Activity act = getActivity();
				if (act instanceof HomeActivity) {
					((HomeActivity) act).setNeedRefreshHome();
					onBackNavigation(((HomeActivity) act).getPopFragmentTag());
				}
			} else if (resp.getStatus() < 0) {
				Toast.makeText(getActivity(), resp.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
