/*
 * Shows one row of a resource list: an icon, a text and a divider line inflated from a layout. A
 * row is filled from an image resource and text, from a JSON object, or from a mail entry whose
 * avatar Universal Image Loader loads into the icon view. setLineShow toggles the divider apart
 * from the content.
 */
package cn.torvarex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPMailList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.json.JSONObject;
import cn.albezo.kopak.R;

public class ResourceListItem extends RelativeLayout {

	private ImageView iconView;
	private ImageView lineView;
	private DisplayImageOptions displayOptions;
	private TextView textView;
	
	public ResourceListItem(Context context) {
		super(context);
		initViews();
	}
	
	public ResourceListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public ResourceListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		int resource = R.layout.resource_list_item;
		if (inflater != null) inflater.inflate(resource, this);
		iconView = (ImageView)findViewById(R.id.resource_list_item_icon);
		lineView = (ImageView)findViewById(R.id.resource_list_item_line);
		textView = (TextView)findViewById(R.id.resource_list_item_text);
	}
	
	public void setCreditMailItem(KPMailList mail) {
		if (mail != null) {
			// The icon's existing layout params are edited in place to a size scaled from 128 by
			// 96 through the app settings.
			RelativeLayout.LayoutParams paramsLogo = (RelativeLayout.LayoutParams)iconView.getLayoutParams();
			paramsLogo.width = UMApp.getInstance().settings.scaleWidth(128f);
			paramsLogo.height = UMApp.getInstance().settings.scaleHeight(96f);
			// Built on first use and reused by later calls on this row: cached in memory and on
			// disc, stretched to the view, decoded as RGB_565, cleared before loading and faded in
			// over 100 ms.
			if (displayOptions == null)
				displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true) 
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100))
				.build();
			ImageLoader.getInstance().displayImage(mail.avter, iconView, displayOptions);
			
			// A null alias shows as the text "null".
			textView.setText("" + mail.alias);
		}
	}
	
	public void setLineShow(boolean lineShow) {
		lineView.setVisibility(lineShow ? View.VISIBLE : View.GONE);
	}
	
	public void setResourceItem(int resourceImage, String resourceText) {
		iconView.setImageResource(resourceImage);
		textView.setText(resourceText);
	}
	
	/**
	 * Reads "icon" and "text", which default to 0 and an empty string when absent; a null object
	 * leaves the row unchanged.
	 */
	public void setResourceItem(JSONObject resource) {
		if (resource != null) {
			iconView.setImageResource(resource.optInt("icon"));
			textView.setText(resource.optString("text"));
		}
	}
	
}
