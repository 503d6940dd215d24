package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.albezo.kopak.R;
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

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    private static String guestId() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        return AppState.getInstance(UMApp.getInstance()).user.uid;
    }

    private static void addCustom(String uid, String title, String money) throws Exception {
        JSONObject content = new JSONObject().put("title", title).put("money", money).put("rate", "3")
                .put("createtime", "2026-01-01");
        JSONObject reply = AppRunner.post("user/" + uid + "/addrecord", "type", "CUSTOM", "content", content.toString());
        assertEquals(0, reply.getInt("status"));
    }

    private static HomeFragment home(HomeActivity activity) {
        return (HomeFragment) activity.getCurrentFragment();
    }

    private static String tileAmount(HomeFragment home, int position) {
        return ((TextView) home.gridAdapter.getView(position, null, home.gridView)
                .findViewById(R.id.wealth_sort_list_item_amount)).getText().toString();
    }

    @Test
    public void startRegistersTheGuestOnTheServerAndActivatesTheDevice() throws Exception {
        String uid = guestId();
        HomeActivity activity = AppRunner.launch();
        assertEquals(uid, AppRunner.post("guestreg", "uid", uid).getJSONObject("data").getString("id"));
        AppRunner.waitFor(() -> activity.getSharedPreferences("config", 0).getInt("activedevice", -1) == 1);
        assertTrue(home(activity).isVisible());
    }

    @Test
    public void serverRecordsShowAsTilesWithTheTotalAndAPullBringsInNewOnes() throws Exception {
        String uid = guestId();
        addCustom(uid, "黄金", "1500");
        HomeActivity activity = AppRunner.launch();
        HomeFragment home = home(activity);
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == 1);
        assertEquals("1500", tileAmount(home, 0));
        AppRunner.waitFor(() -> "1500.00".equals(home.totalMoneyText.getText().toString()));

        addCustom(uid, "字画", "500");
        home.ptrLayout.autoRefresh();
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == 2);
        AppRunner.waitFor(() -> "2000.00".equals(home.totalMoneyText.getText().toString()));
    }

    @Test
    public void theLeftAndRightMenusOpen() throws Exception {
        HomeActivity activity = AppRunner.launch();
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
        first.finish();

        // the process ends; the next start finds no server
        String api = ServerUrls.apiBaseUrl;
        ServerUrls.apiBaseUrl = "http://127.0.0.1:9/packetMaster/api/v1/";
        try {
            WealthStore.instance = null;
            MessageStore.instance = null;
            AppState.instance = null;
            UMApp.getInstance().onCreate();
            HomeActivity second = AppRunner.launch();
            AppRunner.settle();
            assertEquals(1, home(second).gridAdapter.getCount());
            assertEquals("1500", tileAmount(home(second), 0));
        } finally {
            ServerUrls.apiBaseUrl = api;
        }
    }
}
