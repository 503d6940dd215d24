/*
 * Fills the P2P detail rows (term, end date, repayment method, monthly interest, platform and
 * phone) from a KPP2PWealth, and makes the phone row clickable through PhoneClickListener.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.torvarex.R;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPWealth;

public class DetailP2PWidget extends LinearLayout {

    public DetailP2PWidget(Context context) {
        super(context);
        initViews();
    }

    public DetailP2PWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailP2PWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_p2p_widget_layout, this);
        }
    }


    public void setData(KPWealth data) {

        DetailItemWidget timeItem = (DetailItemWidget)findViewById(R.id.detail_p2p_time_item);
        DetailItemWidget endTimeItem = (DetailItemWidget)findViewById(R.id.detail_p2p_end_time_item);
        DetailItemWidget payBackTimeItem = (DetailItemWidget)findViewById(R.id.detail_p2p_payback_method_item);
        DetailItemWidget perMonthFee = (DetailItemWidget)findViewById(R.id.detail_p2p_per_month_fee_item);
        DetailItemWidget platItem = (DetailItemWidget)findViewById(R.id.detail_p2p_platform_item);
        DetailItemWidget phoneItem = (DetailItemWidget)findViewById(R.id.detail_p2p_phone_item);
        // The term and platform rows get the tag icon, while the monthly-interest and phone rows
        // have their left icon margins cleared.
        timeItem.showTagIcon();
        perMonthFee.clearIconMargins();
        phoneItem.clearIconMargins();
        platItem.showTagIcon();

        if (data instanceof KPP2PWealth) {
            KPP2PWealth wealth = (KPP2PWealth)data;
            // A positive during is shown in months; zero or less falls back to the day count.
            if (wealth.during > 0) {
                timeItem.setData("投资期限", String.format("%s个月", wealth.during), "", false);
            } else {
                timeItem.setData("投资期限", String.format("%s天", wealth.days), "", false);
            }
            endTimeItem.setData("到期时间", wealth.endTime(), "", false);
            payBackTimeItem.setData("回款方式", wealth.category, "", false);
            // Monthly interest is the average daily amount times 30, so 2.5 per day shows 75.00元.
            perMonthFee.setData("每月付息", String.format("%.2f元", wealth.averageDaily() * 30) + "", "", false);
            // The platform name prefers otherPlatformName, then platform.name, then "-". These
            // strings and platform.phone must be non-null, because equals is called on them.
            String phname = wealth.otherPlatformName.equals("") ? (wealth.platform.name.equals("") ? "-" : wealth.platform.name)
                    : wealth.otherPlatformName;
            platItem.setData("投资平台", phname, "", false);
            String pphone = wealth.platform.phone.equals("") ? "-" : wealth.platform.phone;
            phoneItem.setData("联系电话", pphone, "", false);
            // A new listener holding this widget and the wealth is attached on each call.
            phoneItem.setOnClickListener(new PhoneClickListener(this, wealth));
        }
    }

}
