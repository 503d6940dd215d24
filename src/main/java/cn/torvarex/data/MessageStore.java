/*
 * Keeps KPMessage objects in memory and persists their json fields as one array under the key
 * "data" in the "msgs" preferences. load rebuilds messages with parseJson and appends them. merge
 * folds a new list in by id, and save writes the current list back. Messages are matched only by
 * id. A replacement takes the old message's slot, and a new id goes to the end.
 */
package cn.torvarex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.torvarex.modal.KPMessage;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageStore extends BaseStore{
    public static MessageStore instance = null;
    
    public MessageStore(Context context){
        super(context);
        prefName = "msgs";
    }
    
    public static MessageStore getInstance(Context context){
        if(instance == null){
            instance = new MessageStore(context);
        }        
        return instance;
    }
    
    /**
     * save information to local store
     */
    public void save(){
        // Entries that are not KPMessage are skipped. An empty list leaves the stored data
        // unchanged, because the array is never created and nothing is put.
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
                        if (kWealth instanceof KPMessage) {
                            // save
                            dataArray.put(((KPMessage) kWealth).json);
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
     * merge list to items, replacing messages with the same id
     */
    public void merge(ArrayList list){
        // For each incoming message, a linear search finds the first stored message with the same
        // id. For example, stored ids [a, b] merged with [b', c] give [a, b', c]. The loop breaks
        // right after replacing, because the list was changed under the iterator and advancing it
        // would throw ConcurrentModificationException. If list holds two messages with the same
        // id, the later one replaces the earlier one.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            KPMessage m = (KPMessage) it.next();
            boolean process = false;
            if (items != null && items.size() > 0) {
                Iterator wl = items.iterator();
                int idx = 0;
                while (wl.hasNext()) {
                    KPMessage lw = (KPMessage) wl.next();
                    if (lw.id.equals(m.id)) {
                        items.remove(idx);
                        items.add(idx, m);
                        process = true;
                        break;
                    }
                    idx++;
                }
            }

            if (!process) {
                if (items == null) {
                    items = new ArrayList();
                }
                items.add(m);
            }                        
        }
    }
    
    /**
     * load from shared preferences
     */
    public void load(){
        
        // Appends the parsed messages to items without clearing it. Unparsable data adds nothing,
        // since the exception is swallowed.
        String data = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("data", null);
        try {
            if(data!=null){
                JSONArray dataArray = new JSONArray(data);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.optJSONObject(i);
                    if(obj!=null){
                        KPMessage m = new KPMessage();
                        m.parseJson(obj);
                        if(items==null){
                            items = new ArrayList();
                        }
                        items.add(m);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
