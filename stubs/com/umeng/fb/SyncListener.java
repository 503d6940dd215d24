// Stand-in for Umeng feedback (com.umeng.fb): the listener of Conversation.sync().
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    /** Replies from the developer that arrived in this sync. */
    void onReceiveDevReply(List<Reply> replies);

    /** The user's replies this sync sent. */
    void onSendUserReply(List<Reply> replies);
}
