/*
 * In onCreate, the Application sets up the analytics, push and WeChat SDKs, the screen adapter,
 * the lock-screen manager, the custom font and the image loader. It then starts services: loading
 * the data stores, device activation, version reporting, guest registration, and a timer task five
 * seconds later. It also keeps a stack of BaseActivity instances, fed by their onResume and
 * onDestroy, and a map of named SelectCallback listeners that dispatchEvent sends events to.
 * initSdks stores the static instance, so getInstance returns null until onCreate has run.
 */
package cn.torvarex.framework;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.torvarex.api.SessionApi;
import cn.torvarex.api.UserApi;
import cn.torvarex.data.StoreProvider;
import cn.torvarex.locksceen.LockScreenManager;
import cn.torvarex.modal.KPUser;
import cn.torvarex.util.AppInfo;
import cn.torvarex.util.ScreenAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;

public class UMApp extends Application {

	private HashMap listeners;                             // 用于事件分遣
	private ArrayList activityStack;                       // Activity堆栈
	public boolean firstLaunch = false;                    // 是否打开新版本
	public ScreenAdapter settings;
	public ImageLoader imageLoader;
	private static UMApp instance;
    private IWXAPI wxApi;

	public static UMApp getInstance(){
		return instance;
	}

    /**
     * 初始化外部sdk设置
     */
	private void initSdks(){
		// Set before the SDK and API calls below, so getInstance is already non-null while they
		// run.
		instance = this;

		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);

		JPushInterface.init(this);
		JPushInterface.setDebugMode(false);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");

        settings = new ScreenAdapter(this.getApplicationContext());
        lockScreenManager = new LockScreenManager(this);

	    // Fills AppResources.customFont, which stays null until this line runs.
	    AppResources.customFont = Typeface.createFromAsset(getAssets(),"fonts/customfont.ttf");

