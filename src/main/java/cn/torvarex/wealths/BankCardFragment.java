/*
 * Collects a bank card's number, balance and bank, and saves them as a record through AccountApi.
 * initViews reads the card fields from the fragment arguments and builds the title bar, whose
 * BankCardTitleListener validates the inputs and calls submit. initEvents binds the widgets,
 * pre-fills the card number and copies the usable banks from AppState. submit turns the fields
 * into a JSON string through ensureHandler and sends it with a BankCardResponseHandler, which
 * passes the reply to onSubmitResponse. The package-private fields are shared with the listener
 * classes, which read and write them directly.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardFragment extends BaseFragment implements View.OnClickListener {
    EditText cardInput;
    EditText moneyInput;
    String money;
    String cardNumber;
    String bankName;
    private String cardName;
    private String cardCat;
    TextView bankView;
    /**
     * Holds only the AppState entries with a non-empty "id", in their original order;
     * BankPickListener indexes this list with the position picked in the dialog.
     */
    ArrayList bankList;
    private AccountApi api;

    /**
     * Builds one dialog label per bankList entry from its "name" (optString gives "" when absent),
     * so label i belongs to entry i; BankPickListener gets the same label array to resolve the
     * chosen position.
     */
    private void showBankPicker() {
        String[] items = null;

        items = new String[bankList.size()];
        int len = 0;
        for (int i = 0; i < bankList.size(); i++) {
            JSONObject obj = (JSONObject) bankList.get(i);
            if (obj == null) {
                continue;
            }
            items[len] = obj.optString("name");
            len++;
        }

        new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(
                "选择银行").setItems(items, new BankPickListener(this, items))
                .show();
    }

    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView; later calls return that same view,
        // with whatever was typed into it, and skip the superclass call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.conf_bank_card_form, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }  
	return rootView;
    }

	
	

    @Override
    protected void initViews() {
        // Each value stays null when there are no arguments or its key is missing; initEvents uses
        // cardNumber and bankName to pre-fill the form, and ensureHandler sends all four.
        Bundle data = getArguments();
        if (data != null) {
            cardCat = data.getString("catdcat");
            cardNumber = data.getString("card");
            bankName = data.getString("bank");
            cardName = data.getString("cardname");
        }
        titleBar = (UMTitleBar) rootView.findViewById(R.id.bank_card_title);
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.title_bank_card_form));
        titleView.setTextSize(displayHelper.scaleTextSize(34));
        titleView.setTextColor(getResources().getColor(R.color.title_color));
        titleBar.setTitleView(titleView);

        TextView leftBar = new TextView(this.getActivity());
        leftBar.setBackgroundResource(R.drawable.back);
        titleBar.setLeftBar(leftBar);

        // The right bar is a RelativeLayout holding the "确定" label, 10 dp in from the right edge
        // and centred vertically.
        RelativeLayout rightBar = new RelativeLayout(this.getActivity());
        TextView rightTitle = new TextView(this.getActivity());
        rightTitle.setText("确定");
        rightTitle.setTextColor(getResources().getColor(R.color.title_color));
        rightTitle.setTextSize(displayHelper.scaleTextSize(30));
        rightBar.addView(rightTitle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This cast works because addView on a RelativeLayout converts the plain
        // ViewGroup.LayoutParams into RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) rightTitle
                .getLayoutParams();
        rlp.rightMargin = displayHelper.dpToPx(10);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);

        titleBar.setRightBar(rightBar);

        // Title bar events go to BankCardTitleListener: onOpen leaves the form and onClose
        // validates and submits.
        titleBar.setListener(new BankCardTitleListener(this));
    }

    @Override
    public void loadData() {

    }

    /**
     * Builds the request from the fields, not from the inputs, so money and cardNumber must
     * already have been copied from the text boxes, which BankCardTitleListener does just before
     * submit. cardname and cardcat become "" when null or empty. bank, card and money are put as
     * they are, and a null among them leaves its key out, because org.json's put removes the
     * mapping for a null value. Any exception is swallowed, and the JSON built up to that point is
     * returned.
     */
    public String ensureHandler() {
        JSONObject json = new JSONObject();
        try {
            json.put("cardname", TextUtils.isEmpty(cardName) ? "" : cardName);
            json.put("bank", bankName);
            json.put("cardcat", TextUtils.isEmpty(cardCat) ? "" : cardCat);
            json.put("card", cardNumber);
            json.put("money", money);
            // createtime is the device time at the moment of submission, formatted by DateUtils.
            Date date = new Date(System.currentTimeMillis());
            json.put("createtime", DateUtils.formatDate(date));

        } catch (Exception e) {

        }
        return json.toString();
    }

    @Override
    public void onClick(View v) {
        // Only the bank button is registered with this listener; any other id is ignored.
        switch (v.getId()) {
        case R.id.btn_select_bank:
            showBankPicker();
            break;
        default:
            break;

        }

    }

	@Override
	protected void onHandleMessage(Message arg0) {
	}

	@Override
	protected void refreshUI() {
	}

	@Override
	protected void initEvents() {
		// The views are looked up here, so they are null until this has run; onResume checks
		// cardInput for that reason.
		super.setKeyboardAdjust();
		rootView.findViewById(R.id.btn_select_bank).setOnClickListener(this);
		bankView = (TextView) rootView.findViewById(R.id.banknamelabel);
		cardInput = (EditText) rootView.findViewById(R.id.edit_bank_card_num);
		if(!TextUtils.isEmpty(cardNumber))
			cardInput.setText(cardNumber);
		
		moneyInput = (EditText) rootView
                .findViewById(R.id.edit_bank_card_balance);

        // Example: if AppState holds {id:"", name:"A"} and {id:"5", name:"B"}, bankList ends up
        // with only B, and an empty bankName defaults to "B".
        int len = AppState.getInstance(getActivity()).bankList.size();
        for (int i = 0; i < len; i++) {
            JSONObject obj = (JSONObject) AppState.getInstance(getActivity()).bankList
                    .get(i);
            if (!obj.optString("id").equals("")) {
                if (bankList == null)
                    bankList = new ArrayList();
                bankList.add(obj);
            }
        }
        // Guarantees a non-null list, possibly empty, so that showBankPicker and the default check
        // below can call size and isEmpty.
        if (bankList == null)
            bankList = new ArrayList();
        // Defaults to the first valid bank; if no bank has an id, no default is chosen.
        if(TextUtils.isEmpty(bankName) && !bankList.isEmpty())
        	bankName = ((JSONObject)bankList.get(0)).optString("name");
        // Shows the bank from the arguments or the default; with neither, bankName is null and the
        // TextView shows empty text.
        bankView.setText(bankName);
	}

	@Override
    public void onResume() {
        super.onResume();
        // An empty card number puts the focus on the card box, otherwise on the balance box; the
        // focused field is then passed to hideKeyboardDelayed.
        if (cardInput != null) {
            if (TextUtils.isEmpty(cardInput.getText().toString())) {
                cardInput.requestFocus();
                hideKeyboardDelayed(cardInput);
            } else {
                moneyInput.requestFocus();
                hideKeyboardDelayed(moneyInput);
            }
        }
    }

    /**
     * Sends the record as type "USERBANKCARD" for the current AppState user; api is fetched on
     * first use and then reused. The loading indicator shown before this call is hidden by the
     * response handler.
     */
    public void submit(){
    	String handler = ensureHandler();
    	if(api==null)
		    api = AccountApi.getInstance(getActivity());
		String uid = AppState.getInstance(getActivity()).getUserId();
		api.addRecord(uid, handler, "USERBANKCARD", new BankCardResponseHandler(this));
    }
    
    /**
     * Expects a JSON object string; a body that does not parse is caught and only its stack trace
     * is printed.
     */
    protected void onSubmitResponse(String data) {
		try {
			JSONObject jsonObj = new JSONObject(data);
			UMResponse response = new UMResponse();
			response.parseJson(jsonObj);
			// Status 0 means saved: notify the home activity, send result code 7 and close.
			if (response.getStatus() == 0) {
				Activity act = this.getActivity();
				if (act != null && act instanceof HomeActivity) {
					((HomeActivity) act).onRecordSaved();
					super.sendResult(7);
					backToHome();
				}
			} else if (response.getStatus() < 0) {
				
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	protected void onRequestFailed() {
		
	}
    
    @Override
    protected void onResponse(UMResponse object) {

    }
    @Override
    public void onError() {
        
    }
    
    
}
