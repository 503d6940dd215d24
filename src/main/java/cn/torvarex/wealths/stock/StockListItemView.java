/*
 * One row of the stock list. On construction it inflates its layout into itself and keeps the
 * name, code and type text views; setStock then fills them from a KPStock.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPStock;

public class StockListItemView extends RelativeLayout {
    private KPStock stock;
    private TextView nameView;
    private TextView codeView;
    private TextView typeView;

    public StockListItemView(Context context) {
        super(context);
        initViews();
    }

    public StockListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StockListItemView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this, so the cached text views exist before setStock is used. The
     * inflated layout must contain li_stock, tv_name, tv_code and tv_type, and li_stock is made
     * visible whatever visibility the layout gives it.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.stock_list_item_view, this);
        }
        ((RelativeLayout) this.findViewById(R.id.li_stock)).setVisibility(VISIBLE);
        nameView = (TextView) this.findViewById(R.id.tv_name);
        codeView = (TextView) this.findViewById(R.id.tv_code);
        typeView = (TextView) this.findViewById(R.id.tv_type);
    }

    public void setStock(KPStock stock) {
        this.stock = stock;
        // A null stock is stored, but the texts keep their previous values.
        if (this.stock != null) {
            nameView.setText(this.stock.name);
            codeView.setText(this.stock.code);
            typeView.setText(this.stock.typeStr());
        }
    }

}
