/*
 * Builds the credit-card bill screen: a usage bar for the card limit and, below it, a year header
 * followed by a vertical column of month rows for each bill group. setData is the entry point. It
 * reads the card and its bills from a KPCreaditWealth and hides the limit block when there is no
 * usable limit. It then sets percent and the bar colour and posts message 1 to progressHandler,
 * which is built with this widget. Month rows get a WealthClickListener, and openBillDetail opens
 * a BillDetailFragment through the current fragment of the hosting HomeActivity.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.scene.bill.BillDetailFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 信用卡自动录单账单管理
 *
 */
public class DetailCreaditMailNewWidget extends LinearLayout {

    /**
     * Shown only when the card limit is neither empty nor "0"; setData switches its visibility on
     * every call.
     */
    private LinearLayout limitLayout;//信用卡额度布局
    private TextView percentText;
    private TextView limitText;
    private LinearLayout yearContainer;

    private LayoutInflater inflater;
    int counter = 0;
    /**
     * Whole-number usage figure written by setData before progressHandler is sent its message.
     */
    int percent;
    /**
     * Receives message 1 from setData 20 ms after each limit update.
     */
    Handler progressHandler = new CountUpHandler(this);
    CustomProgressView progressView;
    public DetailCreaditMailNewWidget(Context context) {
        super(context);
        initView();
    }

