/*
 * Adds one's own accounts through the add grid, one test per kind. The kinds are bank and credit
 * cards by hand, by bank login or by mailbox import, card scanning, fixed deposits, housing fund,
 * house loans, money lent and custom holdings. Further tests check the forms' refusals. Small
 * helpers find views by text or type, type into and tap the current fragment, confirm through the
 * title bar, and go back home to check a tile's title and amount. Captcha texts come from what the
 * backend prints to standard output: readCaptchas copies it into a buffer that printedCaptcha
 * searches, and restoreStdout puts the real stream back after each test.
 */
package cn.torvarex.wealths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.InputDialog;
import cn.torvarex.framework.MessageDialog;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.scene.bill.BillDetailFragment;
import cn.torvarex.wealths.callback.WealthDetailFragment;
import cn.torvarex.wealths.bankcard.BankCardEntryFragment;
import cn.torvarex.wealths.bankcard.BankCardListFragment;
import cn.torvarex.wealths.borrow.BorrowFragment;
import cn.torvarex.wealths.housefund.HouseFundFragment;
import cn.torvarex.wealths.loan.HouseLoanFragment;
import cn.torvarex.wealths.loan.HouseLoanFragment2;
import cn.torvarex.wealths.mail.CardPollFragment;
import cn.torvarex.wealths.mail.CardScanFragment;
import cn.torvarex.wealths.mail.MailBindFragment;
import cn.torvarex.wealths.mail.MailListFragment;
import cn.torvarex.widget.CreateWealthItemWidget;
import cn.torvarex.widget.FixStepSeekBar;
import cn.torvarex.widget.UMTitleBar;

