/*
 * Keeps app-wide state in one lazily created instance. Building it fills a menu list from the
 * AppResources arrays, parses two bundled bank asset files into lists and name-keyed maps, and
 * restores the user and session fields from a private SharedPreferences file. Callers change the
 * public fields directly and then call synchronize() to write them back, and load() reads the same
 * keys. The preference helpers each open that one file by name and commit every edit at once.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.KPWealth;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppContext{

	public static AppContext instance;

	private Context mContext;
	
	/**
	 * mContext must be set first, because the asset loaders and load() both read it.
	 */
	private AppContext(Context context) {
		mContext = context;
		loadMenuRes();

		loadBankIconRes(mContext);
		loadBankIconHomeRes(mContext);
		load();	
	}
	
	/**
	 * Only the first caller's context is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static AppContext getContext(Context context){
		if (instance==null) instance = new AppContext(context);
		return instance;
	}
	
	public KPUser user;
	public boolean isLogined;
	public String lastArticle;
	public String lastMessageTimeStamp;
	public boolean needLockScreen;
	public boolean needgotocustom;
	public boolean needShowVersionUp = false;
	public boolean isNetConnection = true;
	
	public String cardCat , cardBank; //信用卡扫描
	public String cardName , cardLastNumb; //新增信用卡
	
	public final static int FLAG_BANKCARD_SCAN = 0;
	public final static int FLAG_CREADITCARD_SCAN = 1;
	/**
	 * Holds one of the two FLAG_ constants and starts as the bank-card value.
	 */
	public int scanFlag = FLAG_BANKCARD_SCAN;
	
	public ArrayList<KPWealth> wealths;
	
	public JSONArray resJson;
	/**
	 * Pairs the two resource arrays by index into {icon, text} objects, so index 0 gives {"icon":
	 * productIcons[0], "text": productTypes[0]}. productIcons needs at least as many entries as
	 * productTypes, or indexing throws.
	 */
	private void loadMenuRes() {
		resJson = new JSONArray();
		try {
			String [] resNames = AppResources.productTypes;
			int [] resPics = AppResources.productIcons;
			for (int i = 0; i < resNames.length; ++i) {
				JSONObject obj = new JSONObject();
				obj.put("icon", resPics[i]) ; 
				obj.put("text", resNames[i]) ;
				resJson.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public String bounsUrl = "";
	public boolean isBonusOpen = false;
	public boolean isAppRecommendOpen = false;
	
	public JSONObject versionJson;
	public JSONArray bankList;
	public JSONArray bankHomeList;
	public HashMap<String,JSONObject> bankHash ,bankHomeHash ;
	public ArrayList<JSONObject> bankJson , bankHomeJson;
	public boolean needHomeOnlineRefresh=false;
	/**
	 * Reads all of banks.json and keeps its "data" array. Each entry goes into bankHash under its
	 * "name" and is appended to bankJson in array order. With two entries of the same name, the
	 * later one wins in the map, but both stay in the list. Any exception is printed, and the
	 * fields keep whatever was set before it.
	 */
	private void loadBankIconRes(Context CTX) {
		try
		{
			AssetManager am = CTX.getResources().getAssets(); 
			InputStream bankis = am.open("banks.json");
			// Only the bytes each read returns are collected, and they are decoded as UTF-8 once
			// at the end, so the buffer size does not affect the text.
			int len = -1; 
			byte[] buf = new byte[2048]; 
			len = bankis.read(buf); 
			ByteArrayOutputStream sbf = new ByteArrayOutputStream();
			while(len >= 0){ 
				sbf.write(buf, 0, len); 
				len = bankis.read(buf); 
			} 
			JSONObject jj = new JSONObject(sbf.toString("utf-8"));
			// The assignment inside the condition leaves bankList null when "data" is missing, and
			// in that case both collections also stay null.
			if(jj != null && (bankList = jj.optJSONArray("data"))!=null)
			{
				// The collections are created only when null, so another call would append to them
				// rather than replace them.
				if(bankHash == null)
					bankHash = new HashMap<String,JSONObject>() ;
				
				if (bankJson == null) {
					bankJson = new ArrayList<JSONObject>();
				}
				
				for(int i=0;i<bankList.length();++i)
				{
					// optJSONObject yields null for a non-object element; optString then throws,
					// and the outer catch ends the loop at that element.
					JSONObject jobj = bankList.optJSONObject(i);
					bankHash.put(jobj.optString("name"), jobj);
					bankJson.add(jobj);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Works the same way for bankshome.json, filling the bankHome fields instead.
	 */
	private void loadBankIconHomeRes(Context CTX) {
		try
		{
			AssetManager am = CTX.getResources().getAssets(); 
			InputStream bankis = am.open("bankshome.json");
			int len = -1; 
			byte[] buf = new byte[2048]; 
			len = bankis.read(buf); 
			ByteArrayOutputStream sbf = new ByteArrayOutputStream();
			while(len >= 0){ 
				sbf.write(buf, 0, len); 
				len = bankis.read(buf); 
			} 
			JSONObject jj = new JSONObject(sbf.toString("utf-8"));
			if(jj != null && (bankHomeList = jj.optJSONArray("data"))!=null)
			{
				if(bankHomeHash == null)
					bankHomeHash = new HashMap<String,JSONObject>() ;
				
				if (bankHomeJson == null) {
					bankHomeJson = new ArrayList<JSONObject>();
				}
				
				for(int i=0;i<bankHomeList.length();++i)
				{
					JSONObject jobj = bankHomeList.optJSONObject(i);
					bankHomeHash.put(jobj.optString("name"), jobj);
					bankHomeJson.add(jobj);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the session fields back under the keys that load() reads.
	 */
	public void synchronize() {
		if (mContext==null) return;
		if (user!=null) {
			savePreference(mContext, "kUser", user.json.toString());
		} else {
			// An empty string is stored here rather than the key being removed. On the next load()
			// that value is non-null, so a new KPUser is created, parsing "" throws JSONException,
			// and user ends up as an unparsed KPUser.
			savePreference(mContext, "kUser", "");
		}
		
		// A null lastArticle leaves the previously stored value in place instead of clearing it.
		if (lastArticle!=null) {
			savePreference(mContext, "KLastArticle", lastArticle);
		}
		
		if (lastMessageTimeStamp!=null) {
			savePreference(mContext, "kLastMsgTimestamp",lastMessageTimeStamp);
		}
		
		saveBoolPreference(mContext, "kNeedLockScreen", needLockScreen);
		saveBoolPreference(mContext, "KIsLogin", isLogined);
	}
	
	/**
	 * Called from the constructor after mContext is set.
	 */
	public void load() {
		SharedPreferences spf = mContext.getSharedPreferences("sausage", Context.MODE_PRIVATE);
		String tmp = spf.getString("kUser", null);
		// When kUser is absent, user keeps its current value, which is null on first construction.
		if (tmp!=null) {
			user = new KPUser();
			JSONObject obj;
			try {
				obj = new JSONObject(tmp);
				if (obj!=null) {
					user.parseJson(obj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		
		lastArticle = spf.getString("KLastArticle", null);
		// Missing boolean keys read as false.
		isLogined = spf.getBoolean("KIsLogin", false);
		lastMessageTimeStamp = spf.getString("kLastMsgTimestamp", null);
		needLockScreen = spf.getBoolean("kNeedLockScreen", false);	
	}
	
	public String getUserId() {
		if (user!=null) {
			return user.uid;
		}
		// Returns null when no user has been loaded.
		return null;
	}
	
	/**
	 * A null value removes the key. commit() writes synchronously before returning.
	 */
	protected void savePreference(Context context, String key,String val) {
		SharedPreferences spf = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
		if (val==null) {
			spf.edit().remove(key).commit();
		} else {
			spf.edit().putString(key, val).commit();
		}
	}
	
	protected void saveBoolPreference(Context context, String key,boolean val) {
		SharedPreferences spf = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
		spf.edit().putBoolean(key, val).commit();
	}
	
	protected String loadPreference(Context context, String key) {
		SharedPreferences spf = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
		// Returns null for a key that was never stored, and loadBooleanPreference returns false in
		// that case.
		return spf.getString(key,null);
	}
	
	protected boolean loadBooleanPreference(Context context, String key) {
		SharedPreferences spf = context.getSharedPreferences("sausage", Context.MODE_PRIVATE);
		return spf.getBoolean(key, false);
	}


}
