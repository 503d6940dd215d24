/*
 * Tests the gesture lock. It covers setting a pattern from the settings switch and being asked for
 * it when the app returns from the background or the application raises the lock screen. It also
 * covers the lockout after five wrong patterns. HomeActivity is built through an
 * ActivityController kept in a field, so tests can pause, stop and restart it. Patterns are drawn
 * by synthesizing touches on the LockPatternView's 3x3 grid. Outcomes come from the title text,
 * toasts, AppState.needLockScreen and the current fragment.
 */
package cn.torvarex.locksceen;

import static cn.torvarex.Accounts.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import cn.albezo.kopak.R;
import cn.torvarex.Accounts;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    /**
     * Cells 0-8 read row by row; this pattern runs along the top row and down the right column,
     * five cells.
     */
    private static final int[] GESTURE = {0, 1, 2, 5, 8};
    /**
     * Down the left column and one step right along the bottom, four cells: long enough to be
     * accepted, never equal to GESTURE.
     */
    private static final int[] WRONG = {0, 3, 6, 7};

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    /** The start (keeping the controller, to send the app to the background), a logged-in user, the settings. */
    private void loggedInSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the activity with the package's launcher intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start and resume; the kept controller lets a test later drive pause,
        // stop, restart and resume.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        activity = controller.get();
        Accounts.logIn(activity, Accounts.registerGuest("abc123"), "abc123");
        activity.onMore();
        AppRunner.settle();
    }

    /** A tap on the 手势密码 switch. */
    private void tapGestureSwitch() throws Exception {
        // The switch has no unique id, so it is found inside the security item's row.
        View sw = view(activity, R.id.security_item).findViewById(R.id.setting_switch);
        long t = SystemClock.uptimeMillis();
        // The tap is a down and an up at (10, 10), 20 ms apart.
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sw.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRunner.settle();
    }

    /** Drags a finger over the cells (0-8, row by row) of the pattern on screen. */
    private void draw(int... cells) throws Exception {
        LockPatternView pattern = (LockPatternView) view(activity, R.id.lockPatternView);
        // Each cell is a third of the view in each direction, and the finger goes to a cell's
        // centre.
        float w = pattern.getWidth() / 3f;
        float h = pattern.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Column is cell % 3 and row is cell / 3; for cell 5 on a 300 by 300 view, x = (2 +
            // 0.5) * 100 = 250 and y = (1 + 0.5) * 100 = 150.
            float x = (cells[i] % 3 + 0.5f) * w;
            float y = (cells[i] / 3 + 0.5f) * h;
            // The first point is a DOWN and later ones MOVE, 10 ms apart; the last point also gets
            // an UP at the same place, which ends the pattern.
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                pattern.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppRunner.idle();
    }

    private String message() {
        return ((TextView) view(activity, R.id.titleText)).getText().toString();
    }

    private void setGesture() throws Exception {
        // The switch opens the lock screen, and drawing the same pattern twice turns the lock on.
        tapGestureSwitch();
        draw(GESTURE);
        draw(GESTURE);
        AppRunner.settle();
    }

    private boolean locked() {
        return activity.getCurrentFragment() instanceof LockScreenFragment;
    }

    @Test
    public void theGestureDrawnTwiceTurnsTheLockOn() throws Exception {
        loggedInSettings();
        tapGestureSwitch();
        assertTrue(locked());
        // Three cells are refused as too short, and the step stays on the first choice.
        draw(0, 1, 2);
        assertEquals("密码太短", message());
        draw(WRONG);
        assertEquals("请重复密码", message());
        draw(GESTURE);
        // A repeat that differs throws away the first choice.
        assertEquals("两次密码不一致,重新录入密码", message());
        // after a mismatch the next pattern is a new first choice, as long as a first one
        draw(0, 1, 2);
        assertEquals("密码太短", message());
        draw(GESTURE);
        assertEquals("请重复密码", message());
        // The lock is not on until the second matching draw.
        assertFalse(AppState.getInstance(activity).needLockScreen);
        draw(GESTURE);
        AppRunner.settle();

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.getInstance(activity).needLockScreen);
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        assertEquals(View.VISIBLE, view(activity, R.id.security_reset_item).getVisibility());
    }

    @Test
    public void theGestureIsAskedForOnReturnFromTheBackgroundAndOnEvent400() throws Exception {
        loggedInSettings();
        setGesture();
        // Stopping and then restarting through the controller models leaving the app and coming
        // back.
        controller.pause().stop();
        AppRunner.settle();
        controller.restart().start().resume();
        AppRunner.settle();
        assertTrue(locked());
        // Back does not dismiss the lock screen.
        activity.onBackPressed();
        AppRunner.settle();
        assertTrue(locked());
        draw(GESTURE);
        AppRunner.settle();
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);

        // The application can raise the lock screen directly, not only on return from the
        // background.
        UMApp.getInstance().showLockScreen();
        AppRunner.settle();
        assertTrue(locked());
        draw(GESTURE);
        AppRunner.settle();
        assertFalse(locked());
    }

    @Test
    public void fiveWrongPatternsLockTheScreenForThirtySeconds() throws Exception {
        loggedInSettings();
        setGesture();
        UMApp.getInstance().showLockScreen();
        AppRunner.settle();

        // Two cells only toast and do not use up an attempt, since the count below still starts at
        // 4.
        draw(0, 1);
        assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
        // Each wrong pattern lowers the remaining count in the title, from 4 after the first
        // failure to 0 after the fifth.
        for (int i = 4; i >= 0; i--) {
            draw(WRONG);
            assertEquals("密码错误，还可以再输入" + i + "次", message());
        }
        assertEquals("您已5次输错密码，请30秒后再试", ShadowToast.getTextOfLatestToast());
        AppRunner.settle();
        AppRunner.settle();
        View pattern = view(activity, R.id.lockPatternView);
        assertFalse(pattern.isEnabled());
        assertTrue(message(), message().endsWith(" 秒后重试"));
        // While the pattern is disabled, even the right one leaves the screen locked.
        draw(GESTURE);
        assertTrue(locked());

        // Advances the main looper's clock by 30 seconds, running the delayed countdown work so
        // the pattern is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(pattern.isEnabled());
        draw(GESTURE);
        AppRunner.settle();
        assertFalse(locked());
    }
}
