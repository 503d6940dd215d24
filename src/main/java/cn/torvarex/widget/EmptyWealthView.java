/*
 * A placeholder shown when there are no holdings, with tip and hint texts and an add-holding
 * button. Inflation caches the two texts and hands button clicks to an EmptyViewClickListener, and
 * openAddWealth starts a HomeWealthFragment from the host activity's current fragment.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeWealthFragment;
import cn.torvarex.R;

public class EmptyWealthView extends RelativeLayout {

    private TextView tipsText;
    private TextView hintText;

    public EmptyWealthView(Context context) {
        super(context);
        inflateLayout();
    }

    public EmptyWealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public EmptyWealthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.view_home_empty, this);
        }
        tipsText = (TextView)findViewById(R.id.home_empty_tips);
        hintText = (TextView)findViewById(R.id.home_empty_hint);
        // The click listener receives this view.
        findViewById(R.id.home_empty_add_wealth).setOnClickListener(new EmptyViewClickListener(this));
    }

    protected void openAddWealth() {
        Intent intent = new Intent(getContext(), HomeWealthFragment.class);
        // Requires the view's context to be a HomeActivity; any other context makes this cast
        // throw ClassCastException.
        BaseFragment host = ((HomeActivity)getContext()).getCurrentFragment();
        // When there is no current fragment, nothing is opened.
        if (host != null) {
            FragmentNavigator.startFragment(host, intent, 4, "nowealth");
        }
    }

    public void setTipsShow(boolean load) {
        // INVISIBLE rather than GONE, so hidden texts keep their space and the layout does not
        // shift.
        tipsText.setVisibility(load ? VISIBLE : INVISIBLE);
        hintText.setVisibility(load ? VISIBLE : INVISIBLE);
    }
}
