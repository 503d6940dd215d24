/*
 * Covers the news screens opened from the left menu. The tests page the list, open an item into a
 * web view, like and comment on it, view its picture full screen and share it to WeChat Moments.
 * Server state is read back through AppRunner.post on the community endpoint for the first item's
 * id. This lets each UI action be checked against the stored count or comments. WeChatShare is
 * instrumented and shadowed, so its share calls are recorded in static fields before the real
 * method runs.
 */
package cn.torvarex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.albezo.kopak.R;
import cn.torvarex.AppRunner;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;
import cn.torvarex.wechat.WeChatShare;

import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewsTest.ShadowWeChatShare.class, instrumentedPackages = "cn.torvarex.wechat")
public class NewsTest {

    /** Notes the scene and link the app hands to WeChatShare, then lets it run (the stand-in has no WeChat). */
    @Implements(WeChatShare.class)
    public static class ShadowWeChatShare {
        /**
         * The sharing test resets this to -1 just before its tap, so any other value afterwards
         * came from that tap.
         */
        static int type = -1;
        static String url;

        @Implementation
        protected static boolean share(int type, Context context, IWXAPI api, String title, String description,
                String clickUrl, byte[] thumbData) {
            ShadowWeChatShare.type = type;
            url = clickUrl;
            // Calls through to the real static method, so the app's own handling of the result,
            // such as its toast, still runs.
            return reflector(Real.class).share(type, context, api, title, description, clickUrl, thumbData);
        }

        @ForType(WeChatShare.class)
        interface Real {
            @Static
            @Direct
            boolean share(int type, Context context, IWXAPI api, String title, String description, String clickUrl,
                    byte[] thumbData);
        }
    }

    private static String uid() {
        return AppState.getInstance(UMApp.getInstance()).user.uid;
    }

    /** Starts the app and opens 每日财讯 from the left menu; waits for the first page. */
    private static NewsListFragment openNews() throws Exception {
        // uid() later reads the user, so a user must exist before the activity starts.
        AppRunner.waitFor(() -> AppState.getInstance(UMApp.getInstance()).user != null);
        HomeActivity activity = AppRunner.launch();
        GridView menu = (GridView) activity.menuController.findViewById(R.id.slidemenu_left_gridview);
        // Item 2 of the left menu's grid opens the news list; performItemClick needs a view, so
        // one is built from the adapter.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 0);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof NewsListFragment);
        NewsListFragment list = (NewsListFragment) activity.getCurrentFragment();
        // The first page arrives asynchronously.
        AppRunner.waitFor(() -> list.adapter.getCount() > 0);
        return list;
    }

