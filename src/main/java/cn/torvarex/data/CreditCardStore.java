/*
 * Holds credit card records as JSONObjects with id, money and createtime fields. They are
 * persisted as one JSON array string under the key "data" in the "creaditCard" preferences.
 * addCard changes only memory, save writes the list out, and load appends the stored list back.
 * The usual order is load at start, then addCard, then save.
 */
package cn.torvarex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.torvarex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditCardStore extends BaseStore {
    public static CreditCardStore instance = null;

    public CreditCardStore(Context context) {
        super(context);
        prefName = "creaditCard";
    }

    /**
     * Lazily creates one shared store. The context from the first call is kept.
     */
    public static CreditCardStore getInstance(Context context) {
        if (instance == null) {
            instance = new CreditCardStore(context);
        }
        return instance;
    }

    /**
     * Returns every JSONObject whose "id" matches, in list order, or null when none do.
     */
    public ArrayList findById(String id) {
        ArrayList processed_data = null;
        for (int i = 0; i < size(); i++) {
            JSONObject obj = (JSONObject) items.get(i);
            if (obj != null) {
                if (obj.optString("id").equals(id)) {
                    if (processed_data == null) {
                        processed_data = new ArrayList();
                    }
                    processed_data.add(obj);
                }
            }
        }
        return processed_data;
    }
    
    /**
     * Only JSONObject entries are written. With an empty list the array is never created and
     * nothing is written, so the stored copy keeps its earlier contents. commit writes
     * synchronously.
     */
    public void save() {
        if (items != null) {
            SharedPreferences preferences = context.getSharedPreferences(prefName,
                    Context.MODE_PRIVATE);
            Editor editor = preferences.edit();
            if (editor != null) {
                JSONArray dataArray = null;
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        Object kWealth = items.get(i);
                        if (dataArray == null) {
                            dataArray = new JSONArray();
                        }
                        if (kWealth instanceof JSONObject) {
                            // save
                            dataArray.put((JSONObject) kWealth);
                        }
                    }
                }

                if (dataArray != null) {
                    editor.putString("data", dataArray.toString());
                    editor.commit();
                }
            }
        }
    }
    
    /**
     * Returns false only if building the JSON object throws, and in that case nothing is added.
     */
    public boolean addCard(String id, String money) {
        boolean res = true;
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("money", money);
            obj.put("createtime", DateUtils.formatDate(new Date(System.currentTimeMillis())));

            add(obj);
        } catch (Exception e) {
            res = false;
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * Appends to items without clearing it, so call clear first to avoid duplicates. An unparsable
     * string adds nothing.
     */
    public void load(){
        String data = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("data", null);
        try {
            if(data!=null){
                JSONArray dataArray = new JSONArray(data);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.optJSONObject(i);
                    if(obj!=null){
                        if(items==null){
                            items = new ArrayList();
                        }
                        items.add(obj);
                    }
                }
            }
        } catch (Exception e) {

        }

    }
    
    /**
     * Empties memory only. The preferences copy is untouched, and a later save also leaves it
     * alone because it skips an empty list.
     */
    public void clear(){
        if(items!=null){
            items.clear();
        }
    }
    

}
