/*
 * Base for the preference-backed stores. It holds the in-memory items list, the context and the
 * preferences name that each subclass sets. items stays null until the first add, and getItem and
 * size treat null as empty.
 */
package cn.torvarex.data;

import android.content.Context;

import java.util.ArrayList;

public abstract class BaseStore {
    public String prefName;
    public Context context;
    public BaseStore(Context context){
        this.context = context;
    }
    public ArrayList items;
    
    public Object getItem(int idx){
        if(items!=null){
            return items.get(idx);
        }
        return null;
    }
    
    public void add(Object obj){
        if(items==null){
            items = new ArrayList();
        }
        items.add(obj);
    }
    public int size(){
        if(items!=null){
            return items.size();
        }
        return 0;
    }

}
