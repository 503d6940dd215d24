/*
 * Base for the app's activities. onCreate creates an ActivityHandler so that load-done, event and
 * failure messages posted to it reach the abstract callbacks on the main thread, and then calls
 * initView. onResume pushes the activity onto UMApp's activity stack and registers a connectivity
 * receiver; onDestroy pops the stack and unregisters the receiver.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public abstract class BaseActivity extends Activity {
	/**
	 * busy: 页面忙碌标记，handler处理完消息后清除
	 **/
	boolean busy;
	/**
	 * Created in onCreate only when not already set, so a subclass that assigns its own handler at
	 * construction keeps it.
	 */
	public Handler handler;

	private ConnectionChangeReceiver connectionReceiver;

	private void registerConnectionReceiver() {
	    // 先注销旧的receiver，避免多次onResume时重复注册而泄漏
	    unregisterConnectionReceiver();
	    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	    connectionReceiver = new ConnectionChangeReceiver();
	    this.registerReceiver(connectionReceiver, filter);
	}
 
	private void unregisterConnectionReceiver() {
	    if (connectionReceiver != null) {
	        this.unregisterReceiver(connectionReceiver);
	        connectionReceiver = null;
	    }
	}
 
	/**
	 * Called at the end of onCreate, after the handler exists, so views set up here can post to
	 * it.
	 */
	abstract protected void initView();


	// Called in main thread for events
	public abstract void handleEvent(int event);

	// Called in main thread after data loaded
	public abstract void onDataLoaded();

	public abstract void onDataFailed();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, which is why it comes
		// before initView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 初始化handler
		if (handler == null) {
			handler = new ActivityHandler(BaseActivity.this);
		}

		this.initView();

        
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		((UMApp) this.getApplication()).popActivity();
		unregisterConnectionReceiver();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		((UMApp) this.getApplication()).registerActivity(this);
		registerConnectionReceiver();
	}


}
