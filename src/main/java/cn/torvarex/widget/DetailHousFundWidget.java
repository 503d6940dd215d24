/*
 * Shows a housing-fund account from a KPHouseFundWealth: name, management address, balance update
 * time and a list of past entries. setData fills the three fixed rows and attaches a
 * HouseFundClickListener built with this widget to the address row. It then rebuilds the history
 * list through addHistoryItems. openWebPage opens a WebViewFragment for a URL expanded by
 * UrlBuilder, started from the current fragment of the hosting HomeActivity.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.util.UrlBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailHousFundWidget extends LinearLayout {

    private LinearLayout historyContainer;
    /**
     * Last KPHouseFundWealth passed to setData.
     */
    private KPHouseFundWealth houseFundWealth;

    public DetailHousFundWidget(Context context) {
        super(context);
        initView();
    }

    public DetailHousFundWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailHousFundWidget(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(R.layout.wealth_housfund_item, this);
        }
    }

    /**
     * A null list returns early and leaves any rows from an earlier call; otherwise the container
     * is emptied first, so each call replaces the history rather than appending to it.
     */
    private void addHistoryItems(ArrayList<JSONObject> historys) {
        if (historys == null)
            return;
        // The container is looked up once and then reused.
        if (historyContainer == null) {
            historyContainer = (LinearLayout) findViewById(R.id.history_container);
        }
        historyContainer.removeAllViews();

        for (int i = 0; i < historys.size(); i++) {
            JSONObject object = historys.get(i);
            DetailItemWidget item = new DetailItemWidget(getContext());
            item.setData(object.optString("date"), object.optString("money") + "元", "", false);
            historyContainer.addView(item);

            // With three entries, index 0 gets the tag icon and index 2 loses its icon margins; a
            // single entry gets both.
            if (historys.size() == 1) {
                item.showTagIcon().clearIconMargins();
            } else if (i == 0) {
                item.showTagIcon();
            } else if (i == historys.size() - 1) {
                item.clearIconMargins();
            }
        }
    }

    public void openWebPage(String url, String title) {
        Intent intent = new Intent(getContext(), WebViewFragment.class);
        // The raw url is expanded by UrlBuilder with the application instance before being passed
        // as the "url" extra.
        String realurl = UrlBuilder.buildUrl(UMApp.getInstance(), url);
        intent.putExtra("url", realurl);
        intent.putExtra("title", title);
        // Requires a HomeActivity context; nothing is started when it has no current fragment, and
        // request code 4 is passed to FragmentNavigator.
        HomeActivity activity = (HomeActivity) getContext();
        BaseFragment mCurrentFragment = activity.getCurrentFragment();
        if (mCurrentFragment != null) {
            FragmentNavigator.startFragment(mCurrentFragment, intent, 4);
        }
    }

    public void setData(KPWealth object) {
        DetailItemWidget name = (DetailItemWidget) findViewById(R.id.item_name);
        DetailItemWidget address = (DetailItemWidget) findViewById(R.id.item_address);
        DetailItemWidget balance = (DetailItemWidget) findViewById(R.id.item_balance);
        // Name opens a group with the tag icon and address closes it, while balance forms a
        // one-row group with both; all of this runs before the data-type check.
        name.showTagIcon();
        address.clearIconMargins();
        balance.showTagIcon().clearIconMargins();
        if (object instanceof KPHouseFundWealth) {
            KPHouseFundWealth wealth = (KPHouseFundWealth) object;
            houseFundWealth = wealth;
            name.setData("姓名", wealth.user, "", false);
            // The management address text is passed through DateUtils.format, and this row is the
            // only one given true as its last argument.
            address
                    .setData("管理地址", DateUtils.format(wealth.housefund.managementUrl), "", true);
            // Keeps the first ten characters of timestamp, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd"; a shorter timestamp throws StringIndexOutOfBoundsException.
            balance.setData("余额更新时间", wealth.timestamp.substring(0, 10), "", false);
            address.setOnClickListener(new HouseFundClickListener(this, wealth));
            addHistoryItems(wealth.historys);
        }
    }
}
