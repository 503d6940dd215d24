/*
 * Holds credit card records as JSONObjects with id, money and createtime in one shared list. The
 * list is persisted as a JSON array string under data in the preferences file creaditCard. Records
 * added by createItem live only in memory until save runs. load merges stored records into the
 * list, and getHistroyCreaditCardById returns the records for one id in the order they were added.
 */
package cn.torvarex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreaditCardCache extends BaseCache {
    public static CreaditCardCache instance;
    public CreaditCardCache(Context ctx) {
        super(ctx);
        tag = "creaditCard";
    }

    /**
     * Lazy shared instance; only the first caller's Context is used.
     */
    public static CreaditCardCache getInstance(Context context) {
        if (instance == null) {
            instance = new CreaditCardCache(context);
        }
        return  instance;
    }

    @Override
    public void save() {
        // If the list was never created, save leaves the stored string untouched.
        if (caches != null) {
            SharedPreferences sp = context.getSharedPreferences(tag, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                // An empty list writes an empty array, so cleared data is
                // replaced in storage.
                JSONArray jsonArr = new JSONArray();
                if (caches != null) {
                    for (int i = 0; i < caches.size(); i++) {
                        Object obj = caches.get(i);
                        // Only JSONObject entries are written; anything else added through addItem
                        // is not kept.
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
     * Adds stored records to whatever the list already holds, so repeated loads duplicate entries.
     * Unparseable text throws before any element is added, and the error is ignored silently.
     * Non-object elements are skipped.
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
     * Only the in-memory list is emptied; a following save writes the empty array.
     */
    @Override
    public void clearAll() {
        if (caches != null) {
            caches.clear();
        }

    }
    /**
     * Gives null when no record has this id. Missing ids read as empty strings, and a null
     * argument matches nothing.
     */
    public ArrayList<JSONObject>	getHistroyCreaditCardById(String id)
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
    * Builds the record with a formatted current time and appends it. Any exception yields false,
    * and no item is added because addItem is the last step.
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
