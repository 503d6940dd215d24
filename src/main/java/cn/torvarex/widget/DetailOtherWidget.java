/*
 * Shows the detail rows for a custom wealth entry, the investment term in months and the end date,
 * taken from a KPCustomWealth.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.torvarex.R;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPWealth;

// 其他的
public class DetailOtherWidget extends LinearLayout {

    public DetailOtherWidget(Context context) {
        super(context);
        initViews();
    }

    public DetailOtherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailOtherWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_other_widget_layout, this);
        }
    }


    /**
     * The rows are styled on every call but filled only when data is a KPCustomWealth; any other
     * type, or null, leaves them as laid out. The term is the month count followed by 月, so 12
     * becomes 12月.
     */
    public void setData(KPWealth data) {

        DetailItemWidget timeItem = (DetailItemWidget)findViewById(R.id.detail_custom_time_item);
        DetailItemWidget endTimeItem = (DetailItemWidget)findViewById(R.id.detail_custom_end_time_item);

        timeItem.showTagIcon();
        endTimeItem.clearIconMargins();

        if (data instanceof KPCustomWealth) {
            KPCustomWealth wealth = (KPCustomWealth)data;
            timeItem.setData("投资期限", wealth.month + "月", "", false);
            endTimeItem.setData("到期时间", wealth.endTime(), "", false);
        }

    }

}
