/*
 * Keeps bank card records as JSONObjects in memory and reads them back from the "data" key of the
 * "bankcard" preferences. A single shared instance is created on the first getInstance call and is
 * reused after that.
 */
package cn.torvarex.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankCardStore extends BaseStore {
    public static BankCardStore instance = null;

    public BankCardStore(Context context) {
        super(context);
        prefName = "bankcard";
    }

    /**
     * The context from the first call is the one kept. Contexts passed on later calls are ignored.
     */
    public static BankCardStore getInstance(Context context) {
        if (instance == null) {
            instance = new BankCardStore(context);
        }
        return instance;
    }

    /**
     * Scans items in order and collects every JSONObject whose "id" string equals id. Returns null
     * rather than an empty list when nothing matches or the store is empty.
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
     * Appends the stored entries to items without clearing it first, so loading twice duplicates
     * entries. Non-object array entries are skipped, and an unparsable string adds nothing because
     * the exception is swallowed.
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
    
    public void clear(){
        if(items!=null){
            items.clear();
        }
    }
    

}
