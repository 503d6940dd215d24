/*
 * Drives a house loan input form with three tabs kept in loanType. Tabs 1 and 2 share one
 * amount/rate panel. Tab 3 shows a second panel with separate commercial and fund amounts and
 * rates. The term and repayment items are common to all tabs. initEvents binds the widgets,
 * selects tab 1 and requests rate tables; saveRates parses a rate response into
 * AppState.houseLoanRate, which showRateDialog reads. Dialog listener classes write choices back
 * into the package-private fields. ensureHandler serialises those fields to JSON, and openResult
 * hands a string to HouseLoanFragment2.
 */
package cn.torvarex.wealths.loan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPHouseLoanRate;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.UMTitleBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseLoanFragment extends BaseFragment {

    /**
     * Form widgets. amountItem and rateItem serve loan types 1 and 2. The commercial and fund
     * items serve type 3. termItem and repayItem serve all types.
     */
    CreateWealthItemWidget amountItem, rateItem, commercialAmountItem, fundAmountItem, commercialRateItem, fundRateItem, termItem, repayItem;
    /**
     * Read only by ensureHandler, which writes them under the same keys. This class never assigns
     * them itself.
     */
    String origin1, rate1;
    String origin2, rate2;
    /**
     * Loan term in months as a decimal string. The default is "240", matching the "20年/240期"
     * label. TermDialogListener sets it to (index + 1) * 12.
     */
    String months;
    /**
     * Repayment method id, "1" or "2", taken from the fixed JSON in showRepayDialog; the default
     * is "1".
     */
    String payId;
    protected String cancelToken;
    /**
     * Raw list of JSONObject entries with "name" and "rate" keys. showRateDialog sets it, and
     * RateDialogListener reads it by the clicked index. It must therefore not change while a rate
     * dialog is open.
     */
    ArrayList rateList;
    private LinearLayout loanPanel, fundPanel;
    /**
     * Created lazily on the first loadRates call.
     */
    private FinanceApi rateRepository;
    // Select which way of loan
    // 1. 商业贷款
    // 2. 公积金贷款
    // 3. 组合贷款
    int loanType = 1;
    private TextView tabFirst, tabSecond, tabThird;

    /**
     * These defaults match the values resetDefaults restores.
     */
    public HouseLoanFragment() {
        months = "240";
        payId = "1";
    }

    /**
     * Clears the amount and rate inputs of the panel for the given type, then resets term and
     * repayment on screen and in months and payId. Types 1 and 2 touch the same widgets. Any other
     * value resets only term and repayment.
     */
    private void resetDefaults(int type) {
        switch (type) {
            case 1:
            case 2:
                amountItem.clearInput().
                        setData("输入金额");
                rateItem.clearInput().setData("0.0");
                break;
            case 3:
                commercialAmountItem.clearInput().setData("输入金额");
                fundAmountItem.clearInput().setData("输入金额");
                commercialRateItem.clearInput().setData("0.0");
                fundRateItem.clearInput().setData("0.0");
                break;
        }
        // This label must stay in step with months = "240"; it is the label showTermDialog builds
        // for index 19.
        termItem.clearInput().setData("20年/240期");
        repayItem.clearInput().setData("等额本息");
        payId = "1";
        months = "240";
    }

    /**
     * Offers terms of 1 to 30 years. Index i is labelled "(i+1)年/((i+1)*12)期", so i = 19 reads
     * "20年/240期".
     */
    final void showTermDialog() {
        int total = 30;
        String[] labels = new String[total];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "" + (i + 1);
            labels[i] = String.format("%s年/%s期", (i + 1), (i + 1) * 12);
        }

        // The listener receives the same labels array, so the clicked label can be shown unchanged
        // on termItem.
        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).
                setTitle("选择期限").
                setItems(labels, new TermDialogListener(this, labels)).
                show();
    }

    /**
     * Options come from a fixed JSON array with ids "1" and "2". Labels are built in array order,
     * so the index clicked in the dialog addresses the same array in RepayDialogListener.
     */
    final void showRepayDialog() {
        try {
            String decoder = "[{\"category\":\"等额本息\",\"id\":\"1\"},{\"category\":\"等额本金\",\"id\":\"2\"}]";
            JSONArray array = new JSONArray(decoder);
            if (array != null) {
                String[] labels = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    labels[i] = array.optJSONObject(i).optString("category");
                }
                new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).
                        setTitle("选择类型").
                        setItems(labels, new RepayDialogListener(this, array)).
                        show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests house loan rates for the current user. The houseRateDate stored in AppState is
     * passed along with the request. The reply goes to a RateResponseHandler bound to this
     * fragment.
     */
    private void loadRates() {
        if (rateRepository == null) {
            rateRepository = FinanceApi.getInstance(activity);
        }
        String rid = AppState.getInstance(activity).houseRateDate;

        rateRepository.getHouseLoanRates(
                AppState.getInstance(activity).getUserId(),
                rid,
                new RateResponseHandler(this));
    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void refreshUI() {

    }

    /**
     * Sets up the title bar with a text title and a back-arrow left bar;
     * HouseLoanTitleBarListener.onOpen sends the user home. The next-step button gets a
     * SubmitListener.
     */
    @Override
    protected void initViews() {
        super.setKeyboardAdjust();
        titleBar = (UMTitleBar) rootView.findViewById(R.id.bill_title_bar);

        titleView = new TextView(getActivity());
        titleView.setText("房贷");
        titleView.setTextColor(getResources().getColor(R.color.font_title_dark_grey));
        titleView.setTextSize(displayHelper.scaleTextSize(34.0f));
        titleBar.setTitleView(titleView);

        TextView btn = new TextView(getActivity());
        btn.setBackgroundResource(R.drawable.ic_back_arrow);
        titleBar.setLeftBar(btn);

        titleBar.setListener(new HouseLoanTitleBarListener(this));

        rootView.findViewById(R.id.loan_next_step).setOnClickListener(new SubmitListener(this));
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    /**
     * Picks the rate table for the widget that opened the dialog. rateItem uses rates1 for loan
     * type 1 and rates2 for type 2. commercialRateItem uses rates1, and fundRateItem uses rates2.
     * If no branch matches, rateList keeps its previous value.
     */
    protected void showRateDialog(CreateWealthItemWidget item) {
        try {
            KPHouseLoanRate loanRate = AppState.getInstance(activity).houseLoanRate;

            // With no rate data in AppState yet, nothing is shown.
            if (loanRate != null) {
                if (rateItem.equals(item)) {
                    switch (loanType) {
                        case 1:
                            rateList = loanRate.rates1;
                            break;
                        case 2:
                            rateList = loanRate.rates2;
                            break;
                    }
                } else if (commercialRateItem.equals(item)) {
                    rateList = loanRate.rates1;
                } else if (fundRateItem.equals(item)) {
                    rateList = loanRate.rates2;
                }

                // An empty or missing table also shows no dialog.
                if (rateList != null && rateList.size() > 0) {
                    String[] labels = new String[rateList.size()];
                    for (int i = 0; i < rateList.size(); i++) {
                        // Each entry is cast to JSONObject, and its "name" becomes the dialog
                        // label.
                        labels[i] = ((JSONObject) rateList.get(i)).optString("name");
                    }

                    // The opening widget travels with the listener, so the chosen "rate" lands in
                    // that same widget.
                    new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).
                            setTitle("选择").
                            setItems(labels, new RateDialogListener(this, item)).
                            show();

                }
            }

        } catch (Exception e) {
            // Any failure, such as a cast error on an entry, is only printed, and no dialog
            // appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvents() {
        // The tabs and panels must be found before selectLoanType below, which styles them and
        // changes their visibility.
        tabFirst = (TextView) rootView.findViewById(R.id.loan_tab_text_1);
        tabSecond = (TextView) rootView.findViewById(R.id.loan_tab_text_2);
        tabThird = (TextView) rootView.findViewById(R.id.loan_tab_text_3);

        loanPanel = (LinearLayout) rootView.findViewById(R.id.loan_items);
        fundPanel = (LinearLayout) rootView.findViewById(R.id.loan_fund_items);
        amountItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_item_1);
        rateItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_item_2);
        commercialAmountItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_fund_item_1);
        fundAmountItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_fund_item_2);
        commercialRateItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_fund_item_3);
        fundRateItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_fund_item_4);

        termItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_item_3);
        repayItem = (CreateWealthItemWidget) rootView.findViewById(R.id.loan_item_5);

        amountItem.showTopIcon();
        commercialAmountItem.showTopIcon();
        termItem.resetLeftMargin();
        repayItem.showTopIcon().resetLeftMargin();

        // Each item gets a label, a default text and a unit. The texts given here are the ones
        // resetDefaults restores.
        amountItem.bindFormItem("贷款金额", "输入金额", "元", true, false);
        rateItem.bindFormItem("贷款年利", "0.0", "%", true, true);
        commercialAmountItem.bindFormItem("商业贷款金额", "输入金额", "元", true, false);
        fundAmountItem.bindFormItem("公积金贷款金额", "输入金额", "元", true, false);
        commercialRateItem.bindFormItem("商业贷款年利", "0.0", "%", true, true);
        fundRateItem.bindFormItem("公积金贷款年利", "0.0", "%", true, true);
        termItem.bindFormItem("贷款期限", "20年/240期", "", false, false);
        repayItem.bindFormItem("还款方式", "等额本息", "", false, false);

        // Selecting tab 1 also runs resetDefaults, so the form starts in its default state.
        selectLoanType(1);

        tabFirst.setOnClickListener(new TypeOneListener(this));
        tabSecond.setOnClickListener(new TypeTwoListener(this));
        tabThird.setOnClickListener(new TypeThreeListener(this));

        termItem.setOnClickListener(new CalcListener(this));
        repayItem.setOnClickListener(new QueryListener(this));

        // Runs last, after the widgets are ready.
        loadRates();
    }

    /**
     * Switches the visible panel, highlights the chosen tab and resets the fields through
     * resetDefaults. Switching tabs therefore discards what was typed on the panel being shown. An
     * unknown type changes none of these.
     */
    public void selectLoanType(int type) {
        switch (type) {
            // Types 1 and 2 show the same loanPanel and differ only in tab styling and in which
            // rate table showRateDialog picks.
            case 1:
                loanType = 1;
                loanPanel.setVisibility(View.VISIBLE);
                fundPanel.setVisibility(View.GONE);

                tabFirst.setTextColor(Color.WHITE);
                tabFirst.setBackgroundResource(R.drawable.house_calc_tab_yellow);

                tabSecond.setTextColor(getResources().getColor(R.color.item_gray));
                tabSecond.setBackgroundResource(R.drawable.house_calc_tab_center);

                tabThird.setTextColor(getResources().getColor(R.color.item_gray));
                tabThird.setBackgroundResource(R.drawable.house_calc_tab_blue);

                // reset the values
                resetDefaults(loanType);

                break;
            case 2:
                loanType = 2;
                loanPanel.setVisibility(View.VISIBLE);
                fundPanel.setVisibility(View.GONE);

                tabFirst.setTextColor(getResources().getColor(R.color.item_gray));
                tabFirst.setBackgroundResource(R.drawable.house_calc_tab_yellow_white);

                tabSecond.setTextColor(Color.WHITE);
                tabSecond.setBackgroundResource(R.drawable.house_calc_tab_center_blue);

                tabThird.setTextColor(getResources().getColor(R.color.item_gray));
                tabThird.setBackgroundResource(R.drawable.house_calc_tab_blue);

                // reset the values
                resetDefaults(loanType);

                break;
            case 3:
                loanType = 3;
                loanPanel.setVisibility(View.GONE);
                fundPanel.setVisibility(View.VISIBLE);

                tabFirst.setTextColor(getResources().getColor(R.color.item_gray));
                tabFirst.setBackgroundResource(R.drawable.house_calc_tab_yellow_white);

                tabSecond.setTextColor(getResources().getColor(R.color.item_gray));
                tabSecond.setBackgroundResource(R.drawable.house_calc_tab_center);

                tabThird.setTextColor(Color.WHITE);
                tabThird.setBackgroundResource(R.drawable.house_calc_tab_blue_white);

                // reset the values
                resetDefaults(loanType);

                break;
        }

        // Rebound with new listener objects on every call, for all three rate items, whichever
        // type is selected.
        rateItem.getRightIcon().setOnClickListener(new StartDateListener(this));
        commercialRateItem.getRightIcon().setOnClickListener(new PaydayListener(this));
        fundRateItem.getRightIcon().setOnClickListener(new RateItemClickListener(this));
    }

    /**
     * Serialises the form state to a JSON string with keys catid (loanType as a number), payid,
     * origin1, rate1, origin2, rate2 and month. The JSONObject drops keys whose value is null. So
     * on untouched defaults for type 1 the result is {"catid":1,"payid":"1","month":"240"}.
     */
    public String ensureHandler() {
        JSONObject result = new JSONObject();
        try {
            result.put("catid", loanType);
            result.put("payid", payId);
            result.put("origin1", origin1);
            result.put("rate1", rate1);
            result.put("origin2", origin2);
            result.put("rate2", rate2);
            result.put("month", months);
        } catch (Exception e) {
            // If a put fails, the keys added so far are still returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public void loadData() {

    }

    /**
     * Opens HouseLoanFragment2 through the main fragment with request code 4, passing the value
     * under the "json" extra.
     */
    protected void openResult(String value) {
        Intent intent = new Intent(getActivity(), HouseLoanFragment2.class);
        intent.putExtra("json", value);
        // The host activity must be a HomeActivity, or the cast throws ClassCastException. With no
        // main fragment, nothing opens.
        BaseFragment main = ((HomeActivity) getActivity()).getMainFragment();
        if (main != null && intent != null) {
            FragmentNavigator.startFragment(main, intent, 4);
        }
    }

    /**
     * Caches the data of a successful rate response under the "rate" key in the "rates"
     * preferences and puts it into AppState.houseLoanRate for the rate dialog.
     */
    protected void saveRates(String json) {
        try {
            // Null or empty input is ignored.
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                UMResponse response = new UMResponse();
                response.parseJson(object);

                // Status 0 caches the data and loads it. A negative status shows the server
                // message as a toast. A positive status does nothing.
                if (response.getStatus() == 0) {
                    JSONObject data = object.optJSONObject("data");
                    // Only a present "data" object is cached, so an earlier cached value survives
                    // a reply without one.
                    if (data != null) {
                        SharedPreferences preferences = UMApp.getInstance().getSharedPreferences("rates", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("rate", data.toString());
                        editor.commit();
                        AppState.getInstance(UMApp.getInstance()).houseLoanRate.parseJson(data);
                    }
                } else if (response.getStatus() < 0) {
                    UMApp.getInstance().showToast(response.getMsg() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept. Later calls return the same view, and
        // super.onCreateView runs only on the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_loan, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focuses the first amount input of the visible panel: amountItem for types 1 and 2,
        // commercialAmountItem for type 3. The keyboard is then hidden after a delay.
        switch (loanType) {
            case 1:
            case 2:
                if (amountItem.getEditText() != null) {
                    final EditText inputText = amountItem.getEditText();
                    inputText.requestFocus();
                    hideKeyboardDelayed(inputText);

                }
                break;
            case 3:
                if (commercialAmountItem.getEditText() != null) {
                    final EditText inputText = commercialAmountItem.getEditText();
                    inputText.requestFocus();
                    hideKeyboardDelayed(inputText);
                }
                break;
        }
    }
}