import com.dalbelia.bankcard.ScanCamera;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Scanner;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding one's own accounts through the add grid; each ends as a tile on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class OwnAccountTest {
    /**
     * The real standard output, kept so that restoreStdout can put it back after readCaptchas has
     * replaced it.
     */
    private final PrintStream stdout = System.out;
    /**
     * Everything printed since readCaptchas; every write to it and every read from it is
     * synchronized on this buffer itself.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * Frames come as the looper's clock moves on: a vsync that moved the clock itself would never
     * let an idle end on a screen whose animation repeats for ever (the import's pulse).
     */
    @Before
    public void pauseChoreographer() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /** From now on a copy of what the backend prints ("captcha for <session>: <text>") is kept. */
    private void readCaptchas() {
        // The replacement still writes to the real stream, with autoflush on, and appends a copy
        // of each write to printed.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                synchronized (printed) {
                    printed.write(b, off, len);
                }
            }
        });
    }

    /** The text of the n-th captcha image (1 the first) the backend has sent since readCaptchas. */
    private String captcha(int n) throws Exception {
        return printedCaptcha(n)[1];
    }

    /** The same text once the form holds that image's cookie: a user types what the image shows, so only once it has come. */
    private String captcha(CardFormFragment form, int n) throws Exception {
        String[] shown = printedCaptcha(n);
        // The form's captchaId must hold the image's session as "=session;", so the code is typed
        // only once the form carries the cookie of that image and not of an earlier one.
        AppRunner.waitFor(() -> form.captchaId != null && form.captchaId.contains("=" + shown[0] + ";"));
        return shown[1];
    }

    /** The session and the text of the n-th captcha print. */
    private String[] printedCaptcha(int n) throws Exception {
        String[] found = new String[2];
        AppRunner.waitFor(() -> {
            synchronized (printed) {
                // The matcher is built afresh on each poll over the whole buffer, and find runs n
                // times so that the nth print is taken. If fewer than n prints have come, found[0]
                // ends null and the wait goes on.
                Matcher m = Pattern.compile("captcha for (\\w+): (\\w+)").matcher(printed.toString());
                for (int i = 0; i < n; i++) {
                    found[0] = m.find() ? m.group(1) : null;
                    found[1] = found[0] != null ? m.group(2) : null;
                }
            }
            return found[0] != null;
        });
        return found;
    }

    // ---- acting on screens

    private static HomeActivity start() throws Exception {
        // The user is awaited before launching, so the home screen starts with the guest already
        // known.
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        return AppRunner.launch();
    }

    @SuppressWarnings("unchecked")
    private static <T> T screen(HomeActivity a, Class<T> type) throws Exception {
        AppRunner.waitFor(() -> type.isInstance(a.getCurrentFragment()));
        // settle lets the new fragment finish its setup before the caller touches its views.
        AppRunner.settle();
        return (T) a.getCurrentFragment();
    }

    /** A tap on the home title opens the add grid; kid is the tile's number there (7 bank card ... 14 custom). */
    private static <T> T openTile(HomeActivity a, int kid, Class<T> type) throws Exception {
        // Every tile starts from home; the middle view of the home title bar opens the add grid.
        screen(a, HomeFragment.class);
        UMTitleBar bar = (UMTitleBar) a.findViewById(R.id.home_title_bar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        // kid counts from 1, so the item click passes kid - 1 as both the position and the id.
        AppRunner.waitFor(() -> a.findViewById(R.id.wm_axed_resource_gridview) != null);
        ((AdapterView<?>) a.findViewById(R.id.wm_axed_resource_gridview)).performItemClick(null, kid - 1, kid - 1);
        return screen(a, type);
    }

    /** Bank card (7, R.id.addLayout) or credit card (8, R.id.manual_entry): the add sheet, then an option. */
    private static void addCard(HomeActivity a, int kid, int add, String option) throws Exception {
        // Any fragment type is accepted here; the add control is found in its root view by id.
        openTile(a, kid, BaseFragment.class).rootView.findViewById(add).performClick();
        // The add sheet is the activity's menu dialog, so the option is found by its label in that
        // dialog's window.
        click(a.getMenu().getWindow().getDecorView(), option);
    }

    private static View find(View v, Predicate<View> match) {
        // The search is depth-first and preorder. A view that matches is returned before its
        // children are looked at, and the loop stops descending once a match is found. With no
        // match anywhere the result is null.
        for (int i = 0; !match.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return match.test(v) ? v : null;
    }

    private static void click(View root, String text) {
        // The first TextView in the tree whose text equals the label is tapped; with none, find
        // returns null and the tap throws.
        find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
    }

    private static void type(BaseFragment f, int id, String text) {
        ((EditText) f.rootView.findViewById(id)).setText(text);
    }

    private static void tap(BaseFragment f, int id) {
        f.rootView.findViewById(id).performClick();
    }

    /** The "确定" on the right of the form's title bar. */
    private static void confirm(BaseFragment f) throws Exception {
        ((ViewGroup) find(f.rootView, v -> v instanceof UMTitleBar).findViewById(301)).getChildAt(0).performClick();
        // settle lets the form's checks and any toast or change of screen finish before the test
        // reads them.
        AppRunner.settle();
    }

    private static String toast() {
        // This is the latest toast of the whole test, so an earlier step's toast is still returned
        // until ShadowToast.reset is called.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void home(HomeActivity a) throws Exception {
        // At most four back presses; the loop stops as soon as home is current and returns without
        // failing if home is not reached.
        for (int i = 0; i < 4 && !(a.getCurrentFragment() instanceof HomeFragment); i++) {
            a.onBackPressed();
            AppRunner.settle();
        }
    }

    /** Back on the home screen, the tile whose title holds the text shows the amount; returns its wealth. */
    private static Object assertTile(HomeActivity a, String title, String amount) throws Exception {
        // Pending work is settled before going home, so the saved holding has a chance to reach
        // the grid.
        AppRunner.settle();
        home(a);
        AppRunner.waitFor(() -> tile(a, title) != null);
        assertEquals(amount, ((TextView) tile(a, title).findViewById(R.id.wealth_sort_list_item_amount)).getText().toString());
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.dynamic_grid);
        // The child index is used as the adapter position, which holds while the grid shows from
        // its first item.
        return grid.getAdapter().getItem(grid.indexOfChild(tile(a, title)));
    }

    private static View tile(HomeActivity a, String title) {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.dynamic_grid);
        // Only the grid's visible children are searched, for a title that contains the text;
        // before the grid exists the answer is null.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.wealth_sort_list_item_title)).getText().toString().contains(title)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    // ---- cards

    @Test
    public void aDebitCardEnteredByHandShowsAsATile() throws Exception {
        HomeActivity a = start();
        // Tile 7, its add sheet and the 手动输入 option lead to the hand-entry form.
        addCard(a, 7, R.id.addLayout, "手动输入");
        BankCardFragment form = screen(a, BankCardFragment.class);
        type(form, R.id.edit_bank_card_num, "6222021234567890");
        type(form, R.id.edit_bank_card_balance, "3000");
        confirm(form);
        // The expected title names the bank the app finds from the number alone, followed by the
        // number's last four digits.
        assertTile(a, "工商银行(*7890)", "3000");
    }

    @Test
    public void aBankAccountIsBoundWithTheCaptchaItShows() throws Exception {
        readCaptchas();
        HomeActivity a = start();
        tap(openTile(a, 7, BankCardEntryFragment.class), R.id.listLayout);
        ListView banks = (ListView) screen(a, BankCardListFragment.class).rootView.findViewById(R.id.listView);
        // The wait ends once the adapter holds more than two rows, so row 1 exists to be tapped.
        AppRunner.waitFor(() -> banks.getAdapter().getCount() > 2);
        banks.performItemClick(null, 1, 1); // 工商银行, which asks for a captcha
        CardFormFragment form = screen(a, CardFormFragment.class);
        // the query password (digits) shows as dots
        EditText pwd = (EditText) form.rootView.findViewById(R.id.frag_addbankcardaccount_pwd_edit);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(form, R.id.frag_addbankcardaccount_name_edit, "6222021234567890");
        type(form, R.id.frag_addbankcardaccount_pwd_edit, "135790");
        // Whatever the image reads, the code typed here differs from it: BBBB if it reads AAAA,
        // else AAAA, so the first submit is always wrong.
        type(form, R.id.frag_addbankcardaccount_code_edit, captcha(form, 1).equals("AAAA") ? "BBBB" : "AAAA");
        tap(form, R.id.frag_addbankcardaccount_submit_btn);
        // a wrong code is refused and a new image comes
        AppRunner.waitFor(() -> "验证码错误".equals(toast()));
        // The second captcha print is the new image sent after the refusal; its text is typed once
        // the form carries its cookie.
        type(form, R.id.frag_addbankcardaccount_code_edit, captcha(form, 2));
        tap(form, R.id.frag_addbankcardaccount_submit_btn);
        // The bound account is expected as a tile with amount 0.
        assertTile(a, "工商银行储蓄卡*7890", "0");
    }

    @Test
    public void aCreditCardEnteredByHandShowsAsATile() throws Exception {
        HomeActivity a = start();
        addCard(a, 8, R.id.manual_entry, "手动输入");
        CreditCardFragment form = screen(a, CreditCardFragment.class);
        type(form, R.id.edit_credit_card_num, "4392250012348888");
        type(form, R.id.edit_credit_card_balance, "1200");
        confirm(form);
        assertTile(a, "工商银行-信用卡(*8888)", "1200");
    }

    /** The mailbox at the row of the list (the header is row 0): 1 QQ邮箱, 2 163邮箱 ... 5 其他邮箱. */
    private static MailBindFragment mailbox(HomeActivity a, int row) throws Exception {
        tap(openTile(a, 8, CardScanFragment.class), R.id.bank_card_scan);
        ListView boxes = (ListView) screen(a, MailListFragment.class).rootView.findViewById(R.id.mail_list);
        // Row 0 is the header, so more than two rows means at least two mailboxes are listed
        // before a row is tapped.
        AppRunner.waitFor(() -> boxes.getAdapter().getCount() > 2);
        boxes.performItemClick(null, row, row);
        MailBindFragment form = screen(a, MailBindFragment.class);
        type(form, R.id.emailInput, "zhangwei");
        type(form, R.id.passwordInput, "mailpass1");
        return form;
    }

    /** The import ends with its result; confirming it leads home, where the card's bill shows as the server holds it. Returns that record. */
    private static JSONObject importEndsWithTheCardOnHome(HomeActivity a) throws Exception {
        screen(a, CardPollFragment.class);
        // The import runs on the poll screen; the test waits until its result dialog is showing.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        MessageDialog result = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("共解析到1张信用卡账单", ((TextView) result.findViewById(R.id.message)).getText().toString());
        result.getConfirmButton().performClick();
        String uid = AppState.getInstance(UMApp.getInstance()).user.uid;
        // The server's records are read back, and the tile must show the first record's credit
        // bank and balance exactly as stored.
        JSONObject record = AppRunner.post("user/" + uid + "/records", "uid", uid).getJSONArray("data").getJSONObject(0);
        JSONObject card = record.getJSONObject("credit");
        assertTile(a, card.getString("bank") + "信用卡账单", card.getString("balance"));
        return record;
    }

    @Test
    public void aCreditCardIsImportedThroughAMailbox() throws Exception {
        HomeActivity a = start();
        tap(mailbox(a, 2), R.id.submitButton);
        // The first data entry of the first bill is the current bill, and both the detail screen
        // and the web page are checked against it.
        JSONObject bill = importEndsWithTheCardOnHome(a).getJSONArray("bills").getJSONObject(0).getJSONArray("datas").getJSONObject(0);
        // 本月明细 on the card's detail opens the current bill with its lines
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.dynamic_grid);
        // The card's tile is the first child of the home grid.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        tap(screen(a, WealthDetailFragment.class), R.id.currencyRow);
        BaseFragment shown = screen(a, BillDetailFragment.class);
        assertEquals(bill.getJSONArray("details").length(), ((AdapterView<?>) shown.rootView.findViewById(R.id.list)).getCount());
        // 查看账单原文: the server's page of that bill
        tap(shown, R.id.link);
        WebView web = (WebView) find(screen(a, WebViewFragment.class).rootView, v -> v instanceof WebView);
        AppRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The URL the web view loaded is fetched directly and read whole, since the \A delimiter
        // makes next return the entire stream.
        String page = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("本期余额 " + bill.getString("balance")));
        JSONObject line = bill.getJSONArray("details").getJSONObject(1);
        // The second detail line must appear as date, type and money joined by two spaces.
        assertTrue(page, page.contains(line.getString("date") + "  " + line.getString("type") + "  " + line.getString("money")));
    }

    @Test
    public void aMailboxImportGoesOnAfterTheAppWasLeftAndResumed() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        Application app = RuntimeEnvironment.getApplication();
        // Unlike start, the activity is built through a controller here, so the test can pause and
        // resume it in the middle of the import.
        ActivityController<HomeActivity> controller = Robolectric
                .buildActivity(HomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        HomeActivity a = controller.get();
        tap(mailbox(a, 2), R.id.submitButton);
        screen(a, CardPollFragment.class);
        // Pausing while the poll screen shows, then settling, lets any work tied to the pause run
        // before resume.
        controller.pause();
        AppRunner.settle();
        controller.resume();
        importEndsWithTheCardOnHome(a);
    }

    @Test
    public void aCreditCardIsImportedThroughAMailboxThatAsksForACaptcha() throws Exception {
        readCaptchas();
        HomeActivity a = start();
        tap(mailbox(a, 1), R.id.submitButton);
        // This mailbox asks for a captcha in an input dialog before the import goes on.
        AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing());
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // The first print since readCaptchas is this dialog's image; this overload does not wait
        // for a form cookie.
        dialog.getInputView().setText(captcha(1));
        dialog.findViewById(R.id.dialog_ok).performClick();
        importEndsWithTheCardOnHome(a);
    }

    @Test
    public void aCardScanEndsInTheLicenceRefusalAndManualEntryOpensTheCardsForm() throws Exception {
        HomeActivity a = start();
        addCard(a, 7, R.id.addLayout, "银行卡扫描");
        scanIsRefused(a);
        screen(a, BankCardFragment.class);
        home(a);
        addCard(a, 8, R.id.manual_entry, "银行卡扫描");
        scanIsRefused(a);
        screen(a, CreditCardFragment.class);
    }

    /** The scanner's licence check refuses; HomeActivity shows the refusal and offers manual entry. */
    private static void scanIsRefused(HomeActivity a) throws Exception {
        AppRunner.settle();
        Intent scan = shadowOf(a).getNextStartedActivity();
        // The scan is started by an intent whose action names the scanner activity.
        assertEquals("com.dalbelia.bankcard.ScanCamera", scan.getAction());
        // The scanner activity is set up with that intent. The intent it starts in turn is handed
        // to HomeActivity through onNewIntent, as if the activity had been launched again.
        ScanCamera camera = Robolectric.buildActivity(ScanCamera.class, scan).setup().get();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(a, shadowOf(camera).getNextStartedActivity());
        AppRunner.settle();
        assertTrue(a.resultDialog.isShowing());
        // The scanner's refusal code is expected in the dialog's message.
        assertTrue(((TextView) a.resultDialog.findViewById(R.id.message)).getText().toString().contains("-10401"));
        // Choosing 手动输入 in the refusal dialog is expected to open the hand-entry form for the card
        // kind that was scanned.
        click(a.resultDialog.getWindow().getDecorView(), "手动输入");
    }

    // ---- deposits, funds, loans, notes and holdings

    @Test
    public void aFixedDepositIsAddedWithItsTermAndBank() throws Exception {
        HomeActivity a = start();
        FixedDepositFragment form = openTile(a, 9, FixedDepositFragment.class);
        SeekBar term = (SeekBar) form.rootView.findViewById(R.id.step_seek_bar);
        term.setProgress(42); // let go near the third step
        ((FixStepSeekBar) form.rootView.findViewById(R.id.monthProgress)).onStopTrackingTouch(term);
        // Letting go of the bar snaps it to a step and toasts that term.
        assertEquals("一年", toast());
        tap(form, R.id.bankLayout);
        // Item 1 of the bank dialog is the bank the saved deposit is expected to carry.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        type(form, R.id.depositAmountEdit, "50000");
        confirm(form);
        // assertTile returns the tile's adapter item, here the stored deposit, so its bank can be
        // checked.
        KPFixedDepositWealth deposit = (KPFixedDepositWealth) assertTile(a, "一年期定存", "50000");
        assertEquals("建设银行", deposit.bank.name);
    }

    @Test
    public void aHousingFundAccountIsBoundFromTheCityList() throws Exception {
        HomeActivity a = start();
        ListView cities = (ListView) openTile(a, 10, HouseFundFragment.class).rootView.findViewById(R.id.listView);
        AppRunner.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 5);
        // Items are scanned from the last, and only KPHouseFund items named 上海 are clicked;
        // entries of other types are skipped.
        for (int i = cities.getAdapter().getCount() - 1; i >= 0; i--) {
            Object city = cities.getAdapter().getItem(i);
            if (city instanceof KPHouseFund && "上海".equals(((KPHouseFund) city).name)) {
                cities.performItemClick(null, i, i);
            }
        }
        AccountFormFragment form = screen(a, AccountFormFragment.class);
        // The form's container holds one row per field, each with its own input; only the first
        // two rows are filled.
        ViewGroup rows = (ViewGroup) form.rootView.findViewById(R.id.frag_addhousefund_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.editItemInput)).setText("310112198001011234");
        ((EditText) rows.getChildAt(1).findViewById(R.id.editItemInput)).setText("246810");
        tap(form, R.id.frag_addhousefund_submit_btn);
        // The bound account is expected under the city's name with amount 0.
        assertTile(a, "上海 住房公积金", "0");
    }

    private static HouseLoanFragment2 loanOf(HomeActivity a, String amount, String rate) throws Exception {
        // Fills the first two items with amount and rate, then moves to the second step, which is
        // returned without being confirmed.
        HouseLoanFragment form = openTile(a, 11, HouseLoanFragment.class);
        ((CreateWealthItemWidget) form.rootView.findViewById(R.id.loan_item_1)).getEditText().setText(amount);
        ((CreateWealthItemWidget) form.rootView.findViewById(R.id.loan_item_2)).getEditText().setText(rate);
        tap(form, R.id.loan_next_step);
        return screen(a, HouseLoanFragment2.class);
    }

    @Test
    public void aHouseLoanShowsItsMonthlyPayment() throws Exception {
        HomeActivity a = start();
        confirm(loanOf(a, "1000005", "4.9"));
        // 1,000,005 at 4.9% a year over 240 months in equal instalments: 6544.47 a month
        KPHouseLoanWealth loan = (KPHouseLoanWealth) assertTile(a, "房贷", "-6544");
        assertEquals(6544.47, loan.currentPay, 0.005);
        String uid = AppState.getInstance(UMApp.getInstance()).user.uid;
        // The server keeps the principal in origin1 exactly as typed.
        assertEquals(1000005, AppRunner.post("user/" + uid + "/records").getJSONArray("data").getJSONObject(0).getDouble("origin1"), 0);
    }

    @Test
    public void moneyLentToAContactShowsAsATile() throws Exception {
        HomeActivity a = start();
        BorrowFragment form = openTile(a, 12, BorrowFragment.class);
        // The 借出 option is chosen before the amount is typed.
        click(form.rootView, "借出");
        type(form, R.id.amount_input, "2000");
        // the phone's contacts: one person with one number
        Uri person = Uri.withAppendedPath(Contacts.CONTENT_URI, "7");
        // The contact cursor answers the person URI with a name and an id; the phone cursor
        // answers Phone.CONTENT_URI with one number.
        RoboCursor contact = new RoboCursor();
        contact.setColumnNames(Arrays.asList(Contacts.DISPLAY_NAME, Contacts._ID));
        contact.setResults(new Object[][] {{"张三", "7"}});
        RoboCursor phone = new RoboCursor();
        phone.setColumnNames(Arrays.asList(Phone.NUMBER));
        phone.setResults(new Object[][] {{"13800138000"}});
        shadowOf(a.getContentResolver()).setCursor(person, contact);
        shadowOf(a.getContentResolver()).setCursor(Phone.CONTENT_URI, phone);
        tap(form, R.id.add_contact);
        // The picker started by add_contact is answered at once with the person URI, as a user
        // choosing that contact would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(person));
        // The form is expected to read both cursors and show the name with the number in brackets.
        assertEquals("张三 (13800138000)", ((TextView) form.rootView.findViewById(R.id.contact_name)).getText().toString());
        confirm(form);
        assertTile(a, "借款", "2000");
    }

    @Test
    public void aCustomHoldingShowsAsATile() throws Exception {
        HomeActivity a = start();
        CustomWealthFragment form = openTile(a, 14, CustomWealthFragment.class);
        type(form, R.id.titleEdit, "黄金");
        type(form, R.id.amountEdit, "8800");
        type(form, R.id.rateEdit, "2");
        confirm(form);
        assertTile(a, "黄金", "8800");
    }

    // ---- refusals

    /** The form stays open with the message, and nothing is sent. */
    private static void refused(HomeActivity a, BaseFragment form, String message) throws Exception {
        // Resetting first means that the toast read below comes from this tap alone.
        ShadowToast.reset();
        // The house loan form has no title-bar confirm; its first step is refused through the
        // next-step button instead.
        if (form instanceof HouseLoanFragment) {
            tap(form, R.id.loan_next_step);
        } else {
            confirm(form);
        }
        assertEquals(message, toast());
        assertSame(form, a.getCurrentFragment());
        // Going home after each refusal lets the next form open from the add grid.
        home(a);
    }

    @Test
    public void formsRefuseAnEmptyAmount() throws Exception {
        HomeActivity a = start();
        addCard(a, 7, R.id.addLayout, "手动输入");
        BankCardFragment card = screen(a, BankCardFragment.class);
        type(card, R.id.edit_bank_card_num, "6222021234567890");
        refused(a, card, "请输入当前余额");
        addCard(a, 8, R.id.manual_entry, "手动输入");
        CreditCardFragment credit = screen(a, CreditCardFragment.class);
        type(credit, R.id.edit_credit_card_num, "4392250012348888");
        refused(a, credit, "请输入当前余额");
        refused(a, openTile(a, 9, FixedDepositFragment.class), "请填入金额");
        CustomWealthFragment custom = openTile(a, 14, CustomWealthFragment.class);
        type(custom, R.id.titleEdit, "黄金");
        // An amount of 0 draws the same refusal as an empty one.
        type(custom, R.id.amountEdit, "0");
        refused(a, custom, "金额不能为空");
        refused(a, openTile(a, 12, BorrowFragment.class), "金额不能为空");
        refused(a, openTile(a, 11, HouseLoanFragment.class), "请输入贷款金额");
        AppRunner.settle();
        // Every title contains the empty string, so null here means that no tile at all was added.
        assertEquals(null, tile(a, ""));
    }

    /** Picks this day next year in the date dialog the form opened. */
    private static void pickNextYear() throws Exception {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // Same month and day one year on, so the date is always in the future.
        picker.updateDate(now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        ShadowToast.reset();
        // The reset just before the tap leaves only this choice's toast to read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    @Test
    public void aStartDateInTheFutureIsRefused() throws Exception {
        HomeActivity a = start();
        CustomWealthFragment custom = openTile(a, 14, CustomWealthFragment.class);
        TextView start = (TextView) custom.rootView.findViewById(R.id.startDate);
        String today = start.getText().toString();
        tap(custom, R.id.startDateBar);
        pickNextYear();
        assertEquals("开始时间超过现在时间", toast());
        // The refused date leaves the shown start date as it was.
        assertEquals(today, start.getText().toString());
        home(a);

        // The loan's start item sits on the second step of the loan form.
        CreateWealthItemWidget first = (CreateWealthItemWidget) loanOf(a, "500000", "4.9").rootView.findViewById(R.id.loan_item_start);
        first.performClick();
        pickNextYear();
        assertEquals("开始时间超过现在时间", toast());
        // The loan's start is expected to hold the same text as the custom form's start date read
        // before.
        assertEquals(today, first.getData());
    }

    @Test
    public void aMalformedEmailIsRefused() throws Exception {
        HomeActivity a = start();
        MailBindFragment form = mailbox(a, 5);
        // The new address replaces the one mailbox typed; the form is expected to refuse it and
        // stay open.
        type(form, R.id.emailInput, "zhangwei@mail");
        tap(form, R.id.submitButton);
        assertEquals("邮箱格式不正确", toast());
        assertSame(form, a.getCurrentFragment());
    }
}
