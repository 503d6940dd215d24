/*
 * Adds a holding of each product kind from the add grid, one test per kind. AddScreens taps the
 * tiles, searches, picks rows and submits the amount, and each test then checks the first tile and
 * the total on the home screen. Tile positions are the grid's zero-based indexes. Further tests
 * cover a search with no result, which leads to a custom holding, and the order in which the form
 * refuses empty fields. The last test stores holdings while the backend cannot be reached and
 * expects them back after a simulated restart.
 */
package cn.torvarex.wealths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.data.MessageStore;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;
import cn.torvarex.wealths.fund.FundListFragment;
import cn.torvarex.wealths.platform.PlatformDetailFragment;
import cn.torvarex.wealths.stock.StockSearchFragment;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.ViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @Test
    public void aFundFoundByPartOfItsNameIsPagedOnToAddedAndShowsOnHome() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(1);
        app.shows(FundListFragment.class);
        app.search(R.id.search_view, "嘉禾");
        ListView list = (ListView) app.view(R.id.frag_fundlist_listview);
        // The first page holds 20 rows; scrolling to the last of them asks for the next page,
        // which adds only a 21st.
        AppRunner.waitFor(() -> AddScreens.rows(list) == 20);
        list.smoothScrollToPosition(19);
        AppRunner.waitFor(() -> AddScreens.rows(list) == 21);
        // Scrolling past the end asks for more again; the toast says there is none and the row
        // count stays at 21.
        list.smoothScrollToPosition(20);
        AppRunner.waitFor(() -> "已经没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, AddScreens.rows(list));

        // Row 20 is the 21st match, the one that came on the second page, and it is the one
        // expected as the home tile.
        app.pick(R.id.frag_fundlist_listview, 20);
        app.submit("1000");
        app.backHomeShows("基金-嘉禾优选21号", "1000", "1000.00");
    }

    @Test
    public void aMoneyFundIsAdded() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(0);
        app.pick(R.id.list_funds, 1);
        app.submit("500");
        app.backHomeShows("货基-安和货币B", "500", "500.00");
    }

    @Test
    public void aStockFoundByNameIsAddedByItsShares() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(2);
        app.shows(StockSearchFragment.class);
        app.search(R.id.search_wight, "华岭");
        app.pick(R.id.list_stock, 0);
        app.submit("100");
        // The amount typed is a share count: 100 shares are expected to show as 2642, that is
        // 26.42 a share.
        app.backHomeShows("股票-华岭科技", "2642", "2642.00");
    }

    @Test
    public void aBankFinanceProductIsAdded() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(3);
        app.pick(R.id.frag_financebanklist_listview, 1);
        app.pick(R.id.frag_financelist_listview, 0);
        app.submit("20000");
        app.backHomeShows("理财产品-工商银行", "20000", "20000.00");
    }

    @Test
    public void aP2PPlatformIsAddedWithItsRateAndTerm() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(4);
        app.pick(R.id.list, 1);
        app.fill(R.id.widget_rate, "8");
        app.fill(R.id.widget_duration, "90");
        app.submit("3000");
        app.backHomeShows("P2P 安心贷", "3000", "3000.00");
    }

    @Test
    public void aTreasuryBondIsAdded() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(5);
        app.pick(R.id.frag_treasurylist, 0);
        app.submit("5000");
        // The title is matched as a regular expression, so the brackets are escaped and .+ takes
        // whatever name the bond has.
        app.backHomeShows("国债\\(.+\\)", "5000", "5000.00");
    }

    @Test
    public void aWealthPlatformsProductIsAddedWithItsOwnRateAndTerm() throws Exception {
        AddScreens app = new AddScreens();
        // Tile 12 leads to a platform list, then to that platform's detail with its own product
        // list, then to an account row, and only then to the form.
        app.tile(12);
        app.pick(R.id.lv_platform, 1);
        app.shows(PlatformDetailFragment.class);
        app.pick(R.id.lv_platform, 1);
        app.pick(R.id.list_account, 0);
        app.submit("800");
        app.backHomeShows("安心贷", "800", "800.00");
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyStateThatOffersACustomAsset() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(1);
        app.shows(FundListFragment.class);
        app.search(R.id.search_view, "没有这个");
        MultiStateView state = (MultiStateView) app.view(R.id.multiStateView);
        AppRunner.waitFor(() -> state.getViewState() == ViewState.EMPTY);
        // The result list is expected to be hidden while the empty state shows.
        assertTrue(!app.view(R.id.frag_fundlist_listview).isShown());
        // The hint holds a clickable span; its onClick is called directly, as a tap on it would
        // be, and it is expected to open the custom holding form.
        TextView hint = AppRunner.shownText(state, "没找到结果");
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        app.shows(CustomWealthFragment.class);
    }

    @Test
    public void theFormRefusesAnEmptyAmountRateOrTerm() throws Exception {
        AddScreens app = new AddScreens();
        app.tile(4);
        app.pick(R.id.list, 1);
        app.shows(AddWealthFragment.class);
        String[] refusals = {"请输入金额", "请输入利率", "请输入期限"};
        int[] fields = {R.id.widget_money, R.id.widget_rate, R.id.widget_duration};
        // Each pass taps 完成 with the remaining fields empty. The form is expected to name the
        // first empty field in the order amount, rate, term and to stay open. Filling that field
        // with 30 then moves the next pass on to the next refusal.
        for (int i = 0; i < fields.length; i++) {
            AddScreens.tapBar(app.view(R.id.addwealth_titleBar), 1);
            AppRunner.settle();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            assertTrue(app.activity.getCurrentFragment() instanceof AddWealthFragment);
            app.fill(fields[i], "30");
        }
        String uid = AppState.getInstance(UMApp.getInstance()).user.uid;
        // None of the refused taps may have stored a record on the server.
        assertEquals(0, AppRunner.post("user/" + uid + "/records", "uid", uid).getJSONArray("data").length());
    }

    @Test
    public void holdingsAddedWhileTheServerIsDownAreKeptOverARestart() throws Exception {
        AddScreens app = new AddScreens();
        String api = ServerUrls.apiBaseUrl;
        // A base URL the test treats as unreachable; the working one is kept in api and restored
        // in finally, so that later tests still reach the backend.
        String down = "http://127.0.0.1:9/packetMaster/api/v1/";
        try {
            app.tile(2);
            app.shows(StockSearchFragment.class);
            app.search(R.id.search_wight, "华岭");
            app.pick(R.id.list_stock, 0);
            // Only the submit runs against the unreachable URL; the working one is put back
            // between the two holdings so that the next list can load.
            ServerUrls.apiBaseUrl = down;
            app.submit("100");
            ServerUrls.apiBaseUrl = api;
            app.tile(0);
            app.pick(R.id.list_funds, 1);
            ServerUrls.apiBaseUrl = down;
            app.submit("10.5");

            // the next start, still without the server, shows both from what the app stored
            app.activity.finish();
            // Before the second launch, the first run's listener, store and state instances are
            // dropped and the application's onCreate runs again, so the restarted app works from
            // what it kept on the phone.
            UMApp.getInstance().putListener(null, "HOME");
            WealthStore.instance = null;
            MessageStore.instance = null;
            AppState.instance = null;
            UMApp.getInstance().onCreate();
            HomeActivity again = AppRunner.launch();
            AppRunner.waitFor(() -> again.getCurrentFragment() instanceof HomeFragment);
            View home = again.getCurrentFragment().getView();
            // Both holdings are expected back as two tiles, with a total that reads 10.50.
            AppRunner.waitFor(() -> ((GridView) home.findViewById(R.id.dynamic_grid)).getAdapter().getCount() == 2);
            AppRunner.waitFor(() -> "10.50".equals(AddScreens.text(home, R.id.total_money)));
        } finally {
            ServerUrls.apiBaseUrl = api;
        }
    }
}