	    // bindUserDevice may be the first AppState.getInstance call, in which case it loads the
	    // bank assets and saved preferences at this point.
	    bindUserDevice();
        initImageLoader();
	}

    /**
     * Uses five worker threads below normal priority and a 15000-byte memory cache. The disk cache
     * is 52,428,800 bytes (50 * 1024 * 1024). By default images are cached both in memory and on
     * disk, and only one size per image is kept in memory.
     */
    private void initImageLoader(){
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(15000)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true).build())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb 本地缓存的最大值
                .denyCacheImageMultipleSizesInMemory()
                .build();
        imageLoader.init(config);
    }


    /**
     * Returns true on the very first run (stored -1) or when the stored version code is lower than
     * the current one. It always overwrites the stored code, so only the first call after an
     * upgrade sees true. Example: stored 12, current 13 gives true and saves 13; the next call
     * compares 13 with 13 and gives false.
     */
    private boolean checkLaunchVersion(){
		SharedPreferences pref = getSharedPreferences("config", 0);
		int version = pref.getInt("launcher", -1);
		int currentVersion = AppInfo.getVersionCode(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("launcher", currentVersion);
		editor.commit();
		return (((version == -1) || (version < currentVersion)));
	}

	/**
	 * Skips the report once "activedevice" is 1. ActivationResponseHandler receives the same
	 * preferences object along with the request.
	 */
	private void activateDevice() {
	    SharedPreferences pref = this.getSharedPreferences("config", 0);
	    int isActivated = pref.getInt("activedevice", -1);
	    if( isActivated != 1) {
	    	UserApi.getInstance(this).reportDeviceActive(AppState.getInstance(this).getUserId(), new ActivationResponseHandler(this, pref));
	    }
	}

	/** 向BaseActivity分发事件 **/
	public void dispatchEvent(int event) {
		
		// HashMap values come back in no defined order, so listeners are not called in
		// registration order.
		if (listeners != null) {
			Iterator iterator = listeners.values().iterator();
			SelectCallback item = null;
			while (iterator.hasNext()) {
				item = (SelectCallback) iterator.next();
				if (item != null) {
					item.onSelect(event);
				}
			}
		}
	}

	/** 把每个Activity注册到程序的Application **/
	public void registerActivity(BaseActivity activity) {

		if (activityStack == null) {
			activityStack = new ArrayList();
		}
		activityStack.add(activity);
	}

	/** 最后注册的Activity，没有时为null **/
	public BaseActivity topActivity() {
		return activityStack == null || activityStack.isEmpty() ? null
				: (BaseActivity) activityStack.get(activityStack.size() - 1);
	}

	/** 加入listener **/
	public void putListener(SelectCallback listener, String identifer) {
		if (identifer == null)
			return;
		if (listeners == null) {
			listeners = new HashMap();
		}
		if (!listeners.containsKey(identifer)) {
			if (listener != null)
				listeners.put(identifer, listener);
		} else {
			if (listener == null) {
				listeners.remove(identifer);
			}
		}
	}


	/** 显示Toast消息 **/
	public void showToast(String msg) {
		// Appending "" turns a null msg into the text "null" instead of passing null to the Toast.
		Toast toast = Toast.makeText(this.getApplicationContext(),
				msg + "", Toast.LENGTH_LONG);
		toast.show();
	}


    /**
     * 设置极光推送的别名和标签
     */
	public void registerPush(String alias, Set tags){
	    // Adds two tags before registering. One is V plus the version name with its dots removed,
	    // so 2.3.1 gives V231; the other is P12, from the fixed "1.2". A non-null tags set from
	    // the caller is changed in place. Invalid tags are filtered out before the alias and tags
	    // go to the push SDK.
	    if (!TextUtils.isEmpty(alias)){
            if(tags == null)
                tags = new TreeSet();

            String versionName = AppInfo.getVersionName(this.getApplicationContext());
            String appVersion = "V" + versionName.replaceAll("\\.","");
            String platformVersion = "P" + "1.2".replaceAll("\\.","");

            tags.add(appVersion);
            tags.add(platformVersion);

            Set tagValidSet = JPushInterface.filterValidTags(tags);
            JPushInterface.setAliasAndTags(this.getApplicationContext(), alias, tagValidSet, new PushTagCallback(this));
        }
	}
    /**
     * 设置应用锁屏项目
     */
	public void setLockItems(List lockItemList) {
        lockScreenManager.setItems(lockItemList);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public boolean checkLockItems(List lockItemList) {
        return lockScreenManager.checkItems(lockItemList);
    }

    /**
     * 判断当前屏幕是否是锁屏界面
     */
	public boolean isScreenLocked() {
        return lockScreenManager.isLocked();
    }
	
	/**
	 * 启动所有服务
	 */
	
	public void startServices() {

		// 判断程序是否打开新版本
		firstLaunch = checkLaunchVersion();
		
		StoreProvider.getWealthStore(getApplicationContext()).load();

		StoreProvider.getMessageStore(getApplicationContext()).load();

		//启动设备激活
		activateDevice();

		//检查app版本状态
		checkAppVersion();

		//加载用户资料
		loadUserInfo();

		// Runs AppInitTask once after 5000 ms on the Timer's own background thread, not on the
		// main thread.
		new Timer().schedule(new AppInitTask(this), 5000);
	}
	
	/**
	 * 关闭所有服务
	 */
	public void stopStats() {
		// Saves the wealth store; onTerminate calls this before finishing the activities.
		StoreProvider.getWealthStore(getApplicationContext()).save();
	}

	/**
	 * 关闭所有打开的程序界面
	 */
	public void finishAllActivities() {

		// Calls finish on each activity from top to bottom without removing entries; each
		// activity's onDestroy pops one later.
		if (activityStack != null) {
			int index = activityStack.size() - 1;
			while(index >= 0) {
				BaseActivity activity = (BaseActivity)activityStack.get(index);
				activity.finish();
				index--;
			}
		}
	}

	/** 删除最后注册的Activity **/
	public void popActivity() {

		// Removes the last entry whichever activity is being destroyed, so the stack only matches
		// when activities are destroyed in the reverse order they were pushed.
		if (activityStack != null) {
			int size = activityStack.size();
			activityStack.remove(size - 1);
		}
	}

	
	/**
	 * 当用户已登录时，在后台线程执行上传任务
	 */
	public void syncUserData() {

		// Starts the upload on a new thread only when a user id exists; with no user it does
		// nothing.
		AppState state = AppState.getInstance(this);
		String uid = state.getUserId();
		if(uid != null) {
			(new Thread(new UploadTask(this, uid))).start();
		}
	}
	
	/** 生命周期:程序第一次被加载时调用 **/
	@Override
	public void onCreate() {

		// initSdks runs first, so the static instance, lock-screen manager and image loader exist
		// before startServices begins.
		super.onCreate();
		//初始化后台App资源
		initSdks();

        //开始App启动服务
        startServices();
	}


	//生命周期 程序被结束时调用
	@Override
	public void onTerminate() {
		
		super.onTerminate();
		// 关闭所有的统计服务并释放资源
		stopStats();
		// 关闭所有的界面
		finishAllActivities();
		// 彻底退出程序
		System.exit(0);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * 刷新配置信息
     */
	public void refreshProfile() {
		
		// Sends an empty uid when no user is stored, and handles the reply through
		// ConfigResponseHandler.
		AppState state = AppState.getInstance(getApplicationContext());
		String uid = "";
		if(state.user != null) {
			uid = state.user.uid;
		}   
	    UserApi userApi = UserApi.getInstance(getApplicationContext());
		if(userApi != null) {
			userApi.checkVersion(uid, new ConfigResponseHandler(this));
		}
	}		

    /**
     * 绑定设备
     */
	public void bindUserDevice(){
		SessionApi sessionApi = SessionApi.getInstance(getApplicationContext());
		if(sessionApi != null) {
			String uid = "";
			AppState state = AppState.getInstance(getApplicationContext());
			if(state.user != null) {
				uid = state.user.uid;
			}
			sessionApi.startSession(uid);
		}
	}
	
    /**
     * 检查APP版本
     */
	public void checkAppVersion() {
		
	    // Reports the version only when the version name differs from the one stored under
	    // "appversion" and a non-empty user id exists. The stored name is not updated here;
	    // AppVersionHandler receives the preferences and the new name.
	    SharedPreferences pref = getSharedPreferences("config", 0);
	    // 获取上次使用的版本
	    String lastVersion = pref.getString("appversion", "");
	    String appVersion = AppInfo.getVersionName(this);
		if(!appVersion.equals(lastVersion)) {
			// 更新用户版本信息
			AppState state = AppState.getInstance(getApplicationContext());
			KPUser user = state.user;
			String uid = "";
			if(user != null) {
				uid = user.uid;
			}
			if(!TextUtils.isEmpty(uid)) {
				UserApi userApi = UserApi.getInstance(getApplicationContext());
				if(userApi != null) {
					userApi.updateVersion(uid, new AppVersionHandler(this, pref, appVersion));
				}			
			}
		}
	}
	
    /**
     * 显示主界面锁屏
     */
    public void showLockScreen() {
        // Event 400 goes to every registered listener, not only to the top activity.
        dispatchEvent(400);
    }	
    
    /**
     * 根据保存在本地的用户id加载用户信息
     */
	public void loadUserInfo() {
		// With a UserApi, registers a guest using the stored uid, or null when there is none.
		// Without one, it registers push with state.user.uid, which requires a stored user because
		// state.user is dereferenced there.
		AppState state = AppState.getInstance(getApplicationContext());
		String uid = null;
		if(state.user != null) {
			uid = state.user.uid;
		}     
		
		UserApi userApi =  UserApi.getInstance(getApplicationContext());
		if(userApi != null) {
			userApi.registerGuest(uid, new UserInfoHandler(this));
		} else {
			registerPush(state.user.uid,  null);
		}

	}

    /**
     * Created in initSdks; setLockItems, checkLockItems and isScreenLocked all use it without a
     * null check.
     */
    private LockScreenManager lockScreenManager;
}
