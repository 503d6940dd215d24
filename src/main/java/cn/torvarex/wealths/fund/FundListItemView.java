/*
 * Row view for one fund. Every constructor inflates the same item layout into this view, hides one
 * section of it and indents another, and setFund then fills the name and code text views.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFund;

public class FundListItemView extends RelativeLayout {
    private TextView codeView;
    private KPFund fund;
    private TextView nameView;

    public FundListItemView(Context context) {
        super(context);
        initViews();
    }

    public FundListItemView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initViews();
    }

    public FundListItemView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutinflater = LayoutInflater.from(getContext());
        if (layoutinflater != null)
            layoutinflater.inflate(2130903145, this);
        RelativeLayout relativelayout = (RelativeLayout)findViewById(2131493455);
        LinearLayout.LayoutParams layoutparams;
        // Visibility 8 is GONE, so this section takes no space.
        relativelayout.setVisibility(8);
        // The cast needs this section's parent to be a LinearLayout, and the 30-unit left margin
        // is scaled by the app settings.
        layoutparams = (LinearLayout.LayoutParams)((RelativeLayout)findViewById(2131493457)).getLayoutParams();
        layoutparams.leftMargin = UMApp.getInstance().settings.scaleWidth(30F);
        nameView = (TextView)findViewById(2131493458);
        codeView = (TextView)findViewById(2131493459);
    }

    /**
     * A null fund is stored but leaves the previous name and code on screen, which matters for
     * recycled rows.
     */
    public void setFund(KPFund kpfund) {
        fund = kpfund;
        if (fund != null) {
            nameView.setText(fund.name);
            codeView.setText(fund.code);
        }
    }
}
