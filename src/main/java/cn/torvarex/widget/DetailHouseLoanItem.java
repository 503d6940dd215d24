/*
 * A single repayment row for the house-loan schedule: it inflates detail_houseloan_item_layout
 * into itself, keeps the check icon and three text views found there, and setData fills all of
 * them in one call.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;

public class DetailHouseLoanItem extends RelativeLayout {

    private ImageView checkIcon;

    private TextView dateView;

    private TextView composeView;

    private TextView moneyView;

    public DetailHouseLoanItem(Context context) {
        super(context);
        initViews();
    }

    public DetailHouseLoanItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailHouseLoanItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.detail_houseloan_item_layout, this);
        }

        checkIcon = (ImageView)findViewById(R.id.detail_houseloan_item_check_img);
        dateView = (TextView)findViewById(R.id.detail_houseloan_item_date_view);
        composeView = (TextView)findViewById(R.id.detail_houseloan_item_compose_view);
        moneyView = (TextView)findViewById(R.id.detail_houseloan_item_money_view);
    }


    /**
     * A paid row shows the check icon; an unpaid row makes it INVISIBLE rather than GONE, so the
     * icon keeps its space and the text columns line up across rows. Appending "" turns a null
     * argument into the text null.
     */
    public void setData(String date, String compose, String money, boolean checked) {
        checkIcon.setVisibility(checked ? VISIBLE : INVISIBLE);

        dateView.setText(date + "");
        composeView.setText(compose + "");
        moneyView.setText(money + "");
    }

}
