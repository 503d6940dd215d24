/*
 * Holds user bank records as JSONObjects with id, money and createtime in a shared list. The list
 * is stored as one JSON array string under data in the preferences file userbank. createItem
 * appends in memory and needs a later save to persist. load merges stored records in.
 * getHistroyUserBankById selects one id's records in insertion order.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBankCache extends BaseCache {
    public static UserBankCache instance;

    public UserBankCache(Context ctx) {
        super(ctx);
        tag = "userbank";
    }

    /**
     * Lazily builds the single instance; later Context arguments have no effect.
     */
    public static UserBankCache getInstance(Context ctx)
    {
        if(instance == null)
        {
            instance = new UserBankCache(ctx);
        }
        return instance;
    }
    @Override
    public void save() {
        // No write happens while the list has never been created, so stored data is kept.
        if (caches != null) {
            SharedPreferences sp = context.getSharedPreferences(tag, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                // An empty list writes an empty array, so cleared entries are
                // replaced in storage.
                JSONArray jsonArr = new JSONArray();
                if (caches != null) {
                    for (int i = 0; i < caches.size(); i++) {
                        Object obj = caches.get(i);
                        // Only JSONObject entries reach storage.
                        if (obj instanceof JSONObject) {
                            JSONObject item = (JSONObject)obj;
                            jsonArr.put(item);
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
     * Adds to existing entries instead of replacing them, so load twice without clearAll
     * duplicates records. Bad JSON fails before anything is added and is ignored. Non-object
     * elements are skipped.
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
                        if (caches == null) {
                            caches = new ArrayList<Object>();
                        }
                        caches.add(obj);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Empties memory; storage follows only after save.
     */
    @Override
    public void clearAll() {
        if (caches != null) {
            caches.clear();
        }

    }
    /**
     * Null means no match. Records lacking an id compare as empty strings, and a null id matches
     * none.
     */
    public ArrayList<JSONObject>	getHistroyUserBankById(String id)
    {
        ArrayList<JSONObject>history = null;
        for(int i=0;i<getCount();i++)
        {
            JSONObject jj = (JSONObject)caches.get(i);
            if(jj!=null&&jj.optString("id").equals(id))
            {
                if(history == null)
                {
                    history = new ArrayList<JSONObject>();
                }
                history.add(jj);
            }
        }
        return history;
    }
    /**
     * Appends a record stamped with the formatted current time. Any exception returns false, and
     * addItem being last means nothing was added.
     */
    public boolean createItem(String id,String money)
    {
        JSONObject obj = new JSONObject();
        boolean success = false;
        try {
            obj.put("id", id);
            obj.put("money",money);
            Date date = new Date(System.currentTimeMillis());
            String udate = DateUtils.formatDate(date);
            obj.put("createtime", udate);
            addItem(obj);
            success = true;
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;

    }
}
