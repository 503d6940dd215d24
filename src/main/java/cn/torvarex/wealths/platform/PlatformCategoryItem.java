/*
 * Row view that shows a platform's icon. It inflates its layout into itself on construction. On
 * each setData it loads the image at the row's "avter" URL through the shared Universal Image
 * Loader instance, building its display options on the first bind.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.torvarex.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

public class PlatformCategoryItem extends RelativeLayout {

	private ImageView icon;
	/**
	 * Built on the first setData call and reused for every later bind of this view.
	 */
	private DisplayImageOptions displayOptions;
	
	public PlatformCategoryItem(Context context) {
		super(context);
		initViews();
	}
	public PlatformCategoryItem(Context context, AttributeSet attr){
		super(context,attr);
		initViews();
	}
	public PlatformCategoryItem(Context context, AttributeSet atte, int defstyle){
		super(context,atte,defstyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater != null){
			inflater.inflate(R.layout.item_platform_category, this);
		}
		
		icon = (ImageView) findViewById(R.id.iv_icon);
	}
	
	public void setData(JSONObject data){		
		if(displayOptions == null){
			// Images are cached in memory and on disk, stretched to the view's exact size and
			// decoded as RGB_565. The view is not reset before loading, so a recycled row keeps
			// its old icon until the new one arrives.
			DisplayImageOptions options =  new DisplayImageOptions.Builder()
													.cacheInMemory(true)
													.cacheOnDisc(true)
													.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
													.bitmapConfig(Bitmap.Config.RGB_565)
													.resetViewBeforeLoading(false)
													.build();
			displayOptions = options;
		}
		
		String url = data.optString("avter");

		// With no URL no load is started; any pending load for this view is cancelled and the
		// image and background are cleared so a recycled row shows nothing.
		if(!TextUtils.isEmpty(url)){
			ImageLoader loader = ImageLoader.getInstance();
			loader.displayImage(url, icon, displayOptions);
		} else{
			ImageLoader.getInstance().cancelDisplayTask(icon);
			icon.setImageDrawable(null);
			icon.setBackgroundColor(Color.TRANSPARENT);
		}
		
	}
}
