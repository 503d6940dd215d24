/*
 * Holds user bank records as JSONObjects with id, money and createtime fields, persisted as one
 * JSON array under the key "data" in the "userbank" preferences. addCard builds a record in memory
 * only, save serializes the list, and load appends the stored list back into items. One shared
 * instance is created by getInstance.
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

public class UserBankStore extends BaseStore {
    public static UserBankStore instance = null;

    public UserBankStore(Context context) {
        super(context);
        prefName = "userbank";
    }

    /**
     * The context given on the first call is kept for every later caller.
     */
    public static UserBankStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserBankStore(context);
        }
        return instance;
    }

    /**
     * Collects all JSONObjects whose "id" equals id, in list order. Returns null, not an empty
     * list, when there is no match.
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
     * Non-JSONObject entries are skipped. When items is empty the array stays null and the stored
     * value is not overwritten.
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
     * createtime is stamped from the current clock through DateUtils. Returns false only when
     * building the JSON object throws, and then the record is not added.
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
     * Appends without clearing items first, so a second load repeats every entry. Unparsable data
     * adds nothing.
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
     * Clears memory only. The stored copy survives, since save does not write an empty list.
     */
    public void clear(){
        if(items!=null){
            items.clear();
        }
    }
    

}
