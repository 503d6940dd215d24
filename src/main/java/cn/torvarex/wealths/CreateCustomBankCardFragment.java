/*
 * Lets the user add a bank-card wealth record. The fragment arguments prefill the card number and
 * bank, the user types the card number and current balance, and a bank can be picked from a
 * dialog. The title bar's right button checks the input and posts it. setupNavigation reads the
 * arguments and wires the title bar, and setupViews binds the fields and builds the bank list from
 * AppContext's bankJson. generateJSON turns the fields into the body that postWealth sends under
 * the USERBANKCARD type. A reply with status 0 flags the home screen for refresh and pops this
 * fragment.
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
 * @ClassName: CreateCustomBankCardFragment
 * @Description: 通用理财创建界面
 *
 */
public class CreateCustomBankCardFragment extends BaseFragment implements WealthInterface,View.OnClickListener{

	/**
	 * These fields hold the record being built. card, bank, cardName and cardCat start from the
	 * arguments, and card, money and bank are overwritten from the UI before sending.
	 */
	private String cardCat;
	private String bank;
	private String bankid;
	private String card;
	private String cardName;
	private String money;
	private EditText moneyEdit;
	private EditText cardEdit;
	private TextView bankTextView;
	/**
	 * Fetched on the first postWealth call and reused afterwards.
	 */
	private WealthApiWrapper api;


	/**
	 * Holds only banks whose id is non-empty, and stays null when bankJson has none, in which case
	 * the bank dialog does not open.
	 */
	private ArrayList<JSONObject> banks;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		// cardEdit is null until setupViews has run, so a resume before the views exist focuses
		// nothing.
		if(cardEdit!=null){
			// Focus goes to the first field still to fill, the card number if it is blank and
			// otherwise the balance, and the keyboard is shown for it.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so the layout is inflated and the base
		// setup runs only once per fragment instance.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.frag_addbankcardwealth, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
		// The arguments are read here, and setupViews needs card and bank set before it prefills
		// the fields.
		Bundle bundle = getArguments();
		if (bundle != null) {
			cardCat = bundle.getString("catdcat");
			card = bundle.getString("card");
			bank = bundle.getString("bank");
			cardName = bundle.getString("cardname");
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_addbankcardwealth_nav);
		// Set content view for title bar
		titleView = new TextView(getActivity());
		titleView.setText(getString(R.string.title_bankcard_desc));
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
		RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)right.getLayoutParams();
		rlParams.rightMargin = resolution.px2dp2pxWidth(10);
		rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
		nav.setRightBar(rl);

		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {

			}

			@Override
			public void onRightClick() {
				// Input is read at click time and replaces any card from the arguments. The
				// balance is checked before the card number, so with both blank only the balance
				// prompt shows.
				money = moneyEdit.getText().toString();
				card = cardEdit.getText().toString();
				if(money.equals("")){
					Toast.makeText(getActivity(), "请输入当前余额", Toast.LENGTH_SHORT).show();
				}else if(card.equals("")){
					Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show();
				}else{
					((HomeActivity) getActivity()).showLoadDialog(null);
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
		rootView.findViewById(R.id.frag_addbankcardwealth_bank_rl).setOnClickListener(this);
		bankTextView = (TextView)rootView.findViewById(R.id.frag_addbankcardwealth_bank_text);
		cardEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardwealth_card_edit);
		if(!TextUtils.isEmpty(card)){
			cardEdit.setText(card);
		}
		moneyEdit = (EditText) rootView.findViewById(R.id.frag_addbankcardwealth_money_edit);

		// Copies every bankJson entry with a non-empty id into banks. The list is created lazily,
		// so it stays null when no entry qualifies.
		int length  = AppContext.getContext(getActivity()).bankJson.size();
		for (int i = 0; i < length; i++) {
			JSONObject obj = AppContext.getContext(getActivity()).bankJson.get(i);
			if(!obj.optString("id").equals("")){

				if(banks == null){
					banks = new ArrayList<JSONObject>();
				}
				banks.add(obj);
			}

		}



		// A bank from the arguments is shown on the label. Otherwise the first listed bank's name
		// becomes the value sent, and the label keeps its layout text.
		if(!TextUtils.isEmpty(bank)){
			bankTextView.setText(bank);
		}else if(banks != null){
			bank = banks.get(0).optString("name");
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
		// cardName and cardCat fall back to an empty string, while bank, card and money go in as
		// they are. org.json's put removes a key whose value is null, so a null field leaves its
		// key out. Any exception is swallowed, and the partial object is still returned.
		JSONObject obj = new JSONObject();
		try {
			obj.put("cardname", TextUtils.isEmpty(cardName)?"":cardName);
			obj.put("bank", bank);
			obj.put("cardcat", TextUtils.isEmpty(cardCat)?"":cardCat);
			obj.put("card", card);
			obj.put("money", money);
			// createtime is today's date as formatted by ToolUtils.getSimpleDayString.
			obj.put("createtime",
					ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
		} catch (Exception e) {
		}
		return obj.toString();
	}


	@Override
	public void postWealth() {
		// The body is built from the fields as they stand, so onRightClick must copy the input
		// into money and card first.
		String content = generateJSON();
		if (api == null){
			api = WealthApiWrapper.getInstance(getActivity());
		}
		String uid  = AppContext.getContext(getActivity()).getUserId();
		// Posted for the current user id under the USERBANKCARD type.
		api.postUserWealth(uid, content, "USERBANKCARD", new AsyncHttpResponseHandler(){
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
				if (getActivity() != null) {
					((HomeActivity) getActivity()).dismissLoadDialog(0,
							null);
				}
				onPostSuccess(content);
			}
			@Override
			public void onFailure(Throwable error) {
				if (getActivity() != null) {
					((HomeActivity) getActivity()).dismissLoadDialog(0,
							null);
				}
				onPostFailure();
				super.onFailure(error);
			}
		});
	}

	protected void onPostFailure() {

	}

	/**
	 * Only status 0 counts as success: the home screen is flagged for refresh and the fragment
	 * pops back to the tag HomeActivity reports. Negative and positive statuses leave the screen
	 * open, and a body that is not JSON is only logged.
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

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_addbankcardwealth_bank_rl:
			showBankDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * No dialog opens when no bank qualified in setupViews.
	 */
	private void showBankDialog(){

		if (banks == null) {
			return;
		}

		String items [] = new String[banks.size()];

		// j advances only for non-null entries, so the names stay packed at the front of items.
		for (int i = 0,j = 0; i < banks.size(); i++) {
			JSONObject jobj = banks.get(i);
			if(jobj!=null){
				items[j++] = jobj.optString("name");
			}
		}

		new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		.setTitle("选择银行")
		.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Toast.makeText(getActivity(), items[item], Toast.LENGTH_SHORT).show();
				// The tapped index addresses both items and banks. When the banks entry is not
				// null, the name becomes the bank sent, and the label shows the name either way.
				JSONObject jj = banks.get(item);
				if(jj!=null){
					bank = items[item];
				}
				bankTextView.setText(items[item]);
			}
		}).show();

	}
}
