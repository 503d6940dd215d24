/*
 * Inflates the frag_treasury_item layout into this row once, in the constructor, and keeps its
 * three text views; each setTreasury call then rewrites them from a KPTreasury.
 */
package cn.torvarex.wealths.treasury;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPTreasury;

/**
 * Row view for one treasury bond: "N年期国债", the sale period and the rate.
 */
public class TreasuryListItemView extends RelativeLayout {

    private TextView nameText;
    private TextView dateText;
    private TextView rateText;

    public TreasuryListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.frag_treasury_item, this);
        nameText = (TextView) findViewById(R.id.nameText);
        dateText = (TextView) findViewById(R.id.dateText);
        rateText = (TextView) findViewById(R.id.rateText);
    }

    /**
     * The due field must be an integral type for %d. The two dates join with a dash, so "A" and
     * "B" give "A-B", and a rate of 3.8 shows as "3.8%".
     */
    public void setTreasury(KPTreasury treasury) {
        nameText.setText(String.format("%d年期国债", treasury.due));
        dateText.setText(String.format("%s-%s", treasury.openDate, treasury.closeDate));
        rateText.setText(treasury.rate + "%");
    }
}
