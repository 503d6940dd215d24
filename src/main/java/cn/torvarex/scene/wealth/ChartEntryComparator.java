package cn.torvarex.scene.wealth;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Sorts JSON objects by their "except" value in ascending order.
 */
class ChartEntryComparator
    implements Comparator
{

    ChartEntryComparator()
    {
    }

    // Orders by "except"; the difference is scaled so two decimals still count
    public int compareByExcept(JSONObject jsonobject, JSONObject jsonobject1)
    {
        // Casting to int truncates toward zero. Example: 1.234 and 1.230 differ by 0.4 after
        // scaling, which becomes 0, so they compare equal. A missing "except" gives NaN, and NaN
        // also casts to 0.
        return (int)((jsonobject.optDouble("except") - jsonobject1.optDouble("except")) * 100.0);
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByExcept((JSONObject)obj, (JSONObject)obj1);
    }
}
