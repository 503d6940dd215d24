/*
 * Shows a house loan's repayment summary and its month-by-month schedule. setHouseLoanData fills
 * the paid and total texts, colors and starts the progress bar, clears the list, counts pages of
 * 60 months and loads the first page; each later loadNextPage call appends the next page.
 * isFuturePayment and the shared reachedUnpaid flag decide which rows get the paid check mark.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class DetailHouseLoanWidget extends RelativeLayout {

    private TextView payedText;
    private TextView totalText;
    private LinearLayout itemContainer;
    CustomProgressView progressView;
    /**
     * Taken once at construction; every paid/unpaid test compares against it.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * Becomes true at the first row dated after today; every later row, on any page, is then
     * marked unpaid without parsing its date.
     */
    private boolean reachedUnpaid;
    private int pageCount;
    private final int yearsPerPage = 5;
    private KPHouseLoanWealth wealth;
    private int pageIndex = 0;
    private boolean loading = false;





    public DetailHouseLoanWidget(Context context) {
        super(context);
        initViews();
    }

    public DetailHouseLoanWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailHouseLoanWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_houseloan_layout, this);
        }

        payedText = (TextView)findViewById(R.id.detail_houseloan_payed_text);
        totalText = (TextView)findViewById(R.id.detail_houseloan_total_text);
        itemContainer = (LinearLayout)findViewById(R.id.detail_houseloan_main_layout);
        progressView = (CustomProgressView)findViewById(R.id.detail_houseloan_progress_view);

        progressView.setCurrentCount(0);
        progressView.setMaxCount(100);
    }


    public void loadNextPage() {
        // pageCount is 0 until a non-empty schedule is set, so earlier calls return here; the same
        // guard stops paging after the last page.
        if (pageIndex >= pageCount || loading == true) {
            return;
        }
        // Only later pages show a dialog, and the context must be a HomeActivity for this cast to
        // succeed.
        if (pageIndex != 0) {
            ((HomeActivity)getContext()).showProgressDialog("");
        }

        // Page p covers indices p*60 to p*60+59, cut off at the list end; with 250 payments, page
        // 4 holds indices 240 to 249.
        for (int i = pageIndex * yearsPerPage * 12; i < (pageIndex + 1) * yearsPerPage * 12
                && i < wealth.perMonthPayArr.size(); i++) {
            loading = true;
            JSONObject object = (JSONObject)wealth.perMonthPayArr.get(i);
            String date = object.optString("date") + "";
            String compose = object.optString("compose") + "";
            String money = String.format("%.2f", object.optDouble("money")) + "";

            DetailHouseLoanItem item = new DetailHouseLoanItem(getContext());

            if (reachedUnpaid) {
                item.setData(date, compose, money, false);
            } else if ((reachedUnpaid = isFuturePayment(date))) {
                item.setData(date, compose, money, false);
            } else {
                item.setData(date, compose, money, true);
            }

            itemContainer.addView(item);
        }
        loading = false;
        ((HomeActivity)getContext()).hideProgressDialog(1, "");
        pageIndex++;
    }

    public boolean isFuturePayment(String dateStr) {
        boolean result = false;
        try {
            String [] arr = dateStr.split("-");
            int year = Integer.parseInt(arr[0]);
            int month = Integer.parseInt(arr[1]);
            Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based, so the parsed month is lowered by one, and the day is
            // the loan's payDay. A malformed string throws, is caught and returns false, so that
            // row shows as paid.
            cal.set(year, month - 1, wealth.payDay);
            result = today.getTimeInMillis() < cal.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    int offset = 0;
    Handler refreshHandler = new LoanProgressHandler(this);
    int progressPercent;


    public void setHouseLoanData(KPWealth data) {
        try {
            if (data != null) {
                this.wealth = (KPHouseLoanWealth)data;
                payedText.setText(String.format("已还款%.2f元", wealth.payedTotal));
                totalText.setText(String.format("贷款总额 %.2f + 利息 %.2f", wealth.total - wealth.interest, wealth.interest));

                // 计算比率
                progressPercent = (int)(wealth.payedTotal / wealth.total * 100);
                if (progressPercent >= 30) {
                    progressView.setProgressColor(Color.parseColor("#73ade5"));
                } else {
                    progressView.setProgressColor(Color.parseColor("#f06767"));
                }

                // 启动一个Progress进度异步刷新
                refreshHandler.removeCallbacksAndMessages(null);
                // Pending messages are cleared first, so a repeated call restarts the refresh
                // rather than running two at once; the first message goes out after 20 ms.
                refreshHandler.sendEmptyMessageDelayed(1, 20);

                // 加载还款明细
                itemContainer.removeAllViews();
                ArrayList pays = wealth.perMonthPayArr;
                if (pays != null && pays.size() > 0) {
                    // Ceiling division by 60: 250 payments give 4 full pages and a remainder of
                    // 10, so pageCount is 5.
                    pageCount = pays.size() / (12 * yearsPerPage);
                    if (pays.size() % (12 * yearsPerPage) != 0) {
                        pageCount++;
                    }
                    loadNextPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
