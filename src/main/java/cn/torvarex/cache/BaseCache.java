/*
 * Base for the preference-backed caches. It holds a lazily created in-memory list, the preferences
 * file name in tag, and the Context used to open that file. Subclasses decide how the list is
 * saved, loaded and cleared.
 */
package cn.torvarex.cache;

import android.content.Context;

import java.util.ArrayList;

public abstract class BaseCache {
    public ArrayList<Object> caches;
    public String tag;
    public Context context;

    public BaseCache(Context ctx) {
        context = ctx;
    }

    public abstract void save();

    public abstract void load();

    public abstract void clearAll();

    /**
     * Creates the list on the first add, which is also what lets a later save write anything.
     */
    public void addItem(Object obj) {
        if (caches == null) {
            caches = new ArrayList<Object>();
        }
        caches.add(obj);
    }

    public void removeItem(Object obj) {

    }

    /**
     * Returns null for any index before the list exists; afterwards an index outside 0 to
     * getCount() - 1 throws IndexOutOfBoundsException.
     */
    public Object getItem(int index) {

        return caches != null ? caches.get(index) : null;
    }

    public int getCount() {
        return caches != null ? caches.size() : 0;
    }
}
