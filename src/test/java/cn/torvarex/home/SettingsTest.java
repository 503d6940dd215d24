/*
 * Robolectric tests of the settings area, reached through HomeActivity.onMore. They cover a
 * password change for a logged-in mobile user, reordering holdings, sending feedback, and the
 * network status page. The helpers open settings, read the latest toast, add CUSTOM records for
 * the current user, and collect tile amounts. Assertions check both the UI (current fragment,
 * toast text) and what outlasts it: server logins, shared preferences, and tile order after a
 * simulated restart.
 */
package cn.torvarex.home;

import static cn.torvarex.Accounts.click;
import static cn.torvarex.Accounts.clickTitleRight;
import static cn.torvarex.Accounts.type;
import static cn.torvarex.Accounts.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.Accounts;
import cn.torvarex.AppRunner;
import cn.torvarex.data.MessageStore;
import cn.torvarex.data.WealthStore;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;

import com.mobeta.android.dslv.DragSortListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * settle runs pending work so the settings fragment is current when the activity is returned.
     */
    private static HomeActivity settings() throws Exception {
        HomeActivity activity = AppRunner.launch();
        activity.onMore();
        AppRunner.settle();
        return activity;
    }

    /**
     * Returns the latest toast's text from Robolectric's shadow, or null if no toast was shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Waits for the user because getUserId needs it. The reply's status is not checked here.
     */
    private static void addCustom(String title, String money) throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        JSONObject content = new JSONObject().put("title", title).put("money", money).put("rate", "3")
                .put("createtime", "2026-01-01");
        AppRunner.post("user/" + AppState.getInstance(UMApp.getInstance()).getUserId() + "/addrecord", "type", "CUSTOM",
                "content", content.toString());
    }

    /** The amounts of the home screen's tiles, in order, once it shows count of them. */
    private static String tiles(HomeActivity activity, int count) throws Exception {
        // Waits for count tiles and joins their amounts with spaces; for example, records of 100,
        // 200 and 300 give "100 200 300". trim drops the trailing space.
        HomeFragment home = (HomeFragment) activity.getCurrentFragment();
        AppRunner.waitFor(() -> home.gridAdapter.getCount() == count);
        StringBuilder amounts = new StringBuilder();
        for (int i = 0; i < count; i++) {
            amounts.append(((TextView) home.gridAdapter.getView(i, null, home.gridView)
                    .findViewById(R.id.wealth_sort_list_item_amount)).getText()).append(' ');
        }
        return amounts.toString().trim();
    }

    @Test
    public void aMobileUserChangesThePassword() throws Exception {
        HomeActivity activity = settings();
        // Before login the change-password item is GONE. onMore is called again after login so
        // settings shows it.
        String mobile = Accounts.registerGuest("abc123");
        assertEquals(View.GONE, view(activity, R.id.change_password_item).getVisibility());
        Accounts.logIn(activity, mobile, "abc123");
        activity.onMore();
        AppRunner.settle();
        click(activity, R.id.change_password_item);
        assertTrue(activity.getCurrentFragment() instanceof ChangePasswordPage);

        // An empty field and a five-character password are each refused with their own toast. Six
        // characters pass, so the minimum length is 6.
        clickTitleRight(activity, R.id.ts_title);
        assertEquals("密码不能为空", toast());
        type(activity, R.id.password_input, "xyz78");
        clickTitleRight(activity, R.id.ts_title);
        assertEquals("密码小于6位", toast());
        type(activity, R.id.password_input, "xyz789");
        clickTitleRight(activity, R.id.ts_title);
        // The success toast appears asynchronously, after which settings is in front again.
        AppRunner.waitFor(() -> "修改成功".equals(toast()));
        AppRunner.settle();

        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        // The server accepts the new password with status 0 and refuses the old one with -1.
        assertEquals(0, AppRunner.post("login", "phone", mobile, "pwd", "xyz789").getInt("status"));
        assertEquals(-1, AppRunner.post("login", "phone", mobile, "pwd", "abc123").getInt("status"));
    }

    @Test
    public void theHoldingsReorderedInSettingsKeepTheirOrderAfterARestart() throws Exception {
        addCustom("甲", "100");
        addCustom("乙", "200");
        addCustom("丙", "300");
        HomeActivity first = AppRunner.launch();
        assertEquals("100 200 300", tiles(first, 3));

        first.onMore();
        AppRunner.settle();
        click(first, R.id.custom_home_item);
        ((DragSortListView) view(first, R.id.sort_wealth_list)).moveItem(0, 2);
        // The title bar's right action saves the order, and the test waits for its success toast.
        clickTitleRight(first, R.id.umtitlebar);
        AppRunner.waitFor(() -> "排序成功".equals(toast()));
        AppRunner.settle();
        first.backToHome();
        AppRunner.settle();
        assertEquals("200 300 100", tiles(first, 3));
        first.finish();

        // the process ends and starts again
        WealthStore.instance = null;
        // With the stores and AppState dropped and onCreate re-run, the order can only come from
        // what was stored, not from memory.
        MessageStore.instance = null;
        AppState.instance = null;
        UMApp.getInstance().onCreate();
        HomeActivity second = AppRunner.launch();
        AppRunner.settle();
        assertEquals("200 300 100", tiles(second, 3));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        HomeActivity activity = settings();
        // The safety item leads to the feedback page.
        click(activity, R.id.safety_item);
        assertTrue(activity.getCurrentFragment() instanceof FeedbackFragment);
        clickTitleRight(activity, R.id.feedback_ltm_net_title_bar);
        assertEquals("请输入您的反馈再提交", toast());

        // The input carries leading and trailing spaces, and the stored content is trimmed.
        type(activity, R.id.feedback_edit_text, "  图表能否按月显示？ ");
        clickTitleRight(activity, R.id.feedback_ltm_net_title_bar);
        assertEquals("提交成功", toast());
        AppRunner.settle();
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        // The conversation is stored as a JSON array in the "umeng_feedback" preferences. If
        // nothing was stored, the "[]" default makes getJSONObject(0) throw, so the test fails.
        JSONObject sent = new JSONArray(activity.getSharedPreferences("umeng_feedback", 0)
                .getString("conversation_default", "[]")).getJSONObject(0);
        assertEquals("图表能否按月显示？", sent.getString("content"));
        assertTrue(sent.getBoolean("sent"));
    }

    @Test
    public void theNetworkPageShowsWifiOnADeviceWithoutMobileData() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) UMApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile info is removed and WIFI is set as connected, so the page must report the WIFI
        // network.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity activity = settings();
        click(activity, R.id.security_notice);
        assertEquals("正使用WIFI网络", ((TextView) view(activity, R.id.net_status_tv_1)).getText().toString());
    }
}
