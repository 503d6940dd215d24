// Stand-in for Umeng feedback (com.umeng.fb.model): one message of a feedback conversation.
package com.umeng.fb.model;

public class Reply {
    public static final String TYPE_USER_REPLY = "user_reply";
    public static final String TYPE_DEV_REPLY = "dev_reply";

    public final String content;
    /** TYPE_USER_REPLY or TYPE_DEV_REPLY. */
    public final String type;
    /** Milliseconds since the epoch. */
    public final long createdAt;

    Reply(String content, String type, long createdAt) {
        this.content = content;
        this.type = type;
        this.createdAt = createdAt;
    }
}