    public DetailCreaditMailNewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailCreaditMailNewWidget(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_credit_bill_new, this);
        }
        limitLayout = (LinearLayout) findViewById(R.id.limit_layout);
        yearContainer = (LinearLayout) findViewById(R.id.year_container);
        percentText = (TextView) findViewById(R.id.percent_text);
        limitText = (TextView) findViewById(R.id.limit_text);

        // The bar uses a 0 to 100 scale and starts empty, matching the range of percent in
        // setData.
        progressView = (CustomProgressView) findViewById(R.id.progress_bar);
        progressView.setCurrentCount(0);
        progressView.setMaxCount(100);
    }

    /**
     * 查看账单详情
     */
    final void openBillDetail(String json, int isPay, String id) {
        // The intent targets a fragment class; FragmentNavigator starts it from the current
        // fragment with request code 4, and nothing is started when there is no current fragment.
        Intent intent = new Intent(getContext(), BillDetailFragment.class);
        intent.putExtra("isPay", isPay);
        intent.putExtra("json", json);
        intent.putExtra("id", id);
        // The cast requires this widget to live in a HomeActivity context; any other context
        // throws ClassCastException.
        HomeActivity activity = (HomeActivity) getContext();
        BaseFragment mCurrentFragment = activity.getCurrentFragment();
        if (mCurrentFragment != null) {
            FragmentNavigator.startFragment(mCurrentFragment, intent, 4);
        }
    }

    public View createYearView(String year) {
        RelativeLayout layout = new RelativeLayout(getContext());
        TextView text = new TextView(getContext());
        text.setTextSize(12);
        text.setText(year + "年");
        text.setTextColor(getResources().getColor(R.color.TG01));
        text.setBackgroundResource(R.drawable.detail_bill_year_bg);
        // Adding a child to a RelativeLayout with LinearLayout params makes the container convert
        // them into RelativeLayout.LayoutParams, which is why the cast below succeeds and
        // CENTER_IN_PARENT can centre the label.
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text
                .getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layout;
    }

    public void setData(KPWealth object) {
        try {
            if (object != null && object instanceof KPCreaditWealth) {
                KPCreaditWealth creaditWealth = (KPCreaditWealth) object;
                ArrayList<KPCreaditBillWealth> array = creaditWealth.bills;
                final KPCreaditNewWealth creadit = creaditWealth.credit;

                // An empty or "0" limit hides the whole limit block, and the percentage work below
                // is skipped for the same values.
                if ("0".equals(creadit.cardLimit) || TextUtils.isEmpty(creadit.cardLimit)) {
                    limitLayout.setVisibility(View.GONE);
                } else {
                    limitLayout.setVisibility(View.VISIBLE);
                }
                Calendar calendar = Calendar.getInstance();
                int year  = calendar.get(Calendar.YEAR);
                if (creadit != null){
                    if (!TextUtils.isEmpty(creadit.cardLimit) && !"0".equals(creadit.cardLimit)) {
                        limitText.setText("共" + creadit.cardLimit);
                        // Worked example: cardLimit "10000" and balance "-3000" give (10000 +
                        // -3000) / 10000 * 100 = 70, shown as "70%" with the blue bar, while
                        // balance "-8000" gives 20 and the red bar. A non-numeric limit or balance
                        // throws NumberFormatException, which the outer catch prints, leaving the
                        // bill list unbuilt.
                        float flimit = Float.parseFloat(creadit.cardLimit);
                        float fbalance = Float.parseFloat(creadit.balance);
                        float fpaccent = (flimit + fbalance) / flimit * 100;
                        // The cast truncates toward zero, so 69.9 becomes 69.
                        percent = (int) fpaccent;
                        // 30 is the switch point: 30 and above draw in blue, anything below in
                        // red.
                        if(percent >= 30) {
                            progressView.setProgressColor(Color.parseColor("#73ade5"));
                        } else {
                            progressView.setProgressColor(Color.parseColor("#f06767"));
                        }
                        percentText.setText(percent + "%");

                        // Clearing every pending message first leaves exactly one message 1 queued
                        // after each call, even when setData runs repeatedly.
                        progressHandler.removeCallbacksAndMessages(null);
                        progressHandler.sendEmptyMessageDelayed(1, 20);
                    }
                }

                // Without bills the limit block is still updated; only the year list is skipped.
                if(array == null) return;
                for (int i = 0; i < array.size(); i++) {
                    final KPCreaditBillWealth creaditBillWealth = array.get(i);
                    // Each bill group gets a 90 dp tall header showing its year followed by 年.
                    View line = createYearView(creaditBillWealth.year);
                    yearContainer.addView(line, new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.MATCH_PARENT, UMApp.getInstance().settings.dpToPx(90)));
                    ArrayList<KPCreaditBillWealth.BillWealth> billDatas = creaditBillWealth
                            .billDatas;
                    LinearLayout layout = new LinearLayout(getContext());
                    // Example with three months: index 0 shows the tag icon, index 1 is left as
                    // is, and index 2 has its icon margins cleared; a group with a single month
                    // gets both.
                    for (int j = 0; j < billDatas.size(); j++) {
                        KPCreaditBillWealth.BillWealth wealth = billDatas.get
                                (j);
                        DetailItemWidget item;
                        layout.setOrientation(VERTICAL);
                        item = new DetailItemWidget(getContext());
                        // display_remind equal to 1 becomes true and any other value false; the
                        // balance is shown with the 元 suffix.
                        item.setDataForCreadit(wealth.getMonth() + "月",
                                wealth.display_remind == 1,
                                wealth
                                .balance + "元");
                        if (billDatas.size() == 1) {
                            item.showTagIcon().clearIconMargins();
                        } else if (j == 0) {
                            item.showTagIcon();
                        } else if (j == billDatas.size() - 1) {
                            item.clearIconMargins();
                        }
                        item.setBackgroundResource(R.drawable.item_bg);
                        // The listener receives the month entry, the card and the whole wealth
                        // object.
                        item.setOnClickListener(new WealthClickListener(this, wealth, creadit,
                                creaditWealth));
                        layout.addView(item, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                                .LayoutParams
                                .WRAP_CONTENT);
                    }
                    yearContainer.addView(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout
                                    .LayoutParams.WRAP_CONTENT);
                }
            }

        } catch (Exception e) {
            // A failure stops setData where it happened; views added before that point stay in
            // place.
            e.printStackTrace();
        }
    }

}
