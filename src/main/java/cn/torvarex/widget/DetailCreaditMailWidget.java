/*
 * Shows one credit-card bill summary from a KPCreaditWealth: the repay-day line from title, the
 * two balance fields from from and to, and the month from timestamp. setData looks the text views
 * up on every call. It attaches a UrlClickListener built with this widget to the query view before
 * checking the data type, so that view gets the listener even when the data is not a
 * KPCreaditWealth.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;

/**
 * 信用卡自动录单账单管理
 */
public class DetailCreaditMailWidget extends LinearLayout {


    /**
     * Last KPCreaditWealth given to setData; it stays unchanged when another type is passed.
     */
    KPCreaditWealth wealth;

    public DetailCreaditMailWidget(Context context) {
        super(context);
        initView();
    }

    public DetailCreaditMailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailCreaditMailWidget(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_credit_bill, this);
        }
    }



    public void setData(KPWealth object) {
        TextView repayDay = (TextView) findViewById(R.id.tv_repay_day);
        TextView query = (TextView) findViewById(R.id.tv_query);
        TextView month = (TextView) findViewById(R.id.tv_month);
        TextView balance = (TextView) findViewById(R.id.tv_cur_balance);
        TextView mintBalance = (TextView) findViewById(R.id.tv_min_balance);
        query.setOnClickListener(new UrlClickListener(this));
        if (object instanceof KPCreaditWealth) {
            wealth = (KPCreaditWealth) object;
            // An empty or null title hides the repay-day line instead of showing a blank one.
            if (TextUtils.isEmpty(wealth.title)) {
                repayDay.setVisibility(View.GONE);
            } else {
                repayDay.setVisibility(View.VISIBLE);
                repayDay.setText(wealth.title);
            }

            balance.setText(wealth.from);
            mintBalance.setText(wealth.to);

            month.setText(wealth.timestamp);
        }
    }
}
