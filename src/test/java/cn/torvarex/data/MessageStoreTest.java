/*
 * Checks MessageStore on its own, without an activity. Merging a message with a known id replaces
 * that message instead of adding one, and save followed by load on a new store gives back the same
 * items in order.
 */
package cn.torvarex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    private static KPMessage message(String id, String title) throws Exception {
        KPMessage m = new KPMessage();
        // Built through parseJson with unread set, so the check after the reload covers that flag
        // too.
        m.parseJson(new JSONObject().put("id", id).put("title", title).put("unread", true));
        return m;
    }

    @Test
    public void mergedMessagesReplaceByIdAndSurviveARestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MessageStore store = new MessageStore(context);
        ArrayList first = new ArrayList();
        first.add(message("1", "旧标题"));
        first.add(message("2", "第二条"));
        store.merge(first);
        ArrayList update = new ArrayList();
        update.add(message("1", "新标题"));
        store.merge(update);
        store.save();

        MessageStore reloaded = new MessageStore(context);
        reloaded.load();
        // Two, not three: the second merge replaced id 1, and item 0 is still that message.
        assertEquals(2, reloaded.size());
        KPMessage m = (KPMessage) reloaded.getItem(0);
        assertEquals("新标题", m.title);
        assertTrue(m.unread);
    }
}
