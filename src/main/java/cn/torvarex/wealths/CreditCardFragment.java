/*
 * Collects a credit card's number, balance and bank, and saves them as a record through
 * AccountApi. initViews builds the title bar, whose CreditCardTitleListener routes its close event
 * to ensureHandler. initEvents reads the card fields from the fragment arguments, binds the
 * widgets and copies the usable banks from AppState. ensureHandler validates the inputs and calls
 * submit, which sends the JSON from buildRequestJson with a CreditCardResponseHandler that passes
 * the reply to onSubmitResponse.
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
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateUtils;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardFragment extends BaseFragment implements View.OnClickListener {
    TextView bankView;
    private EditText cardNumberInput;
    private EditText moneyInput;
    private String money;
    private String cardNumber;
    String bankName;
    private String cardName;
    private String cardCat;
    /**
     * Holds only the AppState entries with a non-empty "id"; the picker's labels are built from it
     * in the same order.
     */
    private ArrayList bankList;
    private AccountApi api;
    
    /**
     * Builds one label per bankList entry from its "name", so the position chosen in the dialog
     * maps back to the same label in CreditCardBankListener.
     */
    private void showBankPicker() {
        String[] items = null;

        items = new String[bankList.size()];
        int len = 0;
        for (int i = 0; i <  bankList.size(); i++) {
            JSONObject obj = (JSONObject) bankList.get(i);
            if (obj == null) {
                continue;
            }
            items[len] = obj.optString("name");
            len++;
        }

        new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(
                "选择银行").setItems(items, new CreditCardBankListener(this, items))
                .show();
    }
    
	@Override
	protected void onHandleMessage(Message message) {
	}

	@Override
	protected void refreshUI() {
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated only once and kept in rootView; later calls return that same view,
        // with its entered text, and skip the superclass call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.credit_list_edit, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar) rootView.findViewById(R.id.credit_list_title);
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.title_credit_card_form));
        titleView.setTextSize(displayHelper.scaleTextSize(34));
        titleView.setTextColor(getResources().getColor(R.color.title_color));
        titleBar.setTitleView(titleView);

        TextView leftBar = new TextView(this.getActivity());
        leftBar.setBackgroundResource(R.drawable.back);
        titleBar.setLeftBar(leftBar);

        // The right bar holds the "确定" label in alert_color, 10 dp in from the right edge and
        // centred vertically.
        RelativeLayout rightBar = new RelativeLayout(this.getActivity());
        TextView rightTitle = new TextView(this.getActivity());
        rightTitle.setText("确定");
        rightTitle.setTextColor(getResources().getColor(R.color.alert_color));
        rightTitle.setTextSize(displayHelper.scaleTextSize(30));
        rightBar.addView(rightTitle, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This cast works because addView on a RelativeLayout converts the plain
        // ViewGroup.LayoutParams into RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) rightTitle
                .getLayoutParams();
        rlp.rightMargin = displayHelper.dpToPx(10);
        rlp.addRule(RelativeLayout.CENTER_VERTICAL);

        titleBar.setRightBar(rightBar);

        titleBar.setListener(new CreditCardTitleListener(this));
        
    }

    @Override
    public void loadData() {
    }

    /**
     * Copies the inputs into the fields that buildRequestJson reads, then checks the card number
     * before the balance. Either being empty shows a toast and returns before the loading
     * indicator is shown or anything is sent. Otherwise the host is cast to HomeActivity to show
     * loading, which CreditCardResponseHandler hides.
     */
    protected void ensureHandler() {
        money = moneyInput.getText().toString();
        cardNumber =  cardNumberInput.getText().toString();

        if (cardNumber.equals("")) {
            UMApp.getInstance().showToast("请输入卡号");
            return;
        } else if (money.equals("")) {
            UMApp.getInstance().showToast("请输入当前余额");
            return;
        }
        
        ((HomeActivity) getActivity()).showLoading(null);
       submit();
    }

    @Override
    public void onClick(View v) {
        // Only the bank button is registered with this listener; any other id is ignored.
        switch (v.getId()) {
        case R.id.btn_credit_select_bank:
            showBankPicker();
            break;
        default:
            break;

        }

    }

    

    @Override
    protected void initEvents() {
        super.setKeyboardAdjust();
        // The arguments are read here, before cardNumber pre-fills the card box and bankName
        // decides whether a default bank is needed; a missing key leaves its field null.
        Bundle data = getArguments();
        if (data != null) {
            cardCat = data.getString("catdcat");
            cardNumber = data.getString("card");
            bankName = data.getString("bank");
            cardName = data.getString("cardname");
            
        }
        rootView.findViewById(R.id.btn_credit_select_bank).setOnClickListener(this);
        bankView = (TextView) rootView.findViewById(R.id.creditbanknamelabel);
        cardNumberInput =(EditText) rootView.findViewById(R.id.edit_credit_card_num);
        if(!TextUtils.isEmpty(cardNumber))
            cardNumberInput.setText(cardNumber);
        moneyInput = (EditText) rootView.findViewById(R.id.edit_credit_card_balance);
        // Example: if AppState holds {id:"", name:"A"} and {id:"7", name:"B"}, bankList keeps only
        // B, and an empty bankName defaults to "B".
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
        // Guarantees a non-null list, possibly empty, for showBankPicker and the default check
        // below.
        if (bankList == null)
            bankList = new ArrayList();
        // Defaults to the first valid bank; if no bank has an id, no default is chosen.
        if(TextUtils.isEmpty(bankName) && !bankList.isEmpty())
            bankName = ((JSONObject)bankList.get(0)).optString("name");
        // With neither an argument nor a default, bankName is null and the TextView shows empty
        // text.
        bankView.setText(bankName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are null until initEvents has run. An empty card number puts the focus on the
        // card box, otherwise on the balance box, and the focused field is passed to
        // hideKeyboardDelayed.
        if (cardNumberInput != null) {
            if (TextUtils.isEmpty(cardNumberInput.getText().toString())) {
                cardNumberInput.requestFocus();
                hideKeyboardDelayed(cardNumberInput);
            } else {
                moneyInput.requestFocus();
                hideKeyboardDelayed(moneyInput);
            }
        }
    }

    /**
     * Produces the request body from the fields that ensureHandler has just filled. cardname
     * becomes "" only when null. bank, card and money are put as they are, and a null among them
     * leaves its key out, since org.json's put removes a null mapping. There is no cardcat key.
     * Any exception is swallowed, and the JSON built so far is returned.
     */
    public String buildRequestJson() {

        JSONObject json = new JSONObject();
        try {
            json.put("cardname", cardName == null ? "" : cardName);
            json.put("bank", bankName);
            json.put("card", cardNumber);
            json.put("money", money);
            Date date = new Date(System.currentTimeMillis());
            json.put("createtime", DateUtils.formatDate(date));
        } catch (Exception e) {
        }
        return json.toString();
    }

    /**
     * Sends the record as type "USERCREADITCARD" for the current AppState user; api is fetched on
     * first use and then reused.
     */
    public void submit(){
        
        
        String handler = buildRequestJson();
        if(api==null)
            api = AccountApi.getInstance(getActivity());
        
        String uid = AppState.getInstance(getActivity()).getUserId();
        api.addRecord(uid, handler, "USERCREADITCARD", new CreditCardResponseHandler(this));
    }

    /**
     * Expects a JSON object string; a body that does not parse only prints its stack trace. Status
     * 0 takes effect only under a HomeActivity, and positive statuses do nothing.
     */
    protected void onSubmitResponse(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            UMResponse response = new UMResponse();
            response.parseJson(jsonObj);
            // Status 0 means saved: notify the home activity, send result code 8 and close.
            if (response.getStatus() == 0) {
                Activity act = this.getActivity();
                if (act != null && act instanceof HomeActivity) {
                    ((HomeActivity) act).onRecordSaved();
                    super.sendResult(8);
                    backToHome();
                }
            } else if (response.getStatus() < 0) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to showToast.
                UMApp.getInstance().showToast(response.getMsg()+"");
                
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
