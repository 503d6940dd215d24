/*
 * Robolectric tests that store holdings on the server for the signed-in guest, launch HomeActivity
 * and then drive its wealth grid as a user does: tap a tile, read the WealthDetailFragment's
 * panel, go back. Every test first gets the guest uid, adds its records, and only then launches,
 * so the grid loads what was just stored. Tile positions are taken to follow the order in which
 * records were added, so each test reaches a holding by its add order. Figures are compared as the
 * strings on screen, so the formatting is checked along with the value.
 */
package cn.torvarex.wealths.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.widget.DetailBankCardWidget;
import cn.torvarex.widget.DetailBorrowWidget;
import cn.torvarex.widget.DetailCreaditMailNewWidget;
import cn.torvarex.widget.DetailFinanceProductWidget;
import cn.torvarex.widget.DetailFixDepositWidget;
import cn.torvarex.widget.DetailFundWidget;
import cn.torvarex.widget.DetailHousFundWidget;
import cn.torvarex.widget.DetailHouseLoanWidget;
import cn.torvarex.widget.DetailMoneyFundWidget;
import cn.torvarex.widget.DetailOtherWidget;
import cn.torvarex.widget.DetailP2PWidget;
import cn.torvarex.widget.DetailStockWidget;
import cn.torvarex.widget.DetailTreasuryWidget;
import cn.torvarex.widget.DetailUserBankCardWidget;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.time.LocalDate;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WealthDetailTest {

    /**
     * These contents are shared by TYPES and by the tests that check worked-out figures, so the
     * expected numbers there depend on these amounts.
     */
    private static final String FUND = "{fund_id:'1001',money:1000}";
    private static final String DEPOSIT = "{bank_id:'1',due_id:'3',money:10000}";
    private static final String STOCK = "{stock_id:'3001',count:100}";
    private static final String CUSTOM = "{title:'黄金',money:1500,rate:3}";
    /**
     * The loan test derives its expected instalment from origin1, rate1 and month here, so a
     * change to any of them changes that formula's inputs.
     */
    private static final String LOAN = "{catid:1,origin1:1000000,rate1:4.9,month:240,payid:1,payday:1}";

    /** Each stored type: the name the server takes, the content the app's forms send, the detail it gets. */
    private static final Object[][] TYPES = {
        { "MONEY_FUND", "{money_fund_id:'2001',money:5000}", DetailMoneyFundWidget.class },
        { "FUND", FUND, DetailFundWidget.class },
        { "TREASURY", "{treasury_id:'4001',money:10000}", DetailTreasuryWidget.class },
        { "DEPOSIT", DEPOSIT, DetailFixDepositWidget.class },
        { "FINANCE", "{finance_id:'5001',money:50000}", DetailFinanceProductWidget.class },
        { "BORROW", "{money:800,username:'老王',type:'1',mobile:'13800000000'}", DetailBorrowWidget.class },
        { "7", "{money:3000,creaditcardid:'c1',credit:{id:'c1',bank:'招商银行',card_num:'1234',credit_limit:'10000',"
                + "balance:'-3000',cycle:'2026-01',min_payment:'300',integral:'0'}}", DetailCreaditMailNewWidget.class },
        { "CREADIT", "{money:2000,bank:'招商银行',card:'5678'}", DetailBankCardWidget.class },
        { "STOCK", STOCK, DetailStockWidget.class },
        { "BANKCARD", "{money:300,card:'6222 **** **** 1234',account:{id:'a1',bank:{id:'2',name:'建设银行'}}}",
                DetailBankCardWidget.class },
        { "CUSTOM", CUSTOM, DetailOtherWidget.class },
        { "USERBANKCARD", "{bank:'工商银行',card:'6222021234',cardcat:'借记卡',money:2000}", DetailUserBankCardWidget.class },
        { "P2P", "{platform:'6001',money:3000,rate:8,days:90,startdate:'2026-01-01'}", DetailP2PWidget.class },
        { "HOUSEFUND", "{money:600,user:'张三',accountid:'110',housefund:{id:'2',city:'上海'}}", DetailHousFundWidget.class },
        { "USERCREADITCARD", "{bank:'中国银行',card:'4367421234',money:500}", DetailBankCardWidget.class },
        { "HOUSELOAN", LOAN, DetailHouseLoanWidget.class },
    };

    /**
     * Polls until AppState has a user, so no user/ path is ever built from a null uid; the
     * returned uid keys every server call in these tests.
     */
    private static String guestId() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        return AppState.getInstance(UMApp.getInstance()).user.uid;
    }

    /**
     * Posts type and content as form pairs to the user's addrecord endpoint; the whole reply is
     * the assertion message, so a non-zero status shows its cause, and the returned id is what
     * later record lookups use.
     */
    private static String add(String uid, String type, String content) throws Exception {
        JSONObject reply = AppRunner.post("user/" + uid + "/addrecord", "type", type, "content", content);
        assertEquals(reply.toString(), 0, reply.getInt("status"));
        return reply.getJSONObject("data").getString("id");
    }

    /**
     * The home screen's wealth tiles, cast to AdapterView so tests can click items and build row
     * views from its adapter.
     */
    private static AdapterView<?> grid(HomeActivity activity) {
        return (AdapterView<?>) activity.findViewById(R.id.dynamic_grid);
    }

    /** Taps the tile at the position as the user does and returns the detail screen it opens. */
    private static WealthDetailFragment openTile(HomeActivity activity, int position) throws Exception {
        AdapterView<?> grid = grid(activity);
        // The grid fills only after the records load, so this waits until the adapter has a row at
        // position; clicking earlier would index past the data.
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > position);
        // performItemClick with a freshly built row view calls the grid's item listener as a tap
        // would; the position also serves as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The cast below is only made once the current fragment really is a WealthDetailFragment.
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WealthDetailFragment);
        return (WealthDetailFragment) activity.getCurrentFragment();
    }

    private static void back(HomeActivity activity) throws Exception {
        activity.onBackPressed();
        // Waiting until the detail is gone stops the next openTile from taking the old detail as
        // already open.
        AppRunner.waitFor(() -> !(activity.getCurrentFragment() instanceof WealthDetailFragment));
    }

    /**
     * Throws ClassCastException or NullPointerException if id is missing under parent or is not a
     * TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String tileAmount(HomeActivity activity, int position) {
        AdapterView<?> grid = grid(activity);
        // Builds a new row view from the adapter instead of reading the on-screen child, so the
        // amount reflects the adapter's current data.
        return text(grid.getAdapter().getView(position, null, grid), R.id.wealth_sort_list_item_amount);
    }

    private static String total(HomeActivity activity) {
        // The total sits outside the grid, so it is looked up from the window's decor view.
        return text(activity.getWindow().getDecorView(), R.id.total_money);
    }

    @Test
    public void eachStoredTypeOpensItsDetailFromItsTile() throws Exception {
        String uid = guestId();
        for (Object[] type : TYPES) {
            add(uid, (String) type[0], (String) type[1]);
        }
        HomeActivity activity = AppRunner.launch();
        for (int i = 0; i < TYPES.length; i++) {
            WealthDetailFragment detail = openTile(activity, i);
            ViewGroup content = (ViewGroup) detail.getView().findViewById(R.id.detail_content_layout);
            // Expects the type's widget to be the first child of detail_content_layout.
            assertEquals((String) TYPES[i][0], TYPES[i][2], content.getChildAt(0).getClass());
            assertFalse((String) TYPES[i][0], text(detail.panel, R.id.moneyText).isEmpty());
            // Going back is needed before the next tap because openTile taps the grid on the home
            // screen.
            back(activity);
        }
    }

    @Test
    public void aFundDepositAndLoanShowFiguresWorkedOutFromTheHolding() throws Exception {
        String uid = guestId();
        add(uid, "FUND", FUND);
        add(uid, "DEPOSIT", DEPOSIT);
        add(uid, "HOUSELOAN", LOAN);
        HomeActivity activity = AppRunner.launch();

        // 1000 units held at the fund's NAV of today (funds.json: 1.8452)
        WealthDetailFragment fund = openTile(activity, 0);
        assertEquals("1.8452", text(fund.panel, R.id.subValueText));
        // Worked: 1000 × 1.8452 = 1845.20 on the money line, while the caption keeps the unit
        // count, 1000.00.
        assertEquals(String.format("%.2f", 1000 * 1.8452), text(fund.panel, R.id.moneyText));
        assertEquals("1000.00", text(fund.panel, R.id.captionValueText));
        back(activity);

        // one year (deposits.json: due 3, 12 months at 1.35%) on 10000
        WealthDetailFragment deposit = openTile(activity, 1);
        assertEquals("1.35%", text(deposit.panel, R.id.valueText));
        // Worked: 10000 × 1.0135 = 10135.00, the amount at maturity shown in the caption.
        assertEquals(String.format("%.2f", 10000 * (1 + 0.0135)), text(deposit.panel, R.id.captionValueText));
        back(activity);

        // equal instalments: P r (1+r)^n / ((1+r)^n - 1), r = 4.9% / 12, n = 240
        double r = 4.9 / 1200, f = Math.pow(1 + r, 240);
        WealthDetailFragment loan = openTile(activity, 2);
        // With r ≈ 0.0040833 and f = (1 + r)^240 the instalment comes to about 6544.44, shown with
        // a leading minus.
        assertEquals(String.format("-%.2f", 1000000 * r * f / (f - 1)), text(loan.panel, R.id.moneyText));
    }

    @Test
    public void aMoneyFundHeldSomeDaysShowsYesterdaysIncomeAndItsIncomeSinceItsStart() throws Exception {
        // The start is relative to today, so the holding always spans twenty days whatever day the
        // test runs.
        String start = LocalDate.now().minusDays(20).toString();
        add(guestId(), "MONEYFUND", "{money_fund_id:'2001',money:10000,fundtype:'1',createtime:'" + start + "'}");
        HomeActivity activity = AppRunner.launch();
        // a day on 10000 at yesterday's seven-day rate (moneyfunds.json: 2.405%)
        AppRunner.waitFor(() -> "昨日收益 0.66".equals(text(activity.getWindow().getDecorView(), R.id.yesterdaylabel)));
        WealthDetailFragment detail = openTile(activity, 0);
        assertEquals("0.66", text(detail.panel, R.id.valueText));
        // twenty days at today's rate (2.412%)
        assertEquals("累计收益(" + start + "至今)", AppRunner.shownText(detail.getView(), "累计收益(").getText().toString());
        // 10000 × 0.02412 × 20 / 365 ≈ 13.216, shown as 13.22元.
        assertNotNull(AppRunner.shownText(detail.getView(), "13.22元"));
    }

    /** The chart's values, oldest first, against the server's history (newest first) of the holding. */
    private static void assertChartDraws(LineChart chart, JSONArray history, String key, double scale) {
        // Reads the first data set's y values; x indexes count from the oldest point, so each maps
        // to history index length − 1 − x.
        List<Entry> entries = chart.getData().getDataSets().get(0).getYVals();
        // Equal lengths mean the chart drops no history point.
        assertEquals(history.length(), entries.size());
        for (Entry e : entries) {
            double value = history.optJSONObject(history.length() - 1 - e.getXIndex()).optDouble(key);
            // The server value is first rounded to the chart's precision, e.g. 1.84517 with scale
            // 1000 becomes 1.845; the 1e-4 delta absorbs float error in getVal.
            assertEquals(Math.round(value * scale) / scale, e.getVal(), 1e-4);
        }
    }

    @Test
    public void aFundsAndAStocksChartDrawTheValuesTheServerReturned() throws Exception {
        String uid = guestId();
        String fundId = add(uid, "FUND", FUND);
        String stockId = add(uid, "STOCK", STOCK);
        HomeActivity activity = AppRunner.launch();

        WealthDetailFragment fund = openTile(activity, 0);
        // The fund record is fetched from the server after the screen opens, to get the history
        // the chart is compared against.
        JSONObject served = AppRunner.post("user/" + uid + "/record", "type", "FUND", "id", fundId).getJSONObject("data");
        // the fund's chart shows each net value to three places
        assertChartDraws((LineChart) fund.getView().findViewById(R.id.value_line_chart), served.getJSONArray("rates"), "vale", 1000);
        back(activity);

        WealthDetailFragment stock = openTile(activity, 1);
        served = AppRunner.post("user/" + uid + "/record", "type", "STOCK", "id", stockId).getJSONObject("data");
        // Stock closes are read under the key close and compared to two places (scale 100).
        assertChartDraws((LineChart) stock.getView().findViewById(R.id.stock_chart), served.getJSONArray("rates"), "close", 100);
    }

    @Test
    public void editingTheAmountChangesTheTileAndTheTotal() throws Exception {
        String uid = guestId();
        String id = add(uid, "CUSTOM", CUSTOM);
        HomeActivity activity = AppRunner.launch();
        WealthDetailFragment detail = openTile(activity, 0);
        // the screen shows the holding as the server sent it back
        AppRunner.waitFor(() -> detail.dataManager.getDataList() != null && detail.wealth == detail.dataManager.getDataList().get(0));

        // Tapping the money row opens the amount dialog; its title is checked to show that the
        // right dialog came up.
        detail.panel.getMoneyRelative().performClick();
        AppRunner.waitFor(() -> detail.detailDialog != null && detail.detailDialog.isShowing());
        assertEquals("修改金额", detail.detailDialog.getTitleView().getText().toString());
        detail.detailDialog.getInputView().setText("2000");
        detail.detailDialog.findViewById(R.id.dialog_ok).performClick();

        AppRunner.waitFor(() -> "2000.00".equals(text(detail.panel, R.id.moneyText)));
        // After the panel updates, the server's copy is read back to show that the edit reached it
        // too.
        JSONObject served = AppRunner.post("user/" + uid + "/record", "type", "CUSTOM", "id", id).getJSONObject("data");
        assertEquals(2000, served.getDouble("money"), 0);
        back(activity);
        // The tile shows the whole amount 2000 while the total has two decimals, 2000.00; this
        // holding is the only one, so both equal it.
        AppRunner.waitFor(() -> "2000".equals(tileAmount(activity, 0)));
        AppRunner.waitFor(() -> "2000.00".equals(total(activity)));
    }

    @Test
    public void deletingATileRemovesItHereAndOnTheServer() throws Exception {
        String uid = guestId();
        // Two custom holdings, 1500 and 500: removing the first must leave a total of 500.00.
        add(uid, "CUSTOM", "{title:'黄金',money:1500}");
        add(uid, "CUSTOM", "{title:'字画',money:500}");
        HomeActivity activity = AppRunner.launch();
        AdapterView<?> grid = grid(activity);
        // Waits on laid-out child views rather than adapter count, because the next lines use tile
        // 0 as a view.
        AppRunner.waitFor(() -> grid.getChildCount() == 2);

        View tile = grid.getChildAt(0);
        // The long-click listener is called directly, then the remove control inside the same tile
        // view is clicked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, tile, 0, 0);
        tile.findViewById(R.id.wealth_remove_layout).performClick();

        AppRunner.waitFor(() -> grid.getAdapter().getCount() == 1);
        AppRunner.waitFor(() -> "500.00".equals(total(activity)));
        // Lists every record left on the server, showing the deletion reached it and not only the
        // grid.
        JSONArray left = AppRunner.post("user/" + uid + "/records").getJSONArray("data");
        assertEquals(1, left.length());
        assertEquals("字画", left.getJSONObject(0).getString("title"));
    }

    @Test
    public void aRefreshWithTheServerDownKeepsTheStoredFigures() throws Exception {
        add(guestId(), "DEPOSIT", DEPOSIT);
        HomeActivity activity = AppRunner.launch();
        AppRunner.waitFor(() -> "10000.00".equals(total(activity)));

        // apiBaseUrl is a static field, so the old value is kept here and restored in finally;
        // otherwise later tests would use the broken URL.
        String api = ServerUrls.apiBaseUrl;
        // A local address where nothing is expected to answer, so every request made during this
        // block fails.
        ServerUrls.apiBaseUrl = "http://127.0.0.1:9/packetMaster/api/v1/";
        try {
            WealthDetailFragment detail = openTile(activity, 0);
            // the screen asks the server again by itself (its spinner shows) and gets no answer
            AppRunner.waitFor(() -> detail.refreshLayout.isRefreshing());
            AppRunner.waitFor(() -> !detail.refreshLayout.isRefreshing());
            assertEquals("10000.00", text(detail.panel, R.id.moneyText));
            // The maturity figure 10000 × 1.0135 = 10135.00 still shows after the failed refresh.
            assertEquals("10135.00", text(detail.panel, R.id.captionValueText));
            back(activity);
            // Back on the home screen the tile and the total keep the stored 10000 as well.
            assertEquals("10000", tileAmount(activity, 0));
            AppRunner.waitFor(() -> "10000.00".equals(total(activity)));
        } finally {
            ServerUrls.apiBaseUrl = api;
        }
    }
}
