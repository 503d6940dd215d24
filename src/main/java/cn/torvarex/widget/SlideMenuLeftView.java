/*
 * Builds the left slide panel: a profile area with avatar and name, and a grid of menu cells. The
 * constructors inflate the layout and then bindViews, which sets up the grid adapter and click
 * listeners and fills the profile from AppState. setSelectedItemHighLight reports the chosen menu
 * item to the stored SlideMenuCallback and marks its position in the adapter, and setBadgeItem
 * writes a badge count into a visible cell.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;

public class SlideMenuLeftView extends RelativeLayout {
	
	/**
	 * Set by setMenuListener; while null, selection changes are not reported.
	 */
	SlideMenuCallback menuListener;
	/**
	 * Image loader options for the avatar, built on the first logged-in refresh and reused after
	 * that.
	 */
	private DisplayImageOptions avatarOptions;
	private LinearLayout profileLayout;
	private GridView gridView;
	private MenuGridAdapter menuAdapter;
	private ImageView avatarView;
	private TextView nameText;

	public SlideMenuLeftView(Context context) {
		super(context);
		initView();
	}

	public SlideMenuLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlideMenuLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.slidemenu_left_layout, this);
        
        bindViews();
    }
    
    /**
     * The adapter loads its items before it is attached, and the grid allows one checked item at a
     * time. refreshUserInfo runs last because it needs the avatar and name views found above.
     */
    private void bindViews(){
    	profileLayout = (LinearLayout) findViewById(R.id.slidemenu_left_profile_layout);
    	gridView = (GridView) findViewById(R.id.slidemenu_left_gridview);
		avatarView = (ImageView) findViewById(R.id.slidemenu_left_portrait);
		nameText = (TextView) findViewById(R.id.slidemenu_left_title);
		
		menuAdapter = new MenuGridAdapter(getContext());
		menuAdapter.loadMenuItems();
		gridView.setAdapter(menuAdapter);
		gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		gridView.setOnItemClickListener(new LeftMenuItemClickListener(this));

	    profileLayout.setOnClickListener(new LeftMenuClickListener(this));

		refreshUserInfo();
    }
    
    public void onOpen(){
    	
    }
    
    public void setMenuListener(SlideMenuCallback listener){
    	menuListener = listener;
    }
    
    public void onClose(){
    	
    }
    
    public void onResume(){
    	
    }
    
    public void onDestroy(){
    	
    }
    
	/**
	 * Logged in: shows the masked mobile number, or the nick name when there is no mobile, plus
	 * the avatar at alpha 0.5. Logged out: shows a fixed text and the default avatar at alpha 1.0.
	 */
	public void refreshUserInfo(){
	    if(AppState.getInstance(getContext()).isLoggedIn){
	    	String nickName = AppState.getInstance(getContext()).user.mobile;
	    	String avatarUrl = AppState.getInstance(getContext()).user.avter;
	    	// falls back to the nick name when no mobile number is set
	    	if(TextUtils.isEmpty(nickName)){
	    		nickName = AppState.getInstance(getContext()).user.nick;
	    		nameText.setText(nickName);
	    	}else{
	    		nameText.setText(BaseFragment.maskPhone(nickName));
	    	}
	    	if(avatarOptions == null){
	      		  avatarOptions = new DisplayImageOptions.Builder()
	      		  .cacheInMemory(true)
	      		  .cacheOnDisc(true)
	      		  .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	      		  .bitmapConfig(Bitmap.Config.RGB_565)
	      		  .resetViewBeforeLoading(true)
	      		  .displayer(new FadeInBitmapDisplayer(100))
	      		  .displayer(new RoundedBitmapDisplayer(500))
	      		  .build();	
	    	}
	      	 // An empty avatar URL falls back to the bundled default image and skips the loader.
	      	 if(!TextUtils.isEmpty(avatarUrl)){
	      		 ImageLoader.getInstance().displayImage(avatarUrl, avatarView,avatarOptions);
	      	 }else{
	      		 avatarView.setImageResource(R.drawable.touxiang2);
	      	 }
	    	 nameText.setAlpha(0.5f);
	    }else{
	    	nameText.setText("未登录");
    		avatarView.setImageResource(R.drawable.touxiang2);
	    	nameText.setAlpha(1.0f);
	    }
	}
	
	/**
	 * Looks up the settings button each time it is called, makes it visible and attaches a click
	 * listener that gets this view.
	 */
	public void showSettingsButton(){
		ImageView settingsButton = (ImageView) findViewById(R.id.slidemenu_left_settings);
		settingsButton.setVisibility(View.VISIBLE);
		settingsButton.setOnClickListener(new WealthRedPacketClickListener(this));
	}
	
	/**
	 * getChildAt counts only the grid's attached children, so a position works only while that
	 * cell is on screen; a cell that is not on screen is skipped. A child that is not a
	 * SlideMenuGridItem throws, and the exception is caught and printed.
	 */
	public void setBadgeItem(int position, int number){
		if(gridView != null){
			try{
				View target =	gridView.getChildAt(position);
				
				if(target != null){
					SlideMenuGridItem gridItem = (SlideMenuGridItem) target;
					gridItem.setBadgeCount(number);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Takes an adapter position. Example: if position 2 holds an item whose "id" is 5, the
	 * listener receives 5 and the adapter marks position 2 as selected. The listener is skipped
	 * when it is null, but the adapter is still updated.
	 */
	public void setSelectedItemHighLight(int id){
		try {
			JSONObject target = (JSONObject) menuAdapter.getItem(id);
			if (target != null && menuListener != null) {
				int index = target.optInt("id");
				menuListener.onItemSelected(index);
			}
			menuAdapter.setSelectedIndex(id);
			menuAdapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
    

}
