/*
 * Draws one list row that is either a section header or a platform entry; both layouts sit in one
 * inflated view and are switched by visibility. Platform rows show name, web text and an icon
 * loaded by Universal Image Loader, and adjust heights and margins that recycling would otherwise
 * carry over from a previous row.
 */
package cn.torvarex.wealths.p2p;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class P2PListItemView  extends RelativeLayout{
	private TextView nameView;	
	private TextView webView;
	private ImageView iconView;	
	
	private KPP2PPlatform platform; 
	
	private LayoutParams arrowParams;
	
	private LayoutParams contentParams;
	
	private int nameTopMargin;
	
	private DisplayImageOptions displayOptions;
	public P2PListItemView(Context context) {
		super(context);
		initViews();
	}
	
	public P2PListItemView(Context context,AttributeSet attrs){
		super(context,attrs);
		
		initViews();
	}
	private void initViews(){
		LayoutInflater inflater  = LayoutInflater.from(getContext());
		if( inflater!=null){
			inflater.inflate(R.layout.list_item_p2p, this);
		}
		
		nameView = (TextView) findViewById(R.id.p2p_name);		
		// The layout's own name top margin is saved so setP2P can put it back after a row without
		// web text enlarged it.
		nameTopMargin = ((LinearLayout.LayoutParams) nameView.getLayoutParams()).topMargin;
		webView = (TextView) findViewById(R.id.p2p_web);
		
		
		iconView = (ImageView) findViewById(R.id.p2p_icon);
		
		
		View contentView = findViewById(R.id.p2p_content);
		contentParams = (LayoutParams) contentView.getLayoutParams();
		
		View larrowView = findViewById(R.id.p2p_arrow);
		
		 arrowParams = (LayoutParams) larrowView.getLayoutParams();
		 
		 // The arrow's right margin starts at 50 scaled units; setArrowNorm lowers it to 30.
		 arrowParams.rightMargin = UMApp.getInstance().settings.scaleWidth( 50);
	}
	
	public void setArrowNorm(){
		arrowParams.rightMargin = UMApp.getInstance().settings.scaleWidth( 30);
		invalidate();
	}
	public void setIndexPath(IndexSection section){
		try{
			// The "#" section holds the high-rank platforms and is labelled 热门; other letters are
			// shown upper-case. Any exception while filling the header is printed and the row is
			// left as it is.
			String tip = ( "#".equals(section.letter )?"热门":section.letter.toUpperCase());
			((TextView) this.findViewById(R.id.p2p_index_letter)).setText(tip);
			
			this.findViewById(R.id.p2p_index_show).setVisibility(View.VISIBLE);
			this.findViewById(R.id.p2p_data_show).setVisibility(View.GONE);
			
			
			// Header rows are 80 scaled units tall and platform rows 136, so each mode has to set
			// the content height itself.
			contentParams.height= UMApp.getInstance().settings.scaleHeight(80);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void setP2P(KPP2PPlatform platform){
		this.platform = platform;
		if(this.platform != null){
			this.findViewById(R.id.p2p_index_show).setVisibility(View.GONE);
			this.findViewById(R.id.p2p_data_show).setVisibility(View.VISIBLE);
			
			contentParams.height= UMApp.getInstance().settings.scaleHeight(136);
			
			nameView.setText(platform.name);
			webView.setText(platform.web);
			
			// With no icon path any pending load for this view is cancelled and the image cleared,
			// so a recycled row cannot show another platform's icon.
			if( TextUtils.isEmpty(platform.url) ){
				ImageLoader.getInstance().cancelDisplayTask(iconView);
				iconView.setImageDrawable(null);
				iconView.setBackgroundColor(Color.WHITE);
			}else{
				// Options are built once per row view: memory and disk cache, exact stretch
				// scaling, RGB_565 bitmaps, a reset before each load and a 100 ms fade-in.
				if(displayOptions == null){
					displayOptions = new DisplayImageOptions.Builder()
				    .cacheInMemory(true)
				    .cacheOnDisk(true)
				    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				    .bitmapConfig(Bitmap.Config.RGB_565)
				    	.resetViewBeforeLoading(true)
				    .displayer(new FadeInBitmapDisplayer(100))
				    .build();
				}
				// The icon URL is the server's image base followed by the platform's relative url.
				ImageLoader.getInstance().displayImage( ServerUrls.imageBaseUrl + platform.url, iconView, displayOptions);
			}
			// With no web text the name gets a larger top margin; otherwise the original margin
			// is restored for recycled rows.
			LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
			if( TextUtils.isEmpty(platform.web) ){
				nameParams.topMargin = UMApp.getInstance().settings.scaleHeight( 35);
			}else{
				nameParams.topMargin = nameTopMargin;
			}
		}
	}
}
