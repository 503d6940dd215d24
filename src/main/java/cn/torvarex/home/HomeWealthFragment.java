/*
 * Home tab of wealth tools: a grid of icons where each tap opens one tool screen, and a title bar
 * whose callbacks return home or open global search. initViews builds the title bar and hands its
 * callbacks to WealthMenuTitleListener. initEvents fills the grid from AppState's icon items and
 * shows the guide on first launch. Grid taps and searches both log a Umeng analytics event
 * carrying the user id, then ask FragmentNavigator to start the target from HomeActivity's current
 * fragment.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.wealths.CustomWealthFragment;
import cn.torvarex.wealths.FixedDepositFragment;
import cn.torvarex.wealths.borrow.BorrowFragment;
import cn.torvarex.wealths.bankcard.BankCardEntryFragment;
import cn.torvarex.wealths.finance.FinanceBankFragment;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.housefund.HouseFundFragment;
import cn.torvarex.wealths.loan.HouseLoanFragment;
import cn.torvarex.wealths.mail.CardScanFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.platform.PlatformSearchFragment;
import cn.torvarex.wealths.stock.StockSearchFragment;
import cn.torvarex.wealths.treasury.TreasuryActivity;

import com.askerov.dynamicgrid.DynamicGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import cn.albezo.kopak.R;

public class HomeWealthFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Grid of tool icons; its item clicks are delivered to onItemClick on this fragment.
     */
    private DynamicGridView gridView;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse resp) {

    }

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar) rootView.findViewById(R.id.ltm_title_bar);
        titleView = new TextView(getActivity());
        titleBar.setTitleBarColor(getResources().getColor(R.color.um_bg_top_red));
        ImageView fliper = new ImageView(getActivity());
        fliper.setBackgroundResource(R.drawable.ic_btn_menu_up);
        titleBar.setLeftBar(fliper);
        ImageView refreshIcon = new ImageView(getActivity());
        refreshIcon.setBackgroundResource(R.drawable.ic_tbi_refresh);
        // FIT_XY stretches the refresh image to fill the bounds the title bar gives it.
        refreshIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        titleBar.setRightBar(refreshIcon);
        TextView titleView = new TextView(getActivity());
        titleView.setText(getResources().getString(R.string.title_bar_tag_wealth));
        titleView.setTextSize(displayHelper.scaleTextSize(34));
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleBar.setTitleView(titleView);
        // WealthMenuTitleListener maps onOpen to backToHome and onClose to openGlobalSearch.
        titleBar.setListener(new WealthMenuTitleListener(this));
    }

    @Override
    protected void initEvents() {
        gridView = (DynamicGridView) rootView.findViewById(R.id.wm_axed_resource_gridview);
        // Edit mode stays off, so icons are not dragged into new positions; onItemClick chooses
        // each screen purely by position.
        gridView.setEditModeEnabled(false);
        ResourceGridAdapter adapter = new ResourceGridAdapter(getActivity(), 3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Items come from the shared AppState, and their order must match the cases in
        // onItemClick, or taps open the wrong screens.
        adapter.setItems(AppState.getInstance(getActivity()).iconItems);
        // On first launch the HomeActivity guide is shown over this fragment's root view; the cast
        // assumes the host activity is HomeActivity.
        if(UMApp.getInstance().firstLaunch){
            ((HomeActivity)getActivity()).guideHelper.showOver((ViewGroup) rootView);
        }
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected void onError() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Logs the global-search analytics event with the current user id, then opens SearchFragment
     * through the same FragmentNavigator call that onItemClick uses.
     */
    protected void openGlobalSearch(){
        HashMap mapAppend = new HashMap();
        mapAppend.put("uid", AppState.getInstance(UMApp.getInstance()).getUserId());
        MobclickAgent.onEvent(getActivity(), "goGlobalSearchAndroid", mapAppend);

        Intent intent = new Intent(getActivity(), SearchFragment.class);
        // Navigation starts from whatever fragment HomeActivity reports as current; if there is
        // none, the search is logged but not opened.
        BaseFragment baseFragment = ((HomeActivity) getActivity()).getCurrentFragment();
        if (baseFragment != null && intent != null) {
            FragmentNavigator.startFragment(baseFragment, intent, 4);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_wealth_menu, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = null;
        // Grid positions start at 0 while cases start at 1: position 0 gives kid 1 and the money
        // fund list, and position 13 gives kid 14 and the custom wealth screen.
        int kid = position + 1;
        // Every case logs its own event name with this same uid map, built before the switch.
        HashMap mapAppend = new HashMap();
        mapAppend.put("uid", AppState.getInstance(UMApp.getInstance()).getUserId());
        // A position past 13 matches no case and leaves intent null, so the null check below turns
        // the tap into a no-op, with no event logged.
        switch (kid) {
            case 1:
                intent = new Intent(getActivity(), MoneyFundListFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthMoneyFundAndroid", mapAppend);
                break;
            case 2:
                intent = new Intent(getActivity(), FundListFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthFundAndroid", mapAppend);
                break;
            case 3:
                intent = new Intent(getActivity(), StockSearchFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthStockAndroid", mapAppend);
                break;
            case 4:
                intent = new Intent(getActivity(), FinanceBankFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthFinanceAndroid", mapAppend);
                break;
            case 5:
                intent = new Intent(getActivity(), P2PListFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthP2pAndroid", mapAppend);
                break;
            case 6:
                intent = new Intent(getActivity(), TreasuryActivity.class);
                MobclickAgent.onEvent(getActivity(), "goWealthTreasuryAndroid", mapAppend);
                break;
            case 7:
                intent = new Intent(getActivity(), BankCardEntryFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthBankCardAndroid", mapAppend);
                break;
            case 8:
                intent = new Intent(getActivity(), CardScanFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthCreditAndroid", mapAppend);
                break;
            case 9:
                intent = new Intent(getActivity(), FixedDepositFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthDepositAndroid", mapAppend);
                break;
            case 10:
                intent = new Intent(getActivity(), HouseFundFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthHouseFundAndroid", mapAppend);
                break;
            case 11:
                intent = new Intent(getActivity(), HouseLoanFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthHouseLoanAndroid", mapAppend);
                break;
            case 12:
                intent = new Intent(getActivity(), BorrowFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthBorrowAndroid", mapAppend);
                break;
            case 13:
                intent = new Intent(getActivity(), PlatformSearchFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthPlatformAndroid", mapAppend);
                break;
            case 14:
                intent = new Intent(getActivity(), CustomWealthFragment.class);
                MobclickAgent.onEvent(getActivity(), "goWealthCustomAndroid", mapAppend);
                break;
        }
        // 跳转到新的页面。
        BaseFragment baseFragment = ((HomeActivity) getActivity()).getCurrentFragment();
        if (baseFragment != null && intent != null) {
            FragmentNavigator.startFragment(baseFragment, intent, 4);
        }
    }
}
