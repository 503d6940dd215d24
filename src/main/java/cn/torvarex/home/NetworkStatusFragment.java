/*
 * Shows a network status page: the current connection type with matching protection notes,
 * followed by key/value rows read from string-array resources. initEvents first calls
 * checkNetworkState to set the two connection flags, then picks the status texts from those flags
 * and inflates one row per array entry. The title bar's onOpen callback, handled by
 * NetworkStatusTitleListener, returns to home.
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

public class NetworkStatusFragment extends BaseFragment {

    /**
     * Both flags stay false until checkNetworkState finds a connected network of their type; with
     * neither, the page shows the disconnected text.
     */
    private boolean mobileConnected = false;
    private boolean wifiConnected = false;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse resp) {

    }

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar) rootView.findViewById(R.id.ltm_net_title_bar);
        titleView = new TextView(getActivity());
        titleBar.setTitleBarColor(getResources().getColor(R.color.um_bg_top));
        ImageView fliper = new ImageView(getActivity());
        fliper.setBackgroundResource(R.drawable.ic_btn_menu_down);
        titleBar.setLeftBar(fliper);
        TextView titleView = new TextView(getActivity());
        titleView.setText(getResources().getString(R.string.title_bar_tag_net_status));
        titleView.setTextSize(displayHelper.scaleTextSize(32));
        titleView.setTextColor(Color.WHITE);
        titleBar.setTitleView(titleView);
        titleBar.setLineShow(false);
        // NetworkStatusTitleListener handles only onOpen, which goes back to home.
        titleBar.setListener(new NetworkStatusTitleListener(this));
    }

    @Override
    protected void initEvents() {
        // This must run before the texts below, which read the flags it sets.
        checkNetworkState();
        TextView tv01 = (TextView) rootView.findViewById(R.id.net_status_tv_1);
        TextView tv02 = (TextView) rootView.findViewById(R.id.net_status_tv_2);
        // Wi-Fi wins when both networks are connected, so the mobile branch runs only when Wi-Fi
        // is down and mobile is up.
        if(wifiConnected){
            tv01.setText("正使用WIFI网络");
            tv02.setText("Wifi防钓鱼保护已开启");
        }else if((!wifiConnected) && mobileConnected){
            tv01.setText("正使用3G/GPS网络");
            tv02.setText("安全盾已开启");
        }else{
            tv02.setText("网络连接已断开");
        }
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.net_status_wrap);
        // keys and values are paired by index, and the loop runs over values, so keys needs at
        // least as many entries or keys[i] throws.
        String[] keys = getResources().getStringArray(R.array.net_status_keys);
        String[] values = getResources().getStringArray(R.array.net_status_values);
        View item = null;
        TextView key;
        TextView value;
        for(int i=0;i<values.length;i++){
            // Each row is inflated with no parent and then appended with wrap-content sizes, so
            // the on-screen order follows the arrays.
            item = LayoutInflater.from(getActivity()).inflate(R.layout.item_net_status, null, false);
            key = (TextView) item.findViewById(R.id.net_status_right_item_key);
            value = (TextView) item.findViewById(R.id.net_status_right_item_data);
            key.setText(keys[i]);
            value.setText(values[i]);
            layout.addView(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The last row's break line loses its left margin so it reaches the left edge and
            // closes the list; the cast needs that line's parent in the row layout to be a
            // RelativeLayout.
            if(i == (values.length-1)){
                TextView bottomLine = (TextView) item.findViewById(R.id.net_status_break_line);
                ((RelativeLayout.LayoutParams)bottomLine.getLayoutParams()).leftMargin = 0;
            }
        }
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected void onError() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Queries ConnectivityManager once per network type and writes each flag only when that type's
     * NetworkInfo exists.
     */
    public void checkNetworkState(){
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo networkInfo02 = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A network type the device lacks, such as mobile data on a Wi-Fi-only tablet, stays false.
        if (networkInfo != null) {
            mobileConnected = networkInfo.isConnected();
        }
        if (networkInfo02 != null) {
            wifiConnected = networkInfo02.isConnected();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept when the view is recreated: a later call returns the existing view and
        // skips super.onCreateView.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fm_net_status, container, false);
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }
}