    private static View row(NewsListFragment list, int position) {
        // Builds a fresh row from the adapter, so its text reflects the adapter's current data.
        return list.adapter.getView(position, null, list.listView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static NewsDetailFragment openFirst(NewsListFragment list) throws Exception {
        HomeActivity activity = (HomeActivity) list.getActivity();
        // Row 0 is the item with id 101 on the server, which serverNews("101") and the URL checks
        // rely on.
        list.listView.performItemClick(row(list, 0), 0, 0);
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof NewsDetailFragment);
        return (NewsDetailFragment) activity.getCurrentFragment();
    }

    private static JSONObject serverNews(String id) throws Exception {
        // The reply's data object holds the item's upcount and its comments array.
        return AppRunner.post("community/" + id, "uid", uid()).getJSONObject("data");
    }

    private static void waitForToast(String text) throws Exception {
        AppRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theListShowsTheServersNewsNewestFirstAndLoadsTheNextPageAtTheEnd() throws Exception {
        NewsListFragment list = openNews();
        // A page holds 20 items, newest first.
        assertEquals(20, list.adapter.getCount());
        assertEquals("货币基金收益率连续三周下行", text(row(list, 0), R.id.news_item_topic));
        assertEquals("储蓄国债新一期下周发行", text(row(list, 1), R.id.news_item_topic));
        assertEquals("30", text(row(list, 1), R.id.news_item_up));

        // Selecting the last row and reporting an idle scroll state triggers the next page; the
        // shadow exposes the scroll listener so it can be called directly.
        list.listView.setSelection(19);
        AppRunner.settle();
        shadowOf(list.listView).getOnScrollListener().onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The next page holds one item, bringing the count to 21.
        AppRunner.waitFor(() -> list.adapter.getCount() == 21);
        assertEquals("年终奖理财三步走", text(row(list, 20), R.id.news_item_topic));
    }

    @Test
    public void anItemOpensAndALikeCountsOnceThenSaysItWasAlreadyLiked() throws Exception {
        NewsListFragment list = openNews();
        // The count is read before the like, so the check is relative to whatever the server
        // already held.
        int before = serverNews("101").getInt("upcount");
        NewsDetailFragment detail = openFirst(list);
        AppRunner.waitFor(() -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        // The detail URL carries the id and uid, followed by further parameters after the &.
        assertTrue(shadowOf(detail.webView).getLastLoadedUrl().startsWith(ServerUrls.baseUrl + "post.php?id=101&uid=" + uid() + "&"));

        detail.getView().findViewById(R.id.detail_like).performClick();
        // The like also updates the list's item in memory, which is what this waits on before
        // checking the server.
        AppRunner.waitFor(() -> ((KPNews) list.adapter.getItem(0)).upcount == before + 1);
        assertEquals(before + 1, serverNews("101").getInt("upcount"));

        // A second like is refused with a toast and leaves the server count unchanged.
        detail.getView().findViewById(R.id.detail_like).performClick();
        waitForToast("您已赞过");
        assertEquals(before + 1, serverNews("101").getInt("upcount"));
    }

    @Test
    public void aCommentIsPostedAndShownWhileABlankOneIsNotSent() throws Exception {
        NewsDetailFragment detail = openFirst(openNews());
        int before = serverNews("101").getJSONArray("comments").length();
        detail.getView().findViewById(R.id.detail_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.comment_input);

        // Whitespace alone is not sent: the dialog stays open and the server's comment count is
        // unchanged.
        input.setText("   ");
        dialog.findViewById(R.id.comment_send).performClick();
        AppRunner.settle();
        assertTrue(dialog.isShowing());
        assertEquals(before, serverNews("101").getJSONArray("comments").length());

        input.setText("写得清楚");
        // Four characters typed leave 44, so the limit is 48.
        assertEquals("还可以输入44字", ((TextView) dialog.findViewById(R.id.comment_hint_text)).getText().toString());
        dialog.findViewById(R.id.comment_send).performClick();
        waitForToast("评论成功");
        assertFalse(dialog.isShowing());
        // After posting, the web view reloads exactly once to show the new comment.
        assertEquals(1, shadowOf(detail.webView).getReloadInvocations());
        JSONObject comments = serverNews("101");
        assertEquals(before + 1, comments.getJSONArray("comments").length());
        // New comments are appended, so the new one is at index before.
        assertEquals("写得清楚", comments.getJSONArray("comments").getJSONObject(before).getString("comment"));
    }

    @Test
    public void anItemsPictureOpensFullScreen() throws Exception {
        NewsListFragment list = openNews();
        HomeActivity activity = (HomeActivity) list.getActivity();
        View picture = row(list, 0).findViewById(R.id.news_item_img);
        // The first item has a picture, so its image view is visible.
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        AppRunner.waitFor(() -> activity.getCurrentFragment() instanceof PhotoFragment);
        // The photo fragment receives the picture's URL as its img argument.
        assertEquals("http://web.example/pic/101.png", activity.getCurrentFragment().getArguments().getString("img"));
    }

    @Test
    public void choosingMomentsSharesTheItemsLinkToTheTimelineAndSaysWeChatIsMissing() throws Exception {
        NewsDetailFragment detail = openFirst(openNews());
        detail.getView().findViewById(R.id.detail_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reset so the check below sees only this tap.
        ShadowWeChatShare.type = -1;
        dialog.findViewById(R.id.wechat_moment).performClick();
        // The Moments choice passes scene 1, and its link carries from=weixin rather than the uid.
        assertEquals(1, ShadowWeChatShare.type);
        assertEquals(ServerUrls.baseUrl + "post.php?id=101&from=weixin", ShadowWeChatShare.url);
        // The toast reports WeChat missing, and the share dialog closes either way.
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
