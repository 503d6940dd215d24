/*
 * Makes accounts for the tests and logs in through the screens. The static block copies everything
 * written to System.out into SERVER_LOG, so smsCode can find the codes the backend prints.
 * registerGuest chains these steps: it waits for the app's guest, asks the backend for a code,
 * reads that code from the log and registers the guest's uid under a fresh number from newMobile.
 * logIn and the click, type and view helpers act on the current fragment's root view, and they
 * settle the main looper after each click.
 */
package cn.torvarex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.albezo.kopak.R;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.password.InputPasswordFragment;

/** Accounts for the tests: new mobile numbers, the SMS codes the server prints, a login as the user does it. */
public final class Accounts {
    /**
     * A StringBuffer, whose methods are synchronized, because the thread that prints and the test
     * thread that reads may differ; it only grows for the life of the JVM.
     */
    private static final StringBuffer SERVER_LOG = new StringBuffer();
    /**
     * Seeded from nanoTime so that each run starts at a different offset below 90000000.
     */
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 90000000L);

    static {
        // the stand-in "texts" its codes to the log: keep a copy of what is printed
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Each byte becomes one char, which keeps ASCII text as it was printed.
                SERVER_LOG.append((char) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                SERVER_LOG.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        }, true));
    }

    private Accounts() {
    }

    public static String newMobile() {
        // 10000000 plus a remainder below 90000000 always has eight digits: if NEXT was 5, the
        // number is 13910000006.
        return "139" + String.format("%08d", 10000000 + NEXT.incrementAndGet() % 90000000L);
    }

    /** The last code the server printed for the number. */
    public static String smsCode(String mobile) throws Exception {
        Pattern line = Pattern.compile("sms code for " + mobile + ": (\\d+)");
        AppRunner.waitFor(() -> line.matcher(SERVER_LOG).find());
        Matcher m = line.matcher(SERVER_LOG);
        String code = null;
        // Keeps the last match, so after a second reqcode for the same number the newer code wins.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Registers the app's guest under a new number on the server (as from another phone) and returns the number. */
    public static String registerGuest(String password) throws Exception {
        // The guest is made asynchronously at startup, and its uid is needed below.
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        String mobile = newMobile();
        AppRunner.post("reqcode", "mobile", mobile);
        AppRunner.post("userreg", "uid", AppState.getInstance(UMApp.getInstance()).getUserId(), "mobile", mobile,
                "code", smsCode(mobile), "pwd", password);
        return mobile;
    }

    /** From any screen: settings, 登录, the number, the password. */
    public static void logIn(HomeActivity activity, String mobile, String password) throws Exception {
        activity.onMore();
        AppRunner.settle();
        click(activity, R.id.ts_title_right_text);
        type(activity, R.id.frag_checkmobile_mobileedit, mobile);
        click(activity, R.id.frag_checkmobile_nextbtn);
        // Waits for the fragment that the number check opens, which comes only after the backend
        // replies.
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof InputPasswordFragment);
        type(activity, R.id.edit_password, password);
        click(activity, R.id.btn_submit);
        AppRunner.waitFor(() -> AppState.getInstance(activity).isLoggedIn);
        AppRunner.settle();
    }

    public static View view(HomeActivity activity, int id) {
        return activity.getCurrentFragment().rootView.findViewById(id);
    }

    public static void click(HomeActivity activity, int id) throws Exception {
        view(activity, id).performClick();
        AppRunner.settle();
    }

    public static void type(HomeActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** The right-hand text of a screen's title bar (UMTitleBar keeps it in its slot 301). */
    public static void clickTitleRight(HomeActivity activity, int titleBarId) throws Exception {
        ((ViewGroup) view(activity, titleBarId).findViewById(301)).getChildAt(0).performClick();
        AppRunner.settle();
    }
}
