/*
 * Tests a credit card bill's paid mark. A card record with this month's bill and one from last
 * year is posted for the current user, the app is launched, and the tests go from the home tile to
 * the card detail and into a bill. The mark is checked on screen, on the server and after the card
 * detail reloads. Older bills must hide the switch, and a server refusal must appear as its
 * message in a toast. startWithACard sets uid and cardId, which serverPaid needs, so it runs first
 * in every test.
 */
package cn.torvarex.scene.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.wealths.callback.WealthDetailFragment;
import cn.torvarex.widget.ShSwitchView;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Year and month, the first seven characters of today's ISO date; the card's current cycle
     * uses it.
     */
    private static final String MONTH = LocalDate.now().toString().substring(0, 7);

    private String uid;
    private String cardId;

    /** A card imported from mail (type 7) with this month's bill and one of a year ago. */
    private HomeActivity startWithACard() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        uid = AppState.getInstance(UMApp.getInstance()).user.uid;
        // The older bill is dated in the year before MONTH's, so it falls in the second year
        // group.
        String year = MONTH.substring(0, 4), lastYear = String.valueOf(Integer.parseInt(year) - 1);
        // The card's cycle is MONTH and its bill_id is b1, making b1 the current bill; b0 sits in
        // last year's group.
        String card = "{money:3000,creaditcardid:'c1',credit:{id:'c1',bank:'招商银行',card_num:'1234',credit_limit:'10000',"
                + "balance:'-3000',cycle:'" + MONTH + "',min_payment:'300',integral:'0',is_pay:0,bill_id:'b1'},"
                + "bills:[{year:'" + year + "',datas:[" + bill("b1", MONTH) + "]},"
                + "{year:'" + lastYear + "',datas:[" + bill("b0", lastYear + "-06") + "]}]}";
        JSONObject reply = AppRunner.post("user/" + uid + "/addrecord", "type", "7", "content", card);
        // The reply's text is the assertion message, so a refused record shows why.
        assertEquals(reply.toString(), 0, reply.getInt("status"));
        // The server assigns the record id that serverPaid and the delete request later use.
        cardId = reply.getJSONObject("data").getString("id");
        return AppRunner.launch();
    }

    private static String bill(String id, String cycle) {
        // Each bill runs from day 01 to day 28 of its cycle, with one spending line of -3000 on
        // day 05 matching the card's balance.
        return "{id:'" + id + "',cycle:'" + cycle + "',bank:'招商银行',balance:'-3000',bill_start_date:'" + cycle
                + "-01',bill_end_date:'" + cycle + "-28',details:[{date:'" + cycle + "-05',money:'-3000',type:'招商银行 消费'}]}";
    }

    /** From home: taps the card's tile and, on its detail, the bill of the given year's row (0 this year, 1 the year before). */
    private static BillDetailFragment openBill(HomeActivity activity, int year) throws Exception {
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.dynamic_grid);
        // This card is the only holding, so the grid must show exactly one tile before it is
        // tapped.
        AppRunner.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WealthDetailFragment);
        return tapBill(activity, year);
    }

    private static BillDetailFragment tapBill(HomeActivity activity, int year) throws Exception {
        ViewGroup years = (ViewGroup) activity.getCurrentFragment().getView().findViewById(R.id.year_container);
        ((ViewGroup) years.getChildAt(2 * year + 1)).getChildAt(0).performClick();
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof BillDetailFragment);
        return (BillDetailFragment) activity.getCurrentFragment();
    }

    /**
     * Back on the card's detail, which asks the server for the card again as it shows (and once more
     * half a second later) and redraws the bills with the reply.
     */
    private static void backToTheRefreshedCard(HomeActivity activity) throws Exception {
        activity.onBackPressed();
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WealthDetailFragment);
        ViewGroup content = (ViewGroup) activity.getCurrentFragment().getView().findViewById(R.id.detail_content_layout);
        // Keeps the currently shown view, so the wait can tell when the refreshed reply has
        // replaced it.
        View shown = content.getChildAt(0);
        AppRunner.waitFor(() -> content.getChildAt(0) != shown);
    }

    private static ShSwitchView paySwitch(BillDetailFragment bill) {
        return (ShSwitchView) bill.getView().findViewById(R.id.bill_pay_switch);
    }

    /** A finger's tap in the middle of the view. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Aims at the view's centre; the up comes 50 ms after the down.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String serverPaid() throws Exception {
        JSONObject card = AppRunner.post("user/" + uid + "/record", "type", "7", "id", cardId).getJSONObject("data");
        // is_pay is read as a string, so a stored numeric 1 compares as "1".
        return card.getJSONObject("credit").optString("is_pay");
    }

    @Test
    public void aBillMarkedPaidStaysPaidAfterARefresh() throws Exception {
        HomeActivity activity = startWithACard();
        BillDetailFragment bill = openBill(activity, 0);
        // A fresh current bill is unpaid and lists its single spending line.
        assertFalse(paySwitch(bill).isOn());
        assertEquals("未还款", bill.statusText.getText().toString());
        assertEquals(1, ((AdapterView<?>) bill.getView().findViewById(R.id.list)).getAdapter().getCount());

        // The switch is driven by a touch down and up, not a click.
        tap(paySwitch(bill));
        AppRunner.waitFor(() -> "已标记为：已还款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已还款", bill.statusText.getText().toString());
        assertEquals("1", serverPaid());

        // The card detail reloads from the server, so the reopened bill's switch state comes from
        // the stored flag.
        backToTheRefreshedCard(activity);
        BillDetailFragment again = tapBill(activity, 0);
        assertTrue(paySwitch(again).isOn());
        assertEquals("已还款", again.statusText.getText().toString());
    }

    @Test
    public void onlyTheCurrentBillCanBeMarked() throws Exception {
        HomeActivity activity = startWithACard();
        BillDetailFragment old = openBill(activity, 1);
        // A bill that is not the card's current one hides both the switch and the status text.
        assertEquals(View.GONE, paySwitch(old).getVisibility());
        assertEquals(View.GONE, old.statusText.getVisibility());
    }

    @Test
    public void aMarkTheServerRefusesShowsItsMessage() throws Exception {
        HomeActivity activity = startWithACard();
        BillDetailFragment bill = openBill(activity, 0);
        // the card was removed meanwhile (on another phone): the server refuses the mark
        assertEquals(0, AppRunner.post("user/" + uid + "/delrecord", "type", "7", "id", cardId).getInt("status"));
        // Posting the pay request directly yields the refusal's negative status and its msg; the
        // tap is then expected to toast that same msg.
        JSONObject refusal = AppRunner.post("creadit/pay", "uid", uid, "creaditid", "b1", "pay", "1", "creaditcardid", cardId);
        assertTrue(refusal.getInt("status") < 0);
        tap(paySwitch(bill));
        AppRunner.waitFor(() -> refusal.optString("msg").equals(ShadowToast.getTextOfLatestToast()));
    }
}
