/*
 * Row view for a platform search result. It inflates its layout into itself and scales the icon
 * height. On setSearchItem it shows the content, fills the name and category, and loads the icon
 * from the nested "platform" object's "avter" URL through Universal Image Loader.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.UMApp;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

public class PlatfromSearchItemView extends RelativeLayout {

	private ImageView iconView;
	private TextView nameView, categoryView;
	private DisplayImageOptions displayOptions;
	
	public PlatfromSearchItemView(Context context) {
		super(context);
		initViews();
	}
	public PlatfromSearchItemView(Context context, AttributeSet attr){
		super(context,attr);
		initViews();
	}

	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater != null){
			inflater.inflate(R.layout.item_search_platform, this);
		}
		
		nameView = (TextView) findViewById(R.id.tv_name);
		categoryView = (TextView) findViewById(R.id.tv_sub);
		iconView = (ImageView) findViewById(R.id.iv_pic);
		
		// The height is changed on the existing layout params before the first layout pass, using
		// 70 scaled through the app settings.
		RelativeLayout.LayoutParams iconParam = (LayoutParams) iconView.getLayoutParams();
		iconParam.height = UMApp.getInstance().settings.scaleSize(70);
		
	}
	
	
	public void setSearchItem(JSONObject item) {
		if(item != null){
			try {
				// Binding hides the loading placeholder and reveals the content block. A row keeps
				// its loading look until its first non-null item.
				findViewById(R.id.iv_pic_loading).setVisibility(View.GONE);
				findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
				
				nameView.setText(item.optString("name", ""));
				categoryView.setText(item.optString("category", ""));
				
				// A missing "platform" object throws after the name and category are set. The
				// exception is printed and the icon is left as it was.
				JSONObject imgObject = item.optJSONObject("platform");
				String url = imgObject.optString("avter");
				if(!TextUtils.isEmpty(url)){
					// Options are built once per view: cached in memory and on disk, stretched to
					// the view's size, RGB_565, without resetting the view first.
					if(displayOptions == null){
						DisplayImageOptions options =  new DisplayImageOptions.Builder()													
												.cacheInMemory(true)
												.cacheOnDisk(true)
												.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
												.bitmapConfig(Bitmap.Config.RGB_565)
												.resetViewBeforeLoading(false)
												.build();
						displayOptions = options;
					}
					ImageLoader.getInstance().displayImage(url, iconView,displayOptions);
				} else{
					// Without a URL any pending load is cancelled, the image from a previous bind
					// is cleared and the icon gets a white background.
					ImageLoader.getInstance().cancelDisplayTask(iconView);
					iconView.setImageDrawable(null);
					iconView.setBackgroundColor(Color.WHITE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
