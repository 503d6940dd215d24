/*
 * Checks the asset overview screen. Holdings are first stored for the guest user through the
 * backend's addrecord call. The app is then launched until its store holds that many, and the
 * fourth item of the left menu opens the overview. The pie chart's data is read by reflection from
 * the chart's mData field, and the text views are read by id. One test traces a mixed set of
 * holdings into slice names, shares and totals; the other checks the placeholder shown when there
 * are none.
 */
package cn.torvarex.scene.wealth;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.widget.MultiStateView;
import cn.torvarex.widget.ViewState;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WealthOverviewTest {

    /**
     * Blocks until the app has a user, then returns that user's uid; every record added below is
     * stored under it.
     */
    private static String guestId() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        return AppState.getInstance(UMApp.getInstance()).user.uid;
    }

    private static void add(String uid, String type, String... content) throws Exception {
        JSONObject c = new JSONObject();
        // content must hold key, value pairs, an even number of strings; each pair becomes one
        // field of the record's JSON content.
        for (int i = 0; i < content.length; i += 2) {
            c.put(content[i], content[i + 1]);
        }
        // The record is posted with its type and its fields as a JSON string; any status other
        // than 0 fails the test at once.
        assertEquals(0, AppRunner.post("user/" + uid + "/addrecord", "type", type, "content", c.toString()).getInt("status"));
    }

    /** Starts the app, waits for the holdings on the phone, then opens 资产透视 from the left menu. */
    private static WealthFragment openOverview(int holdings) throws Exception {
        HomeActivity activity = AppRunner.launch();
        // Waiting until the store holds exactly the expected count keeps the overview from opening
        // before the added records have reached the phone.
        AppRunner.waitFor(() -> WealthStore.getInstance(UMApp.getInstance()).size() == holdings);
        GridView menu = (GridView) activity.menuController.findViewById(R.id.slidemenu_left_gridview);
        // Position 3 is the fourth grid item; an item view is built from the adapter and passed
        // along with that position.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 0);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WealthFragment);
        WealthFragment overview = (WealthFragment) activity.getCurrentFragment();
        // The chart gets its data after the fragment shows, so the wait polls the reflective read
        // until it returns something.
        AppRunner.waitFor(() -> pie(overview) != null);
        return overview;
    }

    /** The data the pie chart was given. */
    private static PieData pie(WealthFragment overview) {
        try {
            // mData is declared on Chart, the MPAndroidChart base class, so the field is looked up
            // there and not on the pie chart's own class.
            Field data = Chart.class.getDeclaredField("mData");
            data.setAccessible(true);
            return (PieData) data.get(overview.getView().findViewById(R.id.chart));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Float> values(PieData pie) {
        List<Float> values = new ArrayList<Float>();
        // The pie has one data set; each entry's value is the size of its slice.
        for (Entry e : pie.getDataSet().getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    private static String text(WealthFragment overview, int id) {
        return ((TextView) overview.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theOverviewShowsEachKindOfHoldingAsItsShareAndTheTotals() throws Exception {
        String uid = guestId();
        add(uid, "MONEYFUND", "money_fund_id", "2001", "money", "1000");
        add(uid, "CUSTOM", "title", "黄金", "money", "1000", "rate", "0");
        add(uid, "FUND", "fund_id", "1001", "money", "2000");
        add(uid, "BORROW", "username", "老王", "money", "500", "borrow", "0");
        WealthFragment overview = openOverview(4);
        PieData pie = pie(overview);
        // the steady kinds first, then the risky ones; each slice is its share of all assets
        assertEquals(Arrays.asList("货币基金", "自定义", "基金(高风险)"), pie.getXVals());
        // the fund's 2000 units at its NAV of today (funds.json: 1.8452)
        double fund = 2000 * 1.8452, all = 1000 + 1000 + fund;
        // With fund = 3690.4 and all = 5690.4, the slices come to about 17.57, 17.57 and 64.85;
        // the expected values are cast to float so they compare with the chart's float values.
        assertEquals(Arrays.asList((float) (1000 / all * 100), (float) (1000 / all * 100), (float) (fund / all * 100)), values(pie));
        // asset sums the two steady holdings, 1000 + 1000; fund shows 3690.4 in whole yuan; cash
        // is the total of all three, 5690.40; debt holds the 500 of the borrow record, which has
        // no slice.
        assertEquals("2000元", text(overview, R.id.asset));
        assertEquals("3690元", text(overview, R.id.fund));
        assertEquals("5690.40", text(overview, R.id.cash));
        assertEquals("500.00", text(overview, R.id.debt));
    }

    @Test
    public void withNoHoldingsTheOverviewShowsTheEmptyState() throws Exception {
        guestId();
        WealthFragment overview = openOverview(0);
        // With no records the view is expected in its tips state rather than its content state.
        assertEquals(ViewState.TIPS, ((MultiStateView) overview.getView().findViewById(R.id.multi_state_view)).getViewState());
        // one whole placeholder slice with no name
        assertEquals(Arrays.asList(""), pie(overview).getXVals());
        assertEquals(Arrays.asList(100f), values(pie(overview)));
        // The total reads zero with two decimals, the same format as a filled total.
        assertEquals("0.00", text(overview, R.id.cash));
    }
}
