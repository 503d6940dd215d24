/*
 * Keeps a shared in-memory list of bank card records and stores it as one JSON array string under
 * the key data in the preferences file bankcard. Each record is a JSONObject with id, money and
 * createtime. createItem appends in memory only, so save must follow for the record to persist.
 * load must run before lookups can see stored records. getHistroyBankCardById filters the list by
 * id and keeps insertion order.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankCardCache extends BaseCache {
    public static BankCardCache instance;

    public BankCardCache(Context ctx) {
        super(ctx);
        tag = "bankcard";
    }

    /**
     * Creates the shared instance on first use; the Context from that first call is kept and later
     * ones are ignored.
     */
    public  static BankCardCache getInstance(Context ctx)
    {
        if(instance == null)
        {
            instance = new BankCardCache(ctx);
        }
        return instance;
    }
    @Override
    public void save() {
        // Nothing is written while the list has never been created, so stored data stays until
        // load or an add creates it.
        if (caches != null) {
            SharedPreferences sp = context.getSharedPreferences(tag, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                // The array exists before the first entry, so an empty list writes an
                // empty array and the old stored data is replaced.
                JSONArray jsonArr = new JSONArray();
                if (caches != null) {
                    for (int i = 0; i < caches.size(); i++) {
                        Object obj = caches.get(i);
                        // Entries that are not JSONObject are left out of the stored array.
                        if (obj instanceof JSONObject) {
                            JSONObject item = (JSONObject)obj;
                            jsonArr.put(item);
                        }
                    }
                }
                if (jsonArr != null) {
                    editor.putString("data", jsonArr.toString());
                    // commit writes synchronously; its result is not checked.
                    editor.commit();
                }
            }
        }
    }

    /**
     * Appends to the current list rather than replacing it, so two loads without clearAll hold
     * each record twice. The JSONArray constructor parses the whole string before the loop starts,
     * so malformed text adds nothing and the exception is dropped. Elements that are not objects
     * are skipped.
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
     * Clears memory only; storage becomes empty only when save runs afterwards.
     */
    @Override
    public void clearAll() {
        if (caches != null) {
            caches.clear();
        }

    }
    /**
     * Returns null, not an empty list, when nothing matches. A record without an id compares as an
     * empty string, and a null id matches no record.
     */
    public ArrayList<JSONObject>	getHistroyBankCardById(String id)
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
     * Stamps the record with the current time through DateUtils.formatDate. Any exception returns
     * false, and because addItem runs last the list is then unchanged.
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
