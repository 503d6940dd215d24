/*
 * Shows a fixed-deposit record from a KPFixedDepositWealth in four rows and a tip text. The rows
 * are bank, average daily interest, a time row that switches between the due date and the time
 * held, and the amount received if withdrawn now. Rows are looked up by id on each setData call.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPWealth;

public class DetailFixDepositWidget extends LinearLayout {

    public DetailFixDepositWidget(Context context) {
        super(context);
        initView();
    }

    public DetailFixDepositWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailFixDepositWidget(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_fix_deposit, this);
        }
    }

    public void setData(KPWealth object) {
        DetailItemWidget bank = (DetailItemWidget) findViewById(R.id.bank);
        DetailItemWidget lilv = (DetailItemWidget) findViewById(R.id.dayearn);
        DetailItemWidget time = (DetailItemWidget) findViewById(R.id.time);
        DetailItemWidget yingshou = (DetailItemWidget) findViewById(R.id.yingshou);
        TextView text = (TextView) findViewById(R.id.input_tips);

        // The first row takes the tag icon and the last row loses its icon margins, whatever type
        // of data arrives.
        bank.showTagIcon();
        yingshou.clearIconMargins();

        if (object instanceof KPFixedDepositWealth) {
            KPFixedDepositWealth wealth = (KPFixedDepositWealth) object;
            bank.setData("银行", wealth.bank.name, wealth.bank.name, false);
            // dayEarn() is formatted to two decimals, so 1.234 becomes "1.23元".
            lilv.setData("日均利息(收益)",
                    String.format("%.2f元", wealth.dayEarn()), "", false);
            // After the due date the row is labelled 已到期 and shows dueDate with dashes turned into
            // dots, so "yyyy-MM-dd" reads "yyyy.MM.dd"; before it, the label is 已存 with the text
            // from remainDay().
            if (wealth.isDueEnd()) {
                time.setData("已到期",
                        String.format("%s", wealth.dueDate.replace("-", ".")),
                        "", false);
            } else {
                time.setData("已存", wealth.remainDay(), "", false);
            }
            yingshou.setData("如现在支出",
                    wealth.totalRevenue(), "", false);
            // The tip text is only filled in when the data is a fixed deposit.
            text.setText(getResources().getString(R.string.task_finance_tip));
        }
    }
}
