/*
 * Backs the draggable wealth grid with a list of KPWealth items. It binds each to a recycled
 * WealthPanel wired to a per-position delete handler.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;

import com.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.ArrayList;

public class WealthGridAdapter extends BaseDynamicGridAdapter {
    ArrayList items;
    private Animation jiggleAnimation;

    protected WealthGridAdapter(Context context, int columnSize) {
        super(context, columnSize);
        this.jiggleAnimation = AnimationUtils.loadAnimation(context, 2130968591);
    }

    /**
     * The same list reference goes to the base adapter through set and to the items field, which
     * getView and WealthDeleteHandler read.
     */
    public void setItems(ArrayList items) {
        set(items);
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled panels are rebound each time, and they get a new WealthDeleteHandler
            // holding the current position.
            convertView = new WealthPanel(getContext());
        }
        WealthPanel panel = (WealthPanel) convertView;
        panel.setData((KPWealth) this.items.get(position));
        panel.setDeleteListener(new WealthDeleteHandler(this, panel, position));
        return convertView;
    }
}
