/*
 * Robolectric tests of the home screen's start-up. Each test launches HomeActivity through
 * AppRunner, seeds the guest user's holdings by posting records to the server API, and then waits
 * until the HomeFragment's grid, total, pull-to-refresh header, menus or push dialog reflect them.
 * The helpers resolve the guest uid once AppState holds a user, add CUSTOM records, and read a
 * tile's amount from the adapter. restart() imitates a process ending by dropping the singletons
 * and re-running the application's onCreate, so later assertions see only what the app stored.
 * Tests that replace the static API base restore it in a finally block.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.AppRunner;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.data.MessageStore;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    /**
     * AppState's user is set asynchronously after start-up, so this blocks until it exists;
     * reading uid earlier would throw a NullPointerException.
     */
    private static String guestId() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        return AppState.getInstance(UMApp.getInstance()).user.uid;
    }

    /**
     * The record's content travels as a JSON string inside the form field. Asserting status 0
     * makes a failed add stop the test at setup rather than later, inside a wait that never
     * succeeds.
     */
    private static void addCustom(String uid, String title, String money) throws Exception {
        JSONObject content = new JSONObject().put("title", title).put("money", money).put("rate", "3")
                .put("createtime", "2026-01-01");
        JSONObject reply = AppRunner.post("user/" + uid + "/addrecord", "type", "CUSTOM", "content", content.toString());
        assertEquals(0, reply.getInt("status"));
    }

    /**
     * The cast throws ClassCastException if any page other than the home fragment is in front.
     */
    private static HomeFragment home(HomeActivity activity) {
        return (HomeFragment) activity.getCurrentFragment();
    }

    /**
     * Builds a fresh item view from the adapter instead of reading the grid's children, so the
     * amount can be read before the grid lays out. For example, position 0 after a single 1500
     * record gives "1500".
     */
    private static String tileAmount(HomeFragment home, int position) {
        return ((TextView) home.gridAdapter.getView(position, null, home.gridView)
                .findViewById(R.id.wealth_sort_list_item_amount)).getText().toString();
    }

    @Test
    public void startRegistersTheGuestOnTheServerAndActivatesTheDevice() throws Exception {
        String uid = guestId();
        HomeActivity activity = AppRunner.launch();
        // Posting guestreg again with the same uid returns that uid as data.id, which shows that
        // the launch registered the guest.
        assertEquals(uid, AppRunner.post("guestreg", "uid", uid).getJSONObject("data").getString("id"));
        // The "config" preference "activedevice" reads -1 until activation stores 1, and
        // activation finishes asynchronously, so this waits rather than asserts.
        AppRunner.waitFor(() -> activity.getSharedPreferences("config", 0).getInt("activedevice", -1) == 1);
        assertTrue(home(activity).isVisible());
    }

    /** The process ends and the app starts again with what it stored. */
    private static HomeActivity restart(HomeActivity first) throws Exception {
        // The old activity finishes and the listener under "HOME" is cleared before the singletons
        // are rebuilt, so nothing from the first run gets called back.
        first.finish();
        UMApp.getInstance().putListener(null, "HOME");
        // Nulling these instances makes the next getInstance build them afresh, and onCreate
        // re-runs app initialisation as a cold start would.
        WealthStore.instance = null;
        MessageStore.instance = null;
        AppState.instance = null;
        UMApp.getInstance().onCreate();
        return AppRunner.launch();
    }

    /**
     * The figures come from the server's config. The first figure is waited for because the home
     * view fills in asynchronously; once it shows, the second can be asserted directly.
     */
    private static void assertServersFiguresShown(HomeFragment home) throws Exception {
        JSONObject config = AppRunner.post("config").getJSONObject("data");
        AppRunner.waitFor(() -> AppRunner.shownText(home.getView(), "为" + config.optString("totalUser") + "万名理财达人") != null);
        assertNotNull(AppRunner.shownText(home.getView(), "跟踪管理" + config.getString("totalMoney") + "亿元资产"));
    }

    @Test
    public void aFreshInstallAndALaterStartShowTheEmptyStateWithTheServersFiguresWithoutAPull() throws Exception {
        HomeActivity activity = AppRunner.launch();
        // No records were added, so the home screen must reach its empty state.
        AppRunner.waitFor(home(activity)::isEmptyStateShown);
        assertServersFiguresShown(home(activity));

        // The restarted app must show the server's figures again without a pull.
        HomeFragment later = home(restart(activity));
        AppRunner.waitFor(later::isEmptyStateShown);
        assertServersFiguresShown(later);
    }

    @Test
    public void serverRecordsShowAsTilesWithTheTotalAndAPullBringsInNewOnes() throws Exception {
        String uid = guestId();
        addCustom(uid, "黄金", "1500");
        HomeActivity activity = AppRunner.launch();
        HomeFragment home = home(activity);
        // Records load asynchronously, so this waits for the adapter to reach one item.
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == 1);
        assertEquals("1500", tileAmount(home, 0));
        // The total is shown with two decimals, so 1500 becomes "1500.00".
        AppRunner.waitFor(() -> "1500.00".equals(home.totalMoneyText.getText().toString()));

        addCustom(uid, "字画", "500");
        // Even before a refresh, the pull header's loading text already carries a fixed prefix
        // followed by an approximate amount.
        String pulled = ((TextView) home.ptrLayout.findViewById(R.id.moneyTextOnLoading)).getText().toString();
        assertTrue(pulled, pulled.startsWith("昨日收益:  约"));
        // autoRefresh starts the pull from code. Afterwards the grid holds 2 tiles and the total
        // is 1500 + 500 = "2000.00".
        home.ptrLayout.autoRefresh();
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == 2);
        AppRunner.waitFor(() -> "2000.00".equals(home.totalMoneyText.getText().toString()));
    }

    @Test
    @Config(qualifiers = "de")
    public void theTotalShowsWhereTheDeviceWritesADecimalComma() throws Exception {
        // Under the "de" qualifier the total uses a decimal comma, so 1500 shows as "1500,00".
        addCustom(guestId(), "黄金", "1500");
        HomeFragment home = home(AppRunner.launch());
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == 1);
        AppRunner.waitFor(() -> "1500,00".equals(home.totalMoneyText.getText().toString()));
    }

    @Test
    public void afterADragNoDeleteMarkIsLeftOnAnotherHolding() throws Exception {
        String uid = guestId();
        addCustom(uid, "黄金", "1500");
        addCustom(uid, "字画", "500");
        HomeFragment home = home(AppRunner.launch());
        // This test works on the grid's real children, so it waits until both tiles are laid out.
        AppRunner.waitFor(() -> home.gridView.getChildCount() == 2);
        View first = home.gridView.getChildAt(0);
        View second = home.gridView.getChildAt(1);
        // Calling the listener directly long-clicks the first tile at position 0, which shows its
        // remove layout.
        home.gridView.getOnItemLongClickListener().onItemLongClick(home.gridView, first, 0, 0);
        assertTrue(first.findViewById(R.id.wealth_remove_layout).isShown());

        // The MOVE and UP events are placed at the centre of the second tile in the grid's
        // coordinates, with UP 50 ms after MOVE, and are dispatched straight to the grid.
        long t = SystemClock.uptimeMillis();
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        home.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        home.gridView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // After the drop settles, child 0 holds the 500 tile, so the two tiles swapped places, and
        // the moved tile must show no remove mark.
        AppRunner.settle();
        View now = home.gridView.getChildAt(0);
        assertEquals("500", ((TextView) now.findViewById(R.id.wealth_sort_list_item_amount)).getText().toString());
        assertTrue(!now.findViewById(R.id.wealth_remove_layout).isShown());
    }

    @Test
    public void aPushedMessageOpensThePushDialogWhoseLinkOpens() throws Exception {
        HomeActivity activity = AppRunner.launch();
        // The broadcast imitates a JPush message aimed at this package. Its extras JSON carries
        // the url that the dialog's button later opens.
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(activity.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新版本上线了")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://web.example/push.php\"}"));
        AppRunner.settle();
        // ShadowDialog returns the most recently shown dialog, which is the push dialog here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本上线了", ((TextView) dialog.findViewById(R.id.frag_jpush_changelog)).getText().toString());
        // Clicking the check button must bring a WebViewFragment to the front whose "url" argument
        // equals the pushed url.
        dialog.findViewById(R.id.frag_jpush_check).performClick();
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WebViewFragment);
        assertEquals("http://web.example/push.php", activity.getCurrentFragment().getArguments().getString("url"));
    }

    @Test
    public void theLeftAndRightMenusOpen() throws Exception {
        HomeActivity activity = AppRunner.launch();
        // backToHome shows the primary menu but not the secondary one. After two closePanel calls,
        // the secondary menu is showing.
        home(activity).backToHome();
        assertTrue(activity.slidingMenu.isMenuShowing() && !activity.slidingMenu.isSecondaryMenuShowing());
        activity.closePanel();
        activity.closePanel();
        assertTrue(activity.slidingMenu.isSecondaryMenuShowing());
    }

    @Test
    public void withTheServerStoppedTheAppStartsWithWhatItStored() throws Exception {
        addCustom(guestId(), "黄金", "1500");
        HomeActivity first = AppRunner.launch();
        AppRunner.waitFor(() -> home(first).gridAdapter.getCount() == 1);

        // the next start finds no server
        String api = ServerUrls.apiBaseUrl;
        // apiBaseUrl is static, so it is changed only around the restart and restored in finally,
        // which keeps later tests talking to the real server.
        ServerUrls.apiBaseUrl = "http://127.0.0.1:9/packetMaster/api/v1/";
        try {
            HomeActivity second = restart(first);
            // settle is used instead of waitFor because, with every request failing, the single
            // stored 1500 tile must already be on the grid.
            AppRunner.settle();
            assertEquals(1, home(second).gridAdapter.getCount());
            assertEquals("1500", tileAmount(home(second), 0));
        } finally {
            ServerUrls.apiBaseUrl = api;
        }
    }
}
