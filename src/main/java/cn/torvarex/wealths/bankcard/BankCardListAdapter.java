/*
 * Supplies KPCardBank rows to the supported-bank ListView. It reuses BankCardListItemView
 * instances through the view tag and hides the separator line on the last row. setItems replaces
 * or extends the backing list and notifies the view.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPCardBank;

import java.util.ArrayList;

public class BankCardListAdapter extends BaseAdapter {

    /**
     * Created by the first setItems call; until then getCount is 0 and getItem returns null.
     */
    private ArrayList items;
    private Context context;

    public BankCardListAdapter(Context context){
        this.context = context;
    }

    /**
     * With append false the existing rows are cleared first, so a null argument then leaves the
     * adapter empty. Each element is cast to KPCardBank while copying.
     */
    public void setItems(ArrayList items, boolean append){
        if (this.items == null){
            this.items = new ArrayList();
        }
        if (!append) this.items.clear();
        if (items != null){
            for (int i=0; i<items.size(); i++){
                this.items.add((KPCardBank)items.get(i));
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // the list view position counts the header row
        return this.items != null ? this.items.get(i-1) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BankCardListItemView itemView;
        if (view == null){
            itemView = new BankCardListItemView(this.context);
            view = itemView;
            view.setTag(itemView);
        }else{
            itemView = (BankCardListItemView)view.getTag();
        }
        KPCardBank bank = (KPCardBank)this.items.get(i);
        if (bank != null){
            itemView.setBank(bank);
            // Example: with 5 banks, only position 4 hides its line.
            if (i == (getCount() - 1 )){
                itemView.setShowLine(false);
            }else{
                itemView.setShowLine(true);
            }
        }

        return view;
    }
}
