/*
 * Adapter that backs the fund ListView with KPFund objects, whose list is created on the first
 * addFunds call. The fragment replaces or appends a page through addFunds. Each row is a reusable
 * FundListItemView that shows one fund's name and code.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFund;

import java.util.ArrayList;

public class FundListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList funds;

    public FundListAdapter(Context context1) {
        context = context1;
    }

    public ArrayList getFunds() {
        return funds;
    }

    /**
     * A true flag appends to the current funds and false replaces them; null with false just
     * empties the adapter, and listeners are notified in every case.
     */
    public void addFunds(ArrayList arraylist, boolean flag) {
        if (funds == null)
            funds = new ArrayList();
        if (!flag)
            funds.clear();
        if (arraylist != null) {
            for (int i = 0; i < arraylist.size(); i++)
                funds.add((KPFund)arraylist.get(i));

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count;
        if (funds != null)
            count = funds.size();
        else
            count = 0;
        return count;
    }

    @Override
    public Object getItem(int i) {
        Object obj;
        if (funds != null)
            obj = funds.get(i);
        else
            obj = null;
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are not used; every row reports 0.
        return 0L;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        FundListItemView fundlistitemview;
        // The row view is stored as its own tag, so a recycled view casts straight back to
        // FundListItemView.
        if (view == null) {
            fundlistitemview = new FundListItemView(context);
            fundlistitemview.setTag(fundlistitemview);
            view = fundlistitemview;
        } else {
            fundlistitemview = (FundListItemView)view.getTag();
        }
        KPFund kpfund = (KPFund)funds.get(i);
        if (kpfund != null)
            fundlistitemview.setFund(kpfund);
        return view;
    }
}
