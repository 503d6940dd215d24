/*
 * Tests phone-number accounts. It covers registering with a texted code, logging out and back in
 * after wrong passwords, the on-screen checks of the number and agreement box, and a failed WeChat
 * login. Tests reach the login screen from the settings title bar and use the Accounts helpers to
 * type into and click views by id. Outcomes come from the latest toast, AppState.isLoggedIn and
 * the current fragment. Local checks toast at once while server answers come later, so server
 * refusals are waited for.
 */
package cn.torvarex.scene.password;

import static cn.torvarex.Accounts.click;
import static cn.torvarex.Accounts.type;
import static cn.torvarex.Accounts.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.Accounts;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The start, then settings (a tap on the left menu's profile) and 登录 on its title bar. */
    private static HomeActivity loginScreen() throws Exception {
        HomeActivity activity = AppRunner.launch();
        // Settings is opened only after app state has a user.
        AppRunner.waitFor(() -> AppState.getInstance(activity).user != null);
        activity.onMore();
        AppRunner.settle();
        // While logged out, the title bar's right text opens the login screen; when logged in, the
        // same control opens the logout dialog.
        click(activity, R.id.ts_title_right_text);
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
        return activity;
    }

    private static void checkPhone(HomeActivity activity, String mobile) throws Exception {
        type(activity, R.id.frag_checkmobile_mobileedit, mobile);
        // Next leads to SetPasswordFragment for a new number or InputPasswordFragment for a
        // registered one.
        click(activity, R.id.frag_checkmobile_nextbtn);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String settingsName(HomeActivity activity) throws Exception {
        activity.onMore();
        AppRunner.settle();
        return ((TextView) view(activity, R.id.player_name)).getText().toString();
    }

    @Test
    public void aNewUserRegistersWithTheCodeTheServerTexted() throws Exception {
        HomeActivity activity = loginScreen();
        String mobile = Accounts.newMobile();
        checkPhone(activity, mobile);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof SetPasswordFragment);
        // The code the server generated for this number, fetched so the test can type it.
        String code = Accounts.smsCode(mobile);

        // the form's checks, then the server's
        type(activity, R.id.edit_password, "abc123");
        // With the code field empty, the form refuses on screen before anything is sent.
        click(activity, R.id.btn_submit);
        assertEquals("验证码不正确", toast());
        // A code certain to differ from the real one: 000001 if the real code is 000000, otherwise
        // 000000.
        type(activity, R.id.edit_code, code.equals("000000") ? "000001" : "000000");
        // A five-character password is refused locally even with a code present.
        type(activity, R.id.edit_password, "abc12");
        click(activity, R.id.btn_submit);
        assertEquals("密码不能小于6位", toast());
        type(activity, R.id.edit_password, "abc123");
        click(activity, R.id.btn_submit);
        // Only the server can tell the code is wrong, so its toast is waited for, and the user
        // stays logged out.
        AppRunner.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(AppState.getInstance(activity).isLoggedIn);

        type(activity, R.id.edit_code, code);
        click(activity, R.id.btn_submit);
        AppRunner.waitFor(() -> AppState.getInstance(activity).isLoggedIn);
        AppRunner.settle();
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        // The settings name masks digits 4-7: 13912345678 shows as 139****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), settingsName(activity));
        // Logging in on the server with the chosen password shows it was stored.
        assertEquals(0, AppRunner.post("login", "phone", mobile, "pwd", "abc123").getInt("status"));
    }

    @Test
    public void theUserLogsOutAndLogsInAgainAfterAWrongPassword() throws Exception {
        HomeActivity activity = AppRunner.launch();
        String mobile = Accounts.registerGuest("abc123");
        Accounts.logIn(activity, mobile, "abc123");

        activity.onMore();
        AppRunner.settle();
        click(activity, R.id.ts_title_right_text);
        // The dialog's first button is child 0 of child 0 of its content view.
        Button logout = (Button) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        AppRunner.settle();
        assertFalse(AppState.getInstance(activity).isLoggedIn);
        // Once logged out, settings shows the not-logged-in name.
        assertEquals("未登录", ((TextView) view(activity, R.id.player_name)).getText().toString());

        click(activity, R.id.ts_title_right_text);
        checkPhone(activity, mobile);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof InputPasswordFragment);
        // Three characters fail the local check; the longer wrong password below gets the server's
        // refusal instead.
        type(activity, R.id.edit_password, "abc");
        click(activity, R.id.btn_submit);
        assertEquals("密码有误", toast());
        type(activity, R.id.edit_password, "wrong99");
        click(activity, R.id.btn_submit);
        AppRunner.waitFor(() -> "密码错误".equals(toast()));
        assertFalse(AppState.getInstance(activity).isLoggedIn);

        type(activity, R.id.edit_password, "abc123");
        click(activity, R.id.btn_submit);
        AppRunner.waitFor(() -> AppState.getInstance(activity).isLoggedIn);
        AppRunner.settle();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void anEmptyOrMalformedPhoneNumberIsRefusedOnScreen() throws Exception {
        HomeActivity activity = loginScreen();
        // Input and expected toast: empty, twelve digits, five digits, and eleven digits not
        // starting with 1.
        String[][] refusals = {{"", "手机号不能为空"}, {"139123456789", "手机号长度不对"}, {"12345", "手机号有误，请重新输入"},
                {"23912345678", "手机号有误，请重新输入"}};
        for (String[] refusal : refusals) {
            checkPhone(activity, refusal[0]);
            // Read at once with no wait, since these are checks made on screen.
            assertEquals(refusal[1], toast());
        }
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);

        // without the agreement the button is off; ticking it with a whole number turns it on
        CheckBox agree = (CheckBox) view(activity, R.id.frag_checkmobile_checkbox);
        // The box starts ticked, so this first click clears it and turns next off even with a
        // number in the field.
        agree.performClick();
        assertFalse(view(activity, R.id.frag_checkmobile_nextbtn).isEnabled());
        // newMobile gives a number the server does not know yet, as the registration flow shows.
        type(activity, R.id.frag_checkmobile_mobileedit, Accounts.newMobile());
        agree.performClick();
        assertTrue(view(activity, R.id.frag_checkmobile_nextbtn).isEnabled());
    }

    @Test
    public void weChatLoginOnAPhoneWithoutWeChatFailsAndTheLoginScreenStaysUsable() throws Exception {
        HomeActivity activity = loginScreen();
        // With no WeChat on the phone the login fails with a toast, and any dialog it opened is
        // closed.
        click(activity, R.id.weixin_login_rl);
        assertEquals("微信登录失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);

        // The screen still accepts a number afterwards and moves on to registration.
        checkPhone(activity, Accounts.newMobile());
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof SetPasswordFragment);
    }
}
