/*
 * Keeps message objects of type KPMessage in a shared list and persists them under data in the
 * preferences file msgs. save writes each message's json field into a JSON array. load rebuilds a
 * KPMessage from each stored object through parseJson. The list here holds KPMessage objects, not
 * raw JSON.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCache extends BaseCache {
    public static MessageCache instance;

    public MessageCache(Context ctx) {
        super(ctx);
        tag = "msgs";

    }

    /**
     * Shared instance created on first call with that call's Context.
     */
    public  static MessageCache getInstance(Context ctx)
    {
        if(instance == null)
        {
            instance = new MessageCache(ctx);
        }
        return instance;
    }
    @Override
    public void save() {
        // Writes nothing until the list exists, leaving stored messages as they were.
        if (caches != null) {
            SharedPreferences sp = context.getSharedPreferences(tag, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                JSONArray jsonArr = new JSONArray();
                if (caches != null) {
                    for (int i = 0; i < caches.size(); i++) {
                        Object obj = caches.get(i);
                        // Entries that are not KPMessage are left out of storage.
                        if (obj instanceof KPMessage) {
                            jsonArr.put(((KPMessage) obj).json);
                        }
                    }
                }
                if (jsonArr != null) {
                    editor.putString("data", jsonArr.toString());
                    editor.commit();
                }
            }
        }
    }

    /**
     * Appends the parsed messages to the current list, so repeated loads repeat them. Malformed
     * stored text throws before any message is added, and any exception, including one from
     * parseJson, is ignored. Messages added before that failure stay in the list.
     */
    @Override
    public void load() {
        SharedPreferences sp = context.getSharedPreferences(tag, 0);
        String json = sp.getString("data", null);
        try {
            if (json != null) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj != null) {
                        KPMessage msg = new KPMessage();
                        msg.parseJson(obj);
                        if (caches == null) {
                            caches = new ArrayList<Object>();
                        }
                        caches.add(msg);
                    }
                }
            }
        } catch (Exception e) {

        }

    }
    /**
     * Clears memory only; save writes the empty array.
     */
    @Override
    public void clearAll() {
        if (caches != null) {
            caches.clear();
        }

    }
}
