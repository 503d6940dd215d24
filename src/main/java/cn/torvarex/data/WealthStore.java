/*
 * Holds the user's holdings as KPWealth subclasses and persists them as one JSON array under the
 * key "data" in the "wealth" preferences. load maps each stored object's numeric type to the
 * matching subclass, and save writes each holding's toJson back. merge folds a new list in by
 * isEqual and, in locked state, tags whether each holding's value rose or fell. exportSyncJson
 * builds a separate array from the holdings marked sync. merge also writes versionCode and
 * isInitialized on the shared AppState, so code reading those fields depends on when merge last
 * ran.
 */
package cn.torvarex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.torvarex.framework.AppState;
import cn.torvarex.modal.KPBankCardWealth;
import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPCustomWealth;
import cn.torvarex.modal.KPFinanceWealth;
import cn.torvarex.modal.KPFixedDepositWealth;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.modal.KPHouseFundWealth;
import cn.torvarex.modal.KPMoneyFundWealth;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPTreasuryWealth;
import cn.torvarex.modal.KPUserBankCardWealth;
import cn.torvarex.modal.KPUserCreaditCardWealth;
import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WealthStore extends BaseStore {
    /**
     * One shared instance. It is set on the first getInstance call and kept in this static field
     * from then on.
     */
    public static WealthStore instance = null;

    public WealthStore(Context context) {
        super(context);
        prefName = "wealth";
    }

    /**
     * The context passed on the first call is the one kept, and later arguments are ignored.
     */
    public static WealthStore getInstance(Context context) {
        if (instance == null) {
            instance = new WealthStore(context);
        }
        return instance;
    }

    /**
     * Returns 1 when w2 is greater, -1 when it is smaller and 0 when they are equal. It reports
     * the direction of change from old w1 to new w2: compare(100, 150) gives 1, and compare(150,
     * 100) gives -1.
     */
    public int compare(int w1, int w2) {
        if (w2 > w1) {
            return 1;
        } else if (w2 < w1) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Only KPWealth entries are serialized. When no holding is written, including a list that
     * holds only other objects, the key is set to an empty string instead of being left alone.
     * reset relies on this to drop the stored list. A null items skips writing entirely.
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
                        if (kWealth instanceof KPWealth) {
                            // save
                            dataArray.put(((KPWealth) kWealth).toJson());
                        }
                    }
                }

                if (dataArray != null && dataArray.length() > 0) {
                    editor.putString("data", dataArray.toString());
                    editor.commit();
                } else {
                    editor.putString("data", "");
                    editor.commit();
                }
            }
        }
    }
    
     /**
      * Merges each incoming holding into items. A match by isEqual replaces the stored holding in
      * place, and an unmatched holding is appended. Always returns true.
      */
     public boolean merge(ArrayList list){
     // Both AppState fields are reset on every call before any matching, so their values
     // afterwards reflect this merge only.
     AppState.getInstance(context).versionCode = 0;
     AppState.getInstance(context).isInitialized = false;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Every element of list is cast to KPWealth, so list must contain only holdings.
                KPWealth m = (KPWealth) it.next();
                boolean process = false;
                if (items != null) {
                    Iterator wl = items.iterator();
                    int idx = 0;
                    while (wl.hasNext()) {
                        KPWealth lw = (KPWealth) wl.next();
                        if (lw.isEqual(m)) {

                            try {
                                // Flagging runs only when AppState is locked and the holding is
                                // not type 16. A holding with no earlier flag gets a fresh compare
                                // of old and new RMB value. One that already has a flag keeps it.
                                // versionCode counts the replaced holdings whose flag ends up
                                // nonzero.
                                if (AppState.getInstance(context).isLocked) {
                                    if (m.type != 16) {
                                        if (lw.wealthChangeFlag == 0) {
                                            // For example, an old value of 1000 and a new value of
                                            // 1200 give flag 1. isInitialized becomes true, and
                                            // versionCode rises by one below.
                                            m.wealthChangeFlag = compare((int) lw.rmbMoney(),
                                                    (int) m.rmbMoney());
                                            if (m.wealthChangeFlag != 0
                                                    && !AppState.getInstance(context).isInitialized) {
                                                AppState.getInstance(context).isInitialized = true;
                                            }
                                        } else {
                                            // Once set, a flag is carried forward on later locked
                                            // merges, even if the value returns to where it was.
                                            m.wealthChangeFlag = lw.wealthChangeFlag;
                                        }

                                        if (m.wealthChangeFlag != 0) {

                                            AppState.getInstance(context).versionCode++;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // A failure while flagging is only logged. The holding is still
                                // replaced below.
                                ex.printStackTrace();
                            }

                            // Copying bgcolorIndex before the swap means an incoming holding never
                            // changes this value for a stored one. set does not change the list's
                            // size, so the iterator is not invalidated.
                            m.bgcolorIndex = lw.bgcolorIndex;
                            items.set(idx, m);
                            process = true;
                            // Only the first stored holding that isEqual to m is replaced, and any
                            // later equal holdings stay as they are.
                            break;
                        }
                        idx++;
                    }
                }

                // Unmatched holdings are appended in incoming order, and items is created on first
                // need.
                if (!process) {
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.add(m);
                }
            }
        return true;
    }

    /**
     * Appends one object per stored entry without clearing items, choosing the subclass from the
     * "type" field. Objects with no type, which optInt reads as 0, or with a type outside the
     * handled set are skipped. A parse error in the stored string is logged and adds nothing. This
     * includes the empty string that save writes for an empty list.
     */
    public void load() {
        String data = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString("data",
                null);
        try {
            if (data != null) {
                JSONArray dataArray = new JSONArray(data);
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.optJSONObject(i);
                    if (obj != null) {
                        int wtype = obj.optInt("type");
                        // Each branch parses the entry into a fresh instance and creates items on
                        // first use. For example, {"type":9,...} becomes a KPStockWealth.
                        if (wtype == 1) {
                            KPMoneyFundWealth wealth = new KPMoneyFundWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 9) {
                            KPStockWealth wealth = new KPStockWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 2) {
                            KPFundWealth wealth = new KPFundWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 10) {
                            KPBankCardWealth wealth = new KPBankCardWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 4) {
                            KPFixedDepositWealth wealth = new KPFixedDepositWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 5) {
                            KPFinanceWealth wealth = new KPFinanceWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 13) {
                            KPP2PWealth wealth = new KPP2PWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 3) {
                            KPTreasuryWealth wealth = new KPTreasuryWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 11) {
                            KPCustomWealth wealth = new KPCustomWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 8) {
                            // Types 8 and 7 both load as KPCreaditWealth.
                            KPCreaditWealth wealth = new KPCreaditWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 12) {
                            KPUserBankCardWealth wealth = new KPUserBankCardWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 15) {
                            KPUserCreaditCardWealth wealth = new KPUserCreaditCardWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 14) {
                            KPHouseFundWealth wealth = new KPHouseFundWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 6) {
                            KPBorrowWealth wealth = new KPBorrowWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 7) {
                            KPCreaditWealth wealth = new KPCreaditWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        } else if (wtype == 16) {
                            // Type 16 loads as KPHouseLoanWealth, the one type that merge leaves
                            // unflagged.
                            KPHouseLoanWealth wealth = new KPHouseLoanWealth();
                            wealth.parseJson(obj);
                            if (items == null) {
                                items = new ArrayList();
                            }
                            items.add(wealth);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Replaces the holdings with the server's list. */
    public void setWealths(ArrayList list) {
        // items now refers to the caller's list itself, so later changes through either reference
        // affect both. A null list makes the store read as empty until the next add or merge
        // creates a new list.
        items = list;
    }

    /**
     * Clears memory and then saves. save sees an empty, non-null list and writes an empty string,
     * so the stored holdings are dropped too. If items is null, nothing is cleared or stored.
     */
    public void reset() {
        if (items != null) {
            items.clear();
        }
        save();
    }

    /**
     * Builds a JSON array from holdings whose sync flag is set by calling each subclass's
     * generateJSON. Only types 13, 9, 6, 2, 1, 3, 5, 4 and 11 are exported, and a null result from
     * generateJSON is skipped. Returns null rather than "[]" when nothing is exported or items is
     * null.
     */
    public String exportSyncJson() {
        String res = null;
        JSONArray array = null;
        JSONObject obj = null;
        if (this.items != null) {
        Iterator it = this.items.iterator();
        while (it.hasNext()) {

            Object item = it.next();
            if (item != null && item instanceof KPWealth) {
                // save
                KPWealth w = (KPWealth) item;
                if (w.sync) {
                    // Each type check casts to the subclass that load builds for that type; for
                    // example, type 13 becomes KPP2PWealth.
                    if (w.type == 13) {
                        obj = ((KPP2PWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 9) {
                        obj = ((KPStockWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 6) {
                        obj = ((KPBorrowWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 2) {
                        obj = ((KPFundWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 1) {
                        obj = ((KPMoneyFundWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 3) {
                        obj = ((KPTreasuryWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 5) {
                        obj = ((KPFinanceWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 4) {
                        obj = ((KPFixedDepositWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    } else if (w.type == 11) {
                        obj = ((KPCustomWealth) w).generateJSON();
                        if (obj != null) {
                            if (array == null) {
                                array = new JSONArray();
                            }
                            array.put(obj);
                        }
                    }
                }
            }
        }
        }

        // array is created only when the first object is put, so an export with no entries leaves
        // res null.
        if (array != null) {
            res = array.toString();
        }

        return res;
    }
}
