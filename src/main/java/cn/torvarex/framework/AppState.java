/*
 * Keeps session and app data for the whole process in one instance, created on first use by
 * getInstance and stored in a static field. The constructor builds the product icon list, then
 * loads the bank and bank-home catalogs from bundled JSON assets into an array, a name-keyed map
 * and a list. It next loads the house-loan rate, from cached preferences or from a bundled
 * default, and last restores login and timestamp fields from the "sausage" preferences. saveState
 * writes those fields back under the same keys that restoreState reads. Load errors are only
 * printed, so callers must cope with null or partly filled fields.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.torvarex.modal.KPConfig;
import cn.torvarex.modal.KPHouseLoanRate;
import cn.torvarex.modal.KPUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppState {

    public KPUser user;      // 当前登录用户的信息
    public String authToken;

    /**
     * Set by the first getInstance call and reused after that.
     */
    public static AppState instance;
    public boolean isLoggedIn;
    public String lastArticle;
    public String lastMsgTimestamp;
    public String lastNewsTimestamp;
    public boolean needLockScreen;
    public boolean autoSetLock = true;

    public boolean skipSplash = false;
    public boolean isInitialized = false;
    public boolean enableSync = true;
    public int retryCount = 0;
    public String keyword = "";
    public String cacheKey;
    public JSONObject rawJson;
    private Context appContext;
    public boolean hasNetwork = false;
    public JSONArray banks;
    /**
     * Maps each bank's "name" to its JSON object from banks.json. When two entries share a name,
     * the later one replaces the earlier here, but bankList keeps both in file order.
     */
    public HashMap bankByName;
    public ArrayList bankList;
    public boolean updateNeeded = false;
    public boolean needsHomeReload = false;   // 首页回到前台时重新加载
    public boolean showUpdateNotice = false;  // 下次同步后提示资产更新
    public boolean isBackground = false;
    // 房贷利率
    public KPHouseLoanRate houseLoanRate;
    /**
     * Copied from houseLoanRate.lastratedate1 each time a rate is parsed.
     */
    public String houseRateDate;
    public JSONArray iconItems; // 产品类型的icon和名称
    public String appVersion;
    public String pushAlias;
    public boolean hasData;
    public boolean isLocked = false;

    /**
     * Same shape as banks, bankByName and bankList, but filled from bankshome.json.
     */
    public JSONArray bankHomeItems;
    public HashMap bankHomeByName;
    public ArrayList bankHomeList;
    public int versionCode = 0;

    public KPConfig config = new KPConfig();

    /**
     * restoreState runs last. The asset loaders before it do not depend on each other, and each
     * catches its own exceptions, so a missing or malformed asset does not stop the later steps.
     */
    private AppState(Context context) {

        appContext = context;
        buildIconItems();
        loadBanks(appContext);
        loadBankHomes(appContext);
        loadHouseLoanRate(appContext);
        restoreState();
    }

    /**
     * Creates the instance on the first call only. Later calls ignore their context argument, so
     * the context passed first is the one kept for all preference reads and writes.
     */
    public static AppState getInstance(Context context) {

        if (instance == null) {
            instance = new AppState(context);
        }
        return instance;
    }

    /**
     * Reads the whole banks.json asset and parses it. If the file has a "data" array, each entry
     * is indexed by name and appended to bankList. The map and list are created only when still
     * null.
     */
    private void loadBanks(Context context){
        InputStream is = null;
        StringBuffer buffer = new StringBuffer();
        JSONObject json = null;

        try {
            is = context.getResources().getAssets().open("banks.json");
            // Chunks are collected as raw bytes and decoded as UTF-8 once the whole file is read.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            int ch = is.read(b);
            while (ch >= 0) {
                bytes.write(b, 0, ch);
                ch = is.read(b);
            }
            buffer.append(bytes.toString("utf-8"));

            // Malformed text throws JSONException here; the catch prints it and banks, bankByName
            // and bankList stay unset.
            json = new JSONObject(buffer.toString());
            if (json != null) {
                banks = json.optJSONArray("data");
                if (banks != null) {
                    if (bankByName == null) {
                        bankByName = new HashMap();
                    }
                    if (bankList == null) {
                        bankList = new ArrayList();
                    }
                    for (int i = 0; i < banks.length(); i++) {
                        // Each entry must be a JSON object. A null from optJSONObject makes the
                        // next line throw, which the catch prints, and the entries already added
                        // are kept.
                        JSONObject bank = banks.optJSONObject(i);
                        bankByName.put(bank.optString("name"), bank);
                        bankList.add(bank);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not parsing succeeded: the buffer is cleared and the stream closed,
            // and a failure to close is only printed.
            try {
                if (buffer != null) {
                    buffer.setLength(0);
                    buffer = null;
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the steps of loadBanks on bankshome.json, filling bankHomeItems, bankHomeByName and
     * bankHomeList instead.
     */
    private void loadBankHomes(Context context){
        InputStream is = null;
        StringBuffer buffer = new StringBuffer();
        JSONObject json = null;

        try {
            is = context.getResources().getAssets().open("bankshome.json");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] b = new byte[2048];
            int ch = is.read(b);
            while (ch >= 0) {
                // Same chunk handling as loadBanks: only the bytes read are kept, decoded once at
                // the end.
                bytes.write(b, 0, ch);
                ch = is.read(b);
            }
            buffer.append(bytes.toString("utf-8"));

            json = new JSONObject(buffer.toString());
            if (json != null) {
                bankHomeItems = json.optJSONArray("data");
                if (bankHomeItems != null) {
                    if (bankHomeByName == null) {
                        bankHomeByName = new HashMap();
                    }
                    if (bankHomeList == null) {
                        bankHomeList = new ArrayList();
                    }
                    for (int i = 0; i < bankHomeItems.length(); i++) {
                        JSONObject bank = bankHomeItems.optJSONObject(i);
                        bankHomeByName.put(bank.optString("name"), bank);
                        bankHomeList.add(bank);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (buffer != null) {
                    buffer.setLength(0);
                    buffer = null;
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one {icon, text} object per product type, pairing productTypes[i] with
     * productIcons[i]. The loop runs to the length of titles, so productIcons must be at least
     * that long. Otherwise an ArrayIndexOutOfBoundsException escapes, because only JSONException
     * is caught.
     */
    private void buildIconItems() {

        iconItems = new JSONArray();
        String[] titles = AppResources.productTypes;
        int[] icons = AppResources.productIcons;

        try {
            for (int i = 0; i < titles.length; i++) {
                JSONObject item = new JSONObject();
                item.put("icon", icons[i]);
                item.put("text", titles[i]);
                iconItems.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a rate JSON string cached under "rate" in the "rates" preferences. The bundled
     * houseloanrate.json is parsed only when that string is missing or empty. Either way
     * houseLoanRate is replaced and its lastratedate1 is copied into houseRateDate.
     */
    private void loadHouseLoanRate(Context context) {
        InputStream is = null;
        StringBuffer buffer = null;
        JSONObject json = null;

        try {
            boolean useDefault = true;
            // 从缓存读取
            SharedPreferences prefs = context.getSharedPreferences("rates", Context.MODE_PRIVATE);
            if (prefs != null) {
                String rate = prefs.getString("rate", "");
                if (!TextUtils.isEmpty(rate)) {
                    // If the cached string is not valid JSON, it throws here and the catch skips
                    // the asset fallback below. houseLoanRate then stays null even though
                    // useDefault is still true.
                    JSONObject rateJson = new JSONObject(rate);
                    houseLoanRate = new KPHouseLoanRate();
                    houseLoanRate.parseJson(rateJson);
                    houseRateDate = houseLoanRate.lastratedate1;
                    useDefault = false;
                }
            }

            // 缓存中没有时读取默认利率
            if (useDefault) {
                is = context.getResources().getAssets().open("houseloanrate.json");
                // Read in 10240-byte chunks, decoded as UTF-8 once the whole file is read.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] b = new byte[10240];
                int ch = is.read(b);
                buffer = new StringBuffer();
                while (ch >= 0) {
                    bytes.write(b, 0, ch);
                    ch = is.read(b);
                }
                buffer.append(bytes.toString("utf-8"));

                json = new JSONObject(buffer.toString());
                if (json != null) {
                    houseLoanRate = new KPHouseLoanRate();
                    houseLoanRate.parseJson(json);
                    houseRateDate = houseLoanRate.lastratedate1;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // buffer is still null when the cached rate was used, because it is only created
                // on the asset path.
                if (buffer != null) {
                    buffer.setLength(0);
                    buffer = null;
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the user, timestamps and flags under the keys restoreState reads; keys are
     * case-sensitive and must match there exactly. A null user is stored as an empty string rather
     * than removed. Null timestamp or article fields are skipped, so their earlier stored values
     * stay in place.
     */
    public void saveState() {

        if (appContext != null) {

            if (user == null) {
                saveString(appContext, "kUser", "");
            } else {
                // Stores the user's json field as text, which restoreState later parses back with
                // parseJson.
                saveString(appContext, "kUser", user.json.toString());
            }

            if (lastArticle != null) {
                saveString(appContext, "KLastArticle", lastArticle);
            }

            if (lastMsgTimestamp != null) {
                saveString(appContext, "kLastMsgTimestamp", lastMsgTimestamp);
            }

            saveBoolean(appContext, "kNeedLockScreen", needLockScreen);
            saveBoolean(appContext, "KIsLogin", isLoggedIn);

            if (lastNewsTimestamp != null) {
                saveString(appContext, "kLastNewsTimestamp", lastNewsTimestamp);
            }

            saveBoolean(appContext, "KIsNeedAutoSetLock", autoSetLock);
        }
    }

    /**
     * Each call opens its own editor and commits synchronously on the calling thread. A null value
     * removes the key instead of storing it.
     */
    protected void saveString(Context context, String key, String value) {

        SharedPreferences setting = context.getSharedPreferences(
                "sausage", Context.MODE_PRIVATE);

        if (value == null) {
            setting.edit().remove(key).commit();
        } else {
            setting.edit().putString(key, value).commit();
        }
    }

    /**
     * Commits one key synchronously on the calling thread.
     */
    protected void saveBoolean(Context context, String key, boolean value) {

        SharedPreferences setting = context.getSharedPreferences(
                "sausage", Context.MODE_PRIVATE);
        setting.edit().putBoolean(key, value).commit();
    }

    /**
     * Reads back the keys saveState writes. When saveState stored no user, the saved text is not
     * valid JSON. The JSONException is printed, but user is still left as a fresh, unparsed
     * KPUser, so it is non-null afterward.
     */
    public void restoreState() {

        SharedPreferences setting = appContext.getSharedPreferences(
                "sausage", Context.MODE_PRIVATE);

        String u = setting.getString("kUser", null);
        if (u != null) {
            user = new KPUser();
            try {
                JSONObject userJSON = new JSONObject(u);
                if (userJSON != null) {
                    user.parseJson(userJSON);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        lastArticle = setting.getString("KLastArticle", null);
        isLoggedIn = setting.getBoolean("KIsLogin", false);
        lastMsgTimestamp = setting.getString("kLastMsgTimestamp", null);
        needLockScreen = setting.getBoolean("kNeedLockScreen", false);
        // Unlike the other timestamps, which fall back to null, this one falls back to an empty
        // string.
        lastNewsTimestamp = setting.getString("kLastNewsTimestamp", "");
        autoSetLock = setting.getBoolean("KIsNeedAutoSetLock", true);
    }


    /**
     * Returns null only when no user object exists; otherwise it returns whatever uid that object
     * holds.
     */
    public String getUserId() {

        return (user != null)?user.uid:null;
    }

}
