/*
 * Checks the side menu's message list: after launch it waits for three messages, taps one, and
 * expects a WebViewFragment that gets the message's url and a changed read mark on that row. It
 * then pops back, closes the panel, lets pending work settle, and checks that the list still has
 * three messages with only the opened one marked. Rows are found again by title after each step
 * instead of reusing a position.
 */
package cn.torvarex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageMenuTest {

    /**
     * Linear search of the adapter's items by title; fails the test with an AssertionError when no
     * message matches.
     */
    private static int positionOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((KPMessage) list.getAdapter().getItem(i)).title)) {
                return i;
            }
        }
        throw new AssertionError("no message " + title);
    }

    /** The drawable of the row's read mark, as the list draws it now. */
    private static int readMark(ListView list, int position) {
        ImageView mark = (ImageView) list.getAdapter().getView(position, null, list).findViewById(R.id.readIcon);
        // Robolectric's shadow reports the resource the drawable was made from, so read marks can
        // be compared by drawable id.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aMessageOpensItsPageAndIsThenMarkedReadAlsoAfterTheMenuReloads() throws Exception {
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        HomeActivity activity = AppRunner.launch();
        ListView list = (ListView) activity.findViewById(R.id.slidemenu_listview);
        // the menu asks for its messages as it is built; a user opens it once they have come
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 3);
        activity.closePanel();
        // Checking the first row's title pins the order in which the list shows the messages.
        assertEquals("信用卡还款提醒", ((KPMessage) list.getAdapter().getItem(0)).title);
        int position = positionOf(list, "国债发行提醒");
        // Before the tap the row carries contact_icon_1; after opening it should carry
        // contact_icon_2.
        assertEquals(R.drawable.contact_icon_1, readMark(list, position));

        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof WebViewFragment);
        // The opened page gets the message's address through the fragment arguments under the key
        // url.
        assertEquals("http://web.example/post.php?id=102", activity.getCurrentFragment().getArguments().getString("url"));
        assertEquals(R.drawable.contact_icon_2, readMark(list, positionOf(list, "国债发行提醒")));

        activity.getFragmentManager().popBackStackImmediate();
        activity.closePanel();
        // settle lets pending work finish before the count and the marks are read again.
        AppRunner.settle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(R.drawable.contact_icon_2, readMark(list, positionOf(list, "国债发行提醒")));
        // An unopened message keeps contact_icon_1, so the mark is set per message, not for every
        // row.
        assertEquals(R.drawable.contact_icon_1, readMark(list, positionOf(list, "欢迎使用")));
    }
}
