/*
 * Collects a start date and a monthly debit day for a loan record whose base JSON arrives in the
 * "json" argument. The date picker and day list call back through DateSetListener and
 * PaydayItemListener, which write the package-visible startDate, paydayDay, calendar and item
 * widgets directly. LoanTitleBarListener.onClose calls submitLoan, which merges both values into
 * the base JSON and posts it through AccountApi under "HOUSELOAN". LoanResponseHandler hands the
 * reply to onSubmitResponse, which on status 0 refreshes HomeActivity and clears the back stack.
 */
package cn.torvarex.wealths.loan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.AccountApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.DateFormatter;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.UMTitleBar;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseLoanFragment2 extends BaseFragment {

    /**
     * Base record JSON from the arguments, or null when there are none; if parsing fails,
     * buildRequestJson yields an empty string.
     */
    private String loanJson;
    private AccountApi loanApi;

    /**
     * Formatted start date shown on the start row and sent as "start"; set by initEvents and
     * DateSetListener.
     */
    String startDate;
    /**
     * Chosen day of month as a string from "1" to "30", sent as "payday".
     */
    String paydayDay = "1";

    CreateWealthItemWidget startItem;
    CreateWealthItemWidget paydayItem;

    /**
     * Shared with DateSetListener, which mutates it in place; the picker always opens on its
     * current value.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * A single listener instance is reused for every picker this fragment opens.
     */
    DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);



    /**
     * rootView is cached, so when the fragment returns from the back stack it reuses the inflated
     * view, and super.onCreateView runs only on the first inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_house_loan2, container,false);
            super.onCreateView(inflater,container,savedInstanceState);
        }
        return rootView;
    }

    /**
     * Each run resets the start date to the calendar's value and the debit day to 1, then binds
     * both rows and their click listeners.
     */
    @Override
    protected void initEvents() {
        startItem = (CreateWealthItemWidget)this.rootView.findViewById(R.id.loan_item_start);
        paydayItem = (CreateWealthItemWidget)this.rootView.findViewById(R.id.loan_item_day);

        startItem.showTopIcon().resetLeftMargin();
        paydayItem.showTopIcon().resetLeftMargin();

        startDate = DateFormatter.formatCalendar(calendar);
        paydayDay = "1";
        this.startItem.bindFormItem("起始还款", this.startDate, "",false,false);
        this.paydayItem.bindFormItem("扣款日期","每月1日","",false,false);


        this.startItem.setOnClickListener(new OpenStartDateListener(this));
        this.paydayItem.setOnClickListener(new OpenPaydayListener(this));
    }


    /**
     * Reads the base JSON from the arguments, then builds the title bar: the title text in the
     * middle, a back icon on the left and a "确定" label on the right.
     */
    @Override protected void initViews() {
        super.setKeyboardAdjust();
        Bundle args = this.getArguments();
        if(args != null){
            this.loanJson = args.getString("json");
        }

        this.titleBar = (UMTitleBar)this.rootView.findViewById(R.id.loan_title);
        titleView = new TextView(getActivity());
        titleView.setText("房贷");
        titleView.setTextColor(
                this.getResources().getColor(R.color.titlebar_font)
        );

        titleView.setTextSize(displayHelper.scaleTextSize(34));
        this.titleBar.setTitleView(titleView);



        TextView leftView = new TextView(getActivity());
        leftView.setBackgroundResource(R.drawable.back_input);
        this.titleBar.setLeftBar(leftView);

        RelativeLayout layout = new RelativeLayout(getActivity());
        TextView label = new TextView(getActivity());
        label.setText("确定");
        label.setTextColor(
                this.getResources().getColor(R.color.titlebar_font)
        );
        label.setTextSize(displayHelper.scaleTextSize(30));
        layout.addView(label, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The cast holds because RelativeLayout.addView converts plain ViewGroup.LayoutParams into
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams glp = (RelativeLayout.LayoutParams)label.getLayoutParams();
        glp.rightMargin = displayHelper.scaleSize(10);
        glp.addRule(RelativeLayout.CENTER_VERTICAL);

        this.titleBar.setRightBar(layout);
        this.titleBar.setListener(new LoanTitleBarListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onError() {

    }



    /**
     * The theme constant picks the light device-default style, and the year, month and day come
     * from calendar.
     */
    final void showStartDatePicker(){
        new DatePickerDialog(getActivity(),DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
    }

    /**
     * Lists days 1 to 30 as strings; the tapped index maps into the same array, so index 0 gives
     * "1".
     */
    protected void ensureHandler(){

        final String[] days = new String[30];
        for(int i = 0; i < 30; i ++){
            days[i] = (i + 1) + "";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("选择扣款日期")
                .setItems(days, new PaydayItemListener(this, days)).show();
    }


    /**
     * Adds "start" and "payday" to a copy parsed from loanJson, overwriting any keys of the same
     * names; any exception is printed and "" is returned.
     */
    public String buildRequestJson(){
        String str = "";
        try{
            JSONObject json = new JSONObject(this.loanJson);
            json.put("start", this.startDate);
            json.put("payday", this.paydayDay);
            str = json.toString();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return str;
    }

    protected void onLoadFailed(){

    }
    /**
     * The API client is fetched lazily on the first submit and then reused; the record is sent for
     * the current user id.
     */
    public void submitLoan(){
        String jsonData = this.buildRequestJson();
        if(this.loanApi == null){
            this.loanApi = AccountApi.getInstance(getActivity());
        }
        String userId = AppState.getInstance(getActivity()).getUserId();
        this.loanApi.addRecord(userId, jsonData, "HOUSELOAN", new LoanResponseHandler(this));
    }

    /**
     * Status 0 refreshes HomeActivity data, records event 11 and pops the whole back stack (a null
     * name with INCLUSIVE removes every entry). A negative status shows the server message. A
     * positive non-zero status does nothing.
     */
    protected void onSubmitResponse(String responseString){
        try{
            JSONObject json = new JSONObject(responseString);
            UMResponse response = new UMResponse();
            response.parseJson(json);
            if(response.getStatus() == 0){
                Activity activity = this.getActivity();
                if(activity instanceof HomeActivity){
                    ((HomeActivity)activity).refreshData();
                    super.trackWealthEvent(11);
                    activity.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }else if(response.getStatus() < 0){
                UMApp.getInstance().showToast(response.getMsg() + "");
            }
        }catch(JSONException ex){
            ex.printStackTrace();
        }
    }


    /**
     * The message, response, load and refresh hooks are empty; the listener callbacks above do all
     * the work.
     */
    @Override
    protected void onHandleMessage(Message message) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshUI() {

    }
}
