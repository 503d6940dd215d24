/*
 * Collects one amount or count for a new wealth item of one of five kinds, chosen by the "target"
 * argument, and sends it to the server. setupNavigation reads the arguments and builds the title
 * bar; setupViews then wires the input field and calls refreshUI, which reads target and
 * titleView, so setupNavigation must have run first. Tapping the right bar shows a load dialog and
 * calls postWealth, which builds the body through generateJSON and posts it with the user id and a
 * type name. A reply with status 0 flags the home screen for refresh and pops this fragment; a
 * failed request instead rebuilds the item from the passed json plus the typed value, stores it in
 * the local WealthCache and pops.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.api.WealthApiWrapper;
import cn.torvarex.cache.WealthCache;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasury;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.utils.ToolUtils;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateWealthFragment extends BaseFragment implements WealthInterface
{
    /**
     * Values of the "target" argument; postWealth matches four of them by literal number (1, 2, 3,
     * 5), so changing a value here needs the same change there.
     */
    public static final int TARGET_CREATE_MONEYFUND = 0x1;
    public static final int TARGET_CREATE_FUND      = 0x2;
    public static final int TARGET_CREATE_TREASURY  = 0x3;
    public static final int TARGET_CREATE_FINANCE   = 0x4;
    public static final int TARGET_CREATE_STOCK     = 0x5;    
    
    /**
     * One of the TARGET_CREATE_ constants; any other value, including 0 when no arguments are
     * given, leaves the hint, request body and type name empty.
     */
    private int             target;
    /**
     * Serialized item passed in as the "json" argument; onPostFailure parses it back into the
     * kind's model for the local cache and skips the cache entirely when it is null.
     */
    private String json;
    /**
     * Read from a key that depends on target: "id" for money fund, fund and treasury, "financeid"
     * for finance, "stockid" for stock; generateJSON sends it under the kind's *_id key.
     */
    private String          financeId;
    private TextView        hintTextView;
    private EditText        moneyEdit;
    /**
     * Fetched lazily on the first postWealth call and reused afterwards.
     */
    private WealthApiWrapper api;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);    
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	// The inflated view is kept across view re-creation, so inflation and the base setup run
    	// only once per fragment instance and later calls return the same rootView.
    	if(rootView==null)  
        {	  
    		rootView = inflater.inflate(R.layout.frag_addwealthitem, container, false);
	    	// The base call comes after rootView is assigned, so anything it does with rootView
	    	// sees the inflated layout.
	    	super.onCreateView(inflater, container, savedInstanceState);			    	
        }  
		return rootView;		
    }
    @Override
    protected void onHandleMessage(Message msg)
    {

    }
    @Override
    public void onResume()
    {
        super.onResume();
        // moneyEdit stays null until setupViews has run; focusing it and showing the keyboard on
        // every resume puts the user straight into the field.
        if(moneyEdit!=null){
        	moneyEdit.requestFocus();
        	showKeyboardDelay(moneyEdit);
        }
    }
    @Override
    protected void setupNavigation()
    {
    	// Without arguments target stays 0 and financeId and json stay null.
    	Bundle b = getArguments();
        if (b != null){
            target = b.getInt("target");
            json=b.getString("json");
            switch (target)
            {
                case TARGET_CREATE_MONEYFUND:
                    financeId=b.getString("id");
                    break;
                case TARGET_CREATE_FUND:
                    financeId=b.getString("id");
                    break;
                case TARGET_CREATE_TREASURY:
                    financeId=b.getString("id");
                    break;
                case TARGET_CREATE_FINANCE:
                    financeId=b.getString("financeid");
                    break;
                case TARGET_CREATE_STOCK:
                    financeId=b.getString("stockid");                
                    break;                
                default:
                    break;
            }            
        }
        
        nav=(UMTitleBar)rootView.findViewById(R.id.frag_addwealthitem_nav);
        titleView=new TextView(getActivity());
        titleView.setText(getString(R.string.title_input_please));
        titleView.setTextColor(0xFFffffff);
        getResources().getDimension(R.dimen.titlebar_title_fontsize);
        // The title size is scaled from 32 px through the resolution helper, and the confirm label
        // below from 30 px.
        titleView.setTextSize(resolution.px2sp2px(32));
        nav.setTitleView(titleView);
        
        TextView left=new TextView(getActivity());        
        left.setBackgroundResource(R.drawable.icon_title_back);        
        nav.setLeftBar(left);
        
        // The confirm label is wrapped in a RelativeLayout so it can be centred vertically with a
        // right margin; after addView the label's params are RelativeLayout.LayoutParams, which
        // makes the cast below valid.
        RelativeLayout rl=new RelativeLayout(getActivity());
        TextView right=new TextView(getActivity());        
        right.setText("确定");
        right.setTextColor(0xFFffffff);
        right.setTextSize(resolution.px2sp2px(30));
        rl.addView(right,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) right.getLayoutParams();
        rlParams.rightMargin=resolution.px2dp2pxWidth(10);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nav.setRightBar(rl);
        nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener()
        {
            @Override
            public void onLeftClick()
            {
                onBackNavigation();
            }
            @Override
            public void onTitleClick()
            {                    
            }
            // The load dialog shown here is dismissed in both response callbacks set up by
            // postWealth.
            @Override
            public void onRightClick()
            {
                ((HomeActivity)getActivity()).showLoadDialog(null);
                postWealth();                
            }
        });
    }
    @Override
    protected void setupViews()
    {
    	handleKeyboardNoAdjustLayout();    	
        hintTextView=(TextView) rootView.findViewById(R.id.frag_additem_desc_text);
        moneyEdit=(EditText) rootView.findViewById(R.id.frag_additem_edit);
        moneyEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Clamp: only when the text is longer than 10 characters and its value exceeds 1e9
                // is it cut to its first 10 characters. For example "12345678901" (11 characters,
                // above 1e9) becomes "1234567890", and a cursor that was at 11 moves to 10.
                int maxLen = 10;
                float maxMoeny = 1000000000.0f;
                Editable editable = moneyEdit.getText();
                int len = editable.length();
                if (len > maxLen)
                {
                    float fullMoney = Float.parseFloat(editable.toString());
                    if (fullMoney > maxMoeny){
                        int selEndIndex= Selection.getSelectionEnd(editable);
                        String newStr = editable.toString().substring(0, maxLen);
                        // setText calls this listener again; the cut text is 10 characters long,
                        // fails the length check and so ends the recursion.
                        moneyEdit.setText(newStr);
                        editable = moneyEdit.getText();    
                        // 新字符串的长度    
                        int newLen = editable.length();
                        // The old cursor position may lie past the shortened text, so it is
                        // clamped to the new length before being set.
                        if (selEndIndex > newLen){
                            selEndIndex = editable.length();
                        }
                        // 设置新光标所在的位置    
                        Selection.setSelection(editable, selEndIndex);
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {              
            }
            @Override
            public void afterTextChanged(Editable e)
            {
            }
        });
        refreshUI();
    }
    
    /**
     * Sets the hint and keyboard per kind: the three money kinds accept decimals, while fund
     * shares and stock counts accept digits only. Treasury leaves hintTextView as laid out, and
     * finance also replaces the title text, so titleView must already exist.
     */
    public void refreshUI(){
        switch (target)
        {
            case TARGET_CREATE_MONEYFUND:
                hintTextView.setText(getResources().getString(R.string.tips_moneyfound));
                moneyEdit.setHint("当前总余额");
                moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TARGET_CREATE_FUND:
                hintTextView.setText(getResources().getString(R.string.tips_moneyfound));
                moneyEdit.setHint("购买份数");
                moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TARGET_CREATE_TREASURY:
                moneyEdit.setHint("请输入已购买国债的金额");
                moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TARGET_CREATE_FINANCE:
                moneyEdit.setHint("输入已购买的金额");
                titleView.setText("输入已购买的金额");
                moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case TARGET_CREATE_STOCK:
                hintTextView.setText(getResources().getString(R.string.tips_moneyfound));
                moneyEdit.setHint("持股数");
                moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);                    
                break;
            default:
                break;
        }        
    }
    @Override
    protected void onRefresh()
    {
    }
    @Override
    protected void onNullData()
    {
    }
    @Override
    protected void onError(UMResponse resp)
    {
        
    }
    @Override
    public void onFragmentUpdate(){
        
    }
    /**
     * Runs when the request fails: each branch parses json into the kind's model, pairs it with
     * the typed value, adds the item to WealthCache, saves it and pops back to HomeActivity's pop
     * tag, then returns. If json is null or either parse throws, the exception is only printed and
     * the fragment stays open with nothing cached.
     */
    protected void onPostFailure()
    {    

        // Stock holdings are built from an int count, while the other four kinds take a double.
        if(target ==TARGET_CREATE_STOCK){
            if(json!=null){
                JSONObject obj;
                try
                {
                    obj = new JSONObject(json);
                    KPStock ss=new KPStock();
                    ss.parseJson(obj);
                    // The entered text is parsed as an int for this kind, so a decimal amount or
                    // an empty field makes parseInt throw NumberFormatException here, which is
                    // caught below.
                    KPStockWealth fw=new KPStockWealth(ss,Integer.parseInt(moneyEdit.getText().toString()));
                    if(fw!=null){
                        WealthCache.getInstance(getActivity()).addItem(fw);
                        WealthCache.getInstance(getActivity()).save();
                    }                    
                    Activity act=getActivity();
                    if(act instanceof HomeActivity){
                        onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                    }
                    return;    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }    
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }      
        }else if(target==TARGET_CREATE_FUND){
            if(json!=null){
                JSONObject obj;
                try
                {
                    obj = new JSONObject(json);
                    KPFund ss=new KPFund();
                    ss.parseJson(obj);
                    // An empty field makes parseDouble throw NumberFormatException, which lands in
                    // the catch below and leaves the fragment open.
                    KPFundWealth fw=new KPFundWealth(ss,Double.parseDouble(moneyEdit.getText().toString()));
                    if(fw!=null){
                        WealthCache.getInstance(getActivity()).addItem(fw);
                        WealthCache.getInstance(getActivity()).save();
                    }                    
                    Activity act=getActivity();
                    if(act instanceof HomeActivity){
                        onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                    }
                    return;    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }    
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }      
        }else if(target==TARGET_CREATE_MONEYFUND){
            if(json!=null){
                JSONObject obj;
                try
                {
                    obj = new JSONObject(json);
                    KPMoneyFund ss=new KPMoneyFund();
                    ss.parseJson(obj);
                    KPMoneyFundWealth fw=new KPMoneyFundWealth(ss,Double.parseDouble(moneyEdit.getText().toString()));
                    if(fw!=null){
                        WealthCache.getInstance(getActivity()).addItem(fw);
                        WealthCache.getInstance(getActivity()).save();
                    }                    
                    Activity act=getActivity();
                    if(act instanceof HomeActivity){
                        onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                    }
                    return;    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }    
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }      
        }else if(target==TARGET_CREATE_TREASURY){
            if(json!=null){
                JSONObject obj;
                try
                {
                    obj = new JSONObject(json);
                    KPTreasury ss=new KPTreasury();
                    ss.parseJson(obj);
                    KPTreasuryWealth fw=new KPTreasuryWealth(ss,Double.parseDouble(moneyEdit.getText().toString()));
                    if(fw!=null){
                        WealthCache.getInstance(getActivity()).addItem(fw);
                        WealthCache.getInstance(getActivity()).save();
                    }                    
                    Activity act=getActivity();
                    if(act instanceof HomeActivity){
                        onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                    }
                    return;    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }    
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }      
        }else if (target == TARGET_CREATE_FINANCE){
            if(json!=null){
                JSONObject obj;
                try
                {
                    obj = new JSONObject(json);
                    KPFinance ss=new KPFinance();
                    ss.parseJson(obj);
                    KPFinanceWealth fw=new KPFinanceWealth(ss,Double.parseDouble(moneyEdit.getText().toString()));
                    if(fw!=null){
                        WealthCache.getInstance(getActivity()).addItem(fw);
                        WealthCache.getInstance(getActivity()).save();
                    }                    
                    Activity act=getActivity();
                    if(act instanceof HomeActivity){
                        onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                    }
                    return;    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }    
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }      
        }    
        
    }
    /**
     * Parses the server reply as a UMResponse; status 0 flags the home screen for refresh and pops
     * this fragment. Any other status, or a reply that is not JSON, leaves the fragment open with
     * no message and no local save, unlike onPostFailure.
     */
    protected void onPostSuccess(String content)
    {
        try
        {
            JSONObject json;
            json = new JSONObject(content);
            UMResponse resp = new UMResponse();
            resp.parseJson(json);
            if (resp.getStatus() == 0){
                //设置刷新Fragment标签
                Activity act=getActivity();
                // When the fragment is detached getActivity returns null, the instanceof test
                // fails and nothing further happens.
                if(act instanceof HomeActivity){
                    ((HomeActivity) act).setNeedRefreshHome();
                    onBackNavigation(((HomeActivity) act).getPopFragmentTag());
                }
            }
            else
            {
                resp.getStatus();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
	/**
	 * Builds the request body from financeId, the raw text of the field (not parsed) and today's
	 * date formatted by ToolUtils. Four kinds send the value as "money", stock sends it as
	 * "count"; an unknown target yields "{}". If financeId is null, org.json's put with a null
	 * value leaves that key out of the body.
	 */
	@Override
	public String generateJSON() {
        JSONObject obj = new JSONObject();
        try
        {
            switch (target)
            {
                case TARGET_CREATE_MONEYFUND:
                    obj.put("money_fund_id", financeId);
                    obj.put("money", moneyEdit.getText().toString());
                    obj.put("createtime", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));                    
                    break;
                case TARGET_CREATE_FUND:
                    obj.put("fund_id", financeId);
                    obj.put("money", moneyEdit.getText().toString());
                    obj.put("createtime", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));                    
                    break;
                case TARGET_CREATE_TREASURY:
                    obj.put("treasury_id", financeId);
                    obj.put("money", moneyEdit.getText().toString());
                    obj.put("createtime", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));                    
                    break;
                case TARGET_CREATE_FINANCE:
                    obj.put("finance_id", financeId);
                    obj.put("money", moneyEdit.getText().toString());
                    obj.put("createtime", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
                    break;
                case TARGET_CREATE_STOCK:
                    obj.put("stock_id", financeId);
                    obj.put("count", moneyEdit.getText().toString());
                    obj.put("createtime", ToolUtils.getSimpleDayString(new Date(System.currentTimeMillis())));
                    break;                
                default:
                    break;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }       
        return obj.toString();    
	}
	/**
	 * Sends the body from generateJSON with the user id from AppContext and a type name chosen by
	 * target; an unknown target sends a null type.
	 */
	@Override
	public void postWealth() {
        String content=generateJSON();
        if (api == null)
            api = WealthApiWrapper.getInstance(getActivity());
        String type = null;
        switch (target)
        {
            case TARGET_CREATE_FINANCE:
                type = "FINANCE";
                break;
            // The literal cases 2, 3, 1 and 5 are the values of TARGET_CREATE_FUND, TREASURY,
            // MONEYFUND and STOCK.
            case 2:
                type = "FUND";
                break;
            case 3:
                type = "TREASURY";
                break;
            case 1:
                type = "MONEYFUND";
                break;
            case 5:
                type = "STOCK";
                break;
            default:
                break;
        }
        String uid = AppContext.getContext(getActivity()).getUserId();
        api.postUserWealth(uid, content, type, new AsyncHttpResponseHandler()
        {
            @Override
            public void onStart(){                
                super.onStart();
            }
            @Override
            public void onFinish()
            {
                // 请求完成...
                super.onFinish();
            }

            // Both callbacks dismiss the dialog only while attached to a HomeActivity; when
            // detached the dismissal is skipped but the handler below still runs.
            @Override
            public void onSuccess(String content)
            {
                if(getActivity() instanceof HomeActivity)
                    ((HomeActivity)getActivity()).dismissLoadDialog(0, null);
                onPostSuccess(content);
            }
            @Override
            public void onFailure(Throwable error)
            {
                // The local save runs before the base failure handling.
                if(getActivity() instanceof HomeActivity)
                    ((HomeActivity)getActivity()).dismissLoadDialog(0, null);
                onPostFailure();
                super.onFailure(error);
            }
        });

	}

}
