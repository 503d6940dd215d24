// Stand-in for Umeng feedback (com.umeng.fb.model): a conversation kept in the app's SharedPreferences; sync() plays the feedback service.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Each message is stored as {content, type, created_at, sent}. sync() marks the user's unsent
 * messages as sent and, standing in for the service's staff, answers each with a short automatic
 * acknowledgement; the listener hears of both on the main thread.
 */
public class Conversation {
    private static final String PREFS = "umeng_feedback";
    /** The stand-in's own answer to each message it receives. */
    static final String ACKNOWLEDGEMENT = "[自动回复] 已收到您的反馈，我们会尽快处理，谢谢！";

    private final SharedPreferences prefs;
    private final String key;

    public Conversation(Context context, String id) {
        this.prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.key = "conversation_" + id;
    }

    public void addUserReply(String content) {
        JSONArray messages = load();
        messages.put(toJson(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis(), false));
        save(messages);
    }

    public void sync(final SyncListener listener) {
        JSONArray messages = load();
        final List<Reply> sent = new ArrayList<Reply>();
        final List<Reply> received = new ArrayList<Reply>();
        int count = messages.length();
        for (int i = 0; i < count; i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null || !Reply.TYPE_USER_REPLY.equals(message.optString("type"))
                    || message.optBoolean("sent")) {
                continue;
            }
            try {
                message.put("sent", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            sent.add(toReply(message));
            long now = System.currentTimeMillis();
            messages.put(toJson(ACKNOWLEDGEMENT, Reply.TYPE_DEV_REPLY, now, true));
            received.add(new Reply(ACKNOWLEDGEMENT, Reply.TYPE_DEV_REPLY, now));
        }
        save(messages);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveDevReply(received);
                    listener.onSendUserReply(sent);
                }
            });
        }
    }

    private JSONArray load() {
        try {
            return new JSONArray(prefs.getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void save(JSONArray messages) {
        prefs.edit().putString(key, messages.toString()).apply();
    }

    private static JSONObject toJson(String content, String type, long createdAt, boolean sent) {
        JSONObject message = new JSONObject();
        try {
            message.put("content", content);
            message.put("type", type);
            message.put("created_at", createdAt);
            message.put("sent", sent);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }

    private static Reply toReply(JSONObject message) {
        return new Reply(message.optString("content"), message.optString("type"), message.optLong("created_at"));
    }
}
