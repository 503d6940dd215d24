/*
 * Full-screen viewer for one image, whose URL arrives as the "img" argument. initViews reads the
 * URL. initEvents wires the close button and hands the URL to the shared ImageLoader, which draws
 * into a zoomable PhotoView.
 */
package cn.torvarex.news;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import uk.co.senab.photoview.PhotoView;

public class PhotoFragment extends BaseFragment{

	private String imageUrl;
	private PhotoView photoView;
	private DisplayImageOptions imageOptions;
	
	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	protected void onResponse(UMResponse resp) {
		
	}

	@Override
	protected void initEvents() {
		photoView = (PhotoView)rootView.findViewById(R.id.photo_view);
		rootView.findViewById(R.id.photo_view_close).setOnClickListener(new PhotoCloseListener(this));
		// Options are built once: memory and disk caching, two-byte RGB_565 pixels, and a 100 ms
		// fade-in.
		if(imageOptions==null){
			imageOptions = new DisplayImageOptions.Builder()
			 	.cacheInMemory(true)
	            .cacheOnDisc(true)
	            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	            .bitmapConfig(Bitmap.Config.RGB_565)
	            .resetViewBeforeLoading(true)
	            .displayer(new FadeInBitmapDisplayer(100))
	            .build();
		}
		
		// A missing or empty URL leaves the view blank.
		if(!TextUtils.isEmpty(imageUrl))
			ImageLoader.getInstance().displayImage(imageUrl, photoView,imageOptions);
	}

	@Override
	protected void refreshUI() {
		
	}

	@Override
	public void loadData() {
		
	}

	@Override
	protected void onError() {
		
	}

	@Override
	protected void initViews() {
		Bundle extraBundle = getArguments();
		// Without arguments imageUrl stays null, so nothing is loaded.
		if(extraBundle!=null)
			imageUrl = extraBundle.getString("img");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the detail fragment, this one inflates the layout afresh each time the view is
		// created.
		rootView = inflater.inflate(R.layout.activity_photo_view, container,false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
