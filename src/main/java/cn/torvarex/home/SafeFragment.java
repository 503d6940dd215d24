/*
 * Safety screen that reports the current network connection and lists safety features under a
 * green title bar. setupViews first refreshes the mobile and WiFi flags through getConnect and
 * picks the status texts from them. It then builds one row for each entry of the safety title
 * array.
 */
package cn.torvarex.home;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class SafeFragment extends BaseFragment{
	private boolean isMoble = false;
	private boolean isWifi = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated once and reused when the view is created again, with
		// super.onCreateView called only that first time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_safe, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_safe_nav);
		titleView = new TextView(getActivity());
		nav.setTitleBarColor(getResources().getColor(
				R.color.color_green_safe));
		ImageView left = new ImageView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);

		TextView middle = new TextView(getActivity());
		middle.setText(getResources().getString(R.string.title_safe));
		middle.setTextSize(resolution.px2sp2px((32.0f)));
		middle.setTextColor(Color.WHITE);
		nav.setTitleView(middle);
		
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

					@Override
					public void onTitleClick() {

					}

					@Override
					public void onRightClick() {
					}

					@Override
					public void onLeftClick() {
						onBackNavigation();
					}
				});
	}

	@Override
	protected void setupViews() {
		getConnect();
		TextView tv1 = (TextView)rootView.findViewById(R.id.frag_safe_tv1);
		TextView tv2 = (TextView)rootView.findViewById(R.id.frag_safe_tv2);
		// WiFi wins when both links are up. With neither, only the second line changes and the
		// first keeps its layout text.
		if(isWifi){
			tv1.setText("正使用WIFI网络");
			tv2.setText("Wifi防钓鱼保护已开启");
		}else if(!isWifi && isMoble){
			tv1.setText("正使用3G/GPS网络");
			tv2.setText("安全盾已开启");
		}else{
			tv2.setText("网络连接已断开");
		}
		LinearLayout containerLinear = (LinearLayout)rootView.findViewById(R.id.frag_safe_contanier);
		String []descs = getResources().getStringArray(R.array.safe_item_desc);
		String []titls = getResources().getStringArray(R.array.safe_item_title);
		// descs is read with the same index as titls, so it must have at least as many entries.
		for(int i = 0 ; i < titls.length ; i++){
			// Because the row is inflated without a parent, the root layout params from its XML
			// are dropped, and addView supplies wrap-content width and height.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_safe_item, null, false);
			TextView descTextView = (TextView) view.findViewById(R.id.safe_item_desc);
			TextView titleTextView = (TextView) view.findViewById(R.id.safe_item_title);
			descTextView.setText(descs[i]);
			titleTextView.setText(titls[i]);
			containerLinear.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 最后一项的分隔线不缩进
			if(i == titls.length - 1){
				// The cast requires the line to sit inside a RelativeLayout.
				TextView line = (TextView) view.findViewById(R.id.safe_item_line);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
				layoutParams.leftMargin = 0;
			}
		}
		
	}
	
	/**
	 * Each flag is set only when the system returns NetworkInfo for that type; a null result
	 * leaves the flag at its previous value, which starts as false.
	 */
	public void getConnect(){
		// getActivity() must be non-null here, so this may only run while the fragment is
		// attached.
		ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobNetInfo != null){
        	isMoble = mobNetInfo.isConnected();
        }
        if (wifiNetInfo != null){
            isWifi = wifiNetInfo.isConnected();
        }
	}

	@Override
	protected void onRefresh() {
	}

	@Override
	protected void onNullData() {
	}

	@Override
	protected void onError(UMResponse resp) {
	}

	@Override
	public void onFragmentUpdate() {
	}
	
}
