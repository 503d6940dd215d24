/*
 * Builds the right slide panel: a list of messages and a row of banners. Setup first lists the
 * stored messages, newest first, then asks FinanceApi for messages newer than the saved timestamp.
 * refresh makes the same request, shows the loading view and also asks for recommendations.
 * renderItems hides the loading view again and fills the banner row from a JSONArray.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.data.MessageStore;
import cn.torvarex.framework.AppState;

import cn.torvarex.modal.KPMessage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlideMenuRightView extends RelativeLayout  {

	public SlideMenuRightView(Context context) {
		super(context);
		initView();
	}

	public SlideMenuRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlideMenuRightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * The fields below are set before each constructor body runs, so handler already exists when
	 * initView is called.
	 */
	MessageListAdapter messageAdapter;
	LinearLayout loadingView;
	Handler handler = new RightMenuHandler(this);
	private ListView listView;
	private LinearLayout itemContainer;
	/**
	 * Holds the item being rendered; after renderItems it keeps the last item read.
	 */
	private JSONObject currentItem;
	private DisplayImageOptions avatarOptions;
	
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.slidemenu_right_layout, this);
    
        bindViews();
    }
    
    private void bindViews(){
    	itemContainer = (LinearLayout) findViewById(R.id.slidemenu_item_container);
    	loadingView = (LinearLayout) findViewById(R.id.slidemenu_right_loading);
		listView = (ListView) findViewById(R.id.slidemenu_listview);
		messageAdapter = new MessageListAdapter(getContext());
		listView.setAdapter(messageAdapter);
		listView.setOnItemClickListener(new RightMenuItemClickListener(this));
		
		loadLocalMessages();
		loadRemoteMessages();
    }
    
    // stored messages are listed newest first
    protected void loadLocalMessages(){
		// Walks the store from its last index down to 0, so the last stored message is listed
		// first; example: size 3 gives indexes 2, 1, 0.
		int len = MessageStore.getInstance(getContext()).size();
		ArrayList<KPMessage> arrayList = null;

		for (int i = len - 1; i >= 0; i--) {
			KPMessage msg = (KPMessage) MessageStore.getInstance(getContext()).getItem(i);
			if(arrayList == null){
				arrayList = new ArrayList<KPMessage>();
			}
			arrayList.add(msg);
		}

		// With an empty store the list is never created, so null is passed to the adapter.
		messageAdapter.setMessages(arrayList, false);
    }
    
    /**
     * Hides the loading view and replaces the banners. Any failure stops the loop, leaving only
     * the items added before it.
     */
    protected void renderItems(JSONArray items) {
		loadingView.setVisibility(View.GONE);
		// Clears earlier banners so repeated calls do not add duplicates.
		itemContainer.removeAllViews();
		try {
			for (int i = 0; i < items.length(); i++) {
				currentItem = (JSONObject) items.opt(i);
				String id = currentItem.optString("id");
				String iconUrl = currentItem.optString("avter");
				String iconTitle = currentItem.optString("name");
				// Inflated with a null root, so the layout's own root layout params are not
				// applied; explicit WRAP_CONTENT sizes are given when the view is added below.
				View itemView = LayoutInflater.from(getContext()).inflate(
						R.layout.slidemenu_banner_item, null);
				ImageView iconView = (ImageView) itemView
						.findViewById(R.id.slidemenu_banner_item_icon);
				TextView nameText = (TextView) itemView
						.findViewById(R.id.slidemenu_banner_item_text);
				// Built once on the first banner and reused; banners use a smaller corner radius
				// (20) than the left avatar (500).
				if(avatarOptions == null){
		      		  avatarOptions = new DisplayImageOptions.Builder()
		      		  .cacheInMemory(true)
		      		  .cacheOnDisc(true)
		      		  .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		      		  .bitmapConfig(Bitmap.Config.RGB_565)
		      		  .resetViewBeforeLoading(true)
		      		  .displayer(new FadeInBitmapDisplayer(100))
		      		  .displayer(new RoundedBitmapDisplayer(20))
		      		  .build();
				} 
				nameText.setText(iconTitle + "");
				ImageLoader.getInstance().displayImage(iconUrl, iconView, avatarOptions);
				// Each banner's listener keeps the id read from its own item, not the shared
				// currentItem field.
				itemView.setOnClickListener(new MessageDetailClickListener(this, id));
				itemContainer.addView(itemView, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    /**
     * With no saved timestamp, "0" is sent as the starting point. The request is skipped when the
     * API instance or the user id is null.
     */
    protected void loadRemoteMessages(){
		FinanceApi api = FinanceApi.getInstance(getContext());
		String uid = AppState.getInstance(getContext()).getUserId();
		String lastMsgTimeStamp = AppState.getInstance(getContext()).lastMsgTimestamp;
		if (TextUtils.isEmpty(lastMsgTimeStamp)) {
			lastMsgTimeStamp = "0";
		}
		if (api != null && uid != null) {
			api.getMessages(uid, lastMsgTimeStamp, new MessageListHandler(this));
		}
    }
    
    /**
     * Unlike loadRemoteMessages, the recommendations call here does not check the API instance or
     * the user id for null.
     */
    public void refresh(){
    	loadRemoteMessages();
    	loadingView.setVisibility(View.VISIBLE);
		FinanceApi.getInstance(getContext()).getRecommendations(AppState.getInstance(getContext()).getUserId(), new MessageFetchHandler(this));
    }


	
}
