/*
 * One row of the supported-bank list. It inflates widget_bank_item into itself and shows the bank
 * name. When an icon file is found for that name, it loads the logo from the app's assets through
 * the shared image loader. The subtitle stays hidden, and the adapter toggles the bottom line.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.util.ImageResourceLookup;

public class BankCardListItemView extends RelativeLayout{

    private TextView nameView;
    private TextView subtitleView;
    private ImageView logoView;
    private ImageView lineView;

    private KPCardBank bank;

    public BankCardListItemView(Context context) {
        super(context);
        initViews();
    }

    public BankCardListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.widget_bank_item, this);
        }
        nameView = (TextView)findViewById(R.id.name);
        subtitleView = (TextView)findViewById(R.id.subtitle);
        logoView = (ImageView)findViewById(R.id.logo);
        lineView = (ImageView)findViewById(R.id.bankLine);

        // The subtitle is hidden at construction, and nothing in this class shows it again.
        subtitleView.setVisibility(GONE);

    }

    public void setBank(KPCardBank bank){
        this.bank = bank;
        if (this.bank != null){
            nameView.setText(this.bank.name);

            // The icon is looked up by bank name. An empty or null result skips loading, and the
            // logo view is not cleared.
            String icon = ImageResourceLookup.lookupIconFile(getContext(), this.bank.name);
            if (!TextUtils.isEmpty(icon)){
                UMApp.getInstance().imageLoader.displayImage("assets://"+icon, logoView);
            }
        }
    }

    public void setShowLine(boolean showLine){
        // GONE rather than INVISIBLE, so a hidden line takes no space in the row.
        lineView.setVisibility(showLine ? VISIBLE : GONE);

    }
}
