/*
 * Fills a fixed set of eight DetailItemWidget rows describing a wealth-management product from a
 * KPFinanceWealth. The rows cover expected principal plus interest, issuing bank, investment and
 * income type, currency, minimum amount, earning period and whether early redemption is allowed.
 * Rows are found by id in the inflated layout on each setData call.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.torvarex.R;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPWealth;

public class DetailFinanceProductWidget extends LinearLayout {

    public DetailFinanceProductWidget(Context context) {
        super(context);
        initView();
    }

    public DetailFinanceProductWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailFinanceProductWidget(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_finance_product, this);
        }
    }

    public void setData(KPWealth object) {
        DetailItemWidget first = (DetailItemWidget) findViewById(R.id.first);
        DetailItemWidget bank = (DetailItemWidget) findViewById(R.id.bank);
        DetailItemWidget invest_type = (DetailItemWidget) findViewById(R.id.invest_type);
        DetailItemWidget shouyi_type = (DetailItemWidget) findViewById(R.id.shouyi_type);
        DetailItemWidget currency = (DetailItemWidget) findViewById(R.id.currency);
        DetailItemWidget money = (DetailItemWidget) findViewById(R.id.money);
        DetailItemWidget time = (DetailItemWidget) findViewById(R.id.time);
        DetailItemWidget pre_payback = (DetailItemWidget) findViewById(R.id.pre_payback);

        // The tag icon on the first row and the cleared margins on the last mark the two ends of
        // the list; this runs even when the data is not a KPFinanceWealth.
        first.showTagIcon();
        pre_payback.clearIconMargins();

        if (object instanceof KPFinanceWealth) {
            KPFinanceWealth wealth = (KPFinanceWealth) object;
            // Adds origin and total and formats the sum to two decimals: origin 10000 and total
            // 350.5 give "预计10350.50元".
            first.setData("到期本息", String.format("预计%.2f元", (wealth.origin + wealth.total)), "", false);
            // The bank name is passed both as the value and as the third argument.
            bank.setData("发行银行", wealth.finance.bank, wealth.finance.bank, false);
            invest_type.setData("投资类型", wealth.finance.cat, "", false);
            shouyi_type.setData("收益类型", wealth.finance.incomdeCat, "", false);
            currency.setData("币种", wealth.finance.currency, "", false);
            money.setData("起投金额", wealth.finance.minAmount, "", false);
            time.setData("收益起止时间", wealth.startEndTime(), "", false);
            // The payBack flag maps to 是 for true and 否 for false.
            pre_payback.setData("客户可否提前赎回", wealth.finance.payBack ? "是" : "否", "", false);

        }
    }
}
