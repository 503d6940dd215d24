/*
 * Renders one news row. initViews inflates the row layout and caches its child views. setNews
 * fills them from a KPNews each time the adapter binds or recycles the row. The body text is split
 * into segments, and each segment is shown in its own inflated view after formatContent respaces
 * its punctuation. Clicks on the row's areas look up the HomeActivity's current fragment and act
 * only when it is a NewsListFragment. showLikeHint animates a hint and schedules HideHintRunnable
 * to hide it.
 */
package cn.torvarex.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.modal.KPNews;
import cn.torvarex.util.TimeFormatter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class NewsItemView extends LinearLayout {
	private KPNews news;
	private TextView topicView;
	private TextView originView;
	private TextView timeView;
	private TextView commentCountView;
	private TextView upCountView;
	private TextView summaryView;
	private ImageView picView;
	private ImageView upIcon;
	private LinearLayout contentContainer;
	
	private RelativeLayout detailLayout;
	private LinearLayout commentLayout;
	private LinearLayout titleLayout;
	
	TextView likeHintView;
	
	private Animation likeHintAnimation;
	private DisplayImageOptions imageOptions;

	public NewsItemView(Context context) {
		super(context);
		initViews();
	}

	public static String formatContent(String content) {
		// Full-width brackets become ASCII ones with a trailing space, and several punctuation
		// marks gain a space. 『』 are dropped and the ends are trimmed. For example, "【A】" becomes
		// "[ A] " and then "[ A]".
		String content2 = content.replaceAll("【", "[ ")
				.replaceAll("】", "] ").replaceAll("！", "! ").replace("，", "， ")
				.replace("。", "。 ").replace("、", "、 ").replace("?", "? ")
				.replace("（", " (").replace("）", ") ");
		return Pattern.compile("[『』]").matcher(content2).replaceAll("").trim();
	}

	private View createContentView(String content) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent; the caller supplies layout params when adding it.
		View summaryView = inflater.inflate(R.layout.news_content_view, null,
				false);
		TextView sumView = (TextView) summaryView
				.findViewById(R.id.news_content_text);
		sumView.setText(formatContent(content));
		return summaryView;
	}

	public NewsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public NewsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.frag_update_remove_newsitem, this);
		}
		contentContainer = (LinearLayout) findViewById(R.id.news_item_content);
		detailLayout = (RelativeLayout) findViewById(R.id.news_item_detail_layout);
		commentLayout = (LinearLayout) findViewById(R.id.news_item_comment_layout);
		titleLayout = (LinearLayout) findViewById(R.id.news_item_title_layout);
		
		likeHintView = (TextView) findViewById(R.id.news_item_like_hint);
		commentCountView = (TextView) findViewById(R.id.news_item_comment);
		upCountView = (TextView) findViewById(R.id.news_item_up);
		upIcon = (ImageView) findViewById(R.id.news_item_up_icon);
		topicView = (TextView) findViewById(R.id.news_item_topic);
		originView = (TextView) findViewById(R.id.news_item_origin);
		timeView = (TextView) findViewById(R.id.news_item_time);
		summaryView = (TextView) findViewById(R.id.news_item_summary);
		picView = (ImageView) findViewById(R.id.news_item_img);
		
		// Loaded once per row and replayed by each showLikeHint call.
		likeHintAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.hint_translate);
	}

	public void showLikeHint(){
		likeHintView.setVisibility(View.VISIBLE);
		likeHintView.startAnimation(likeHintAnimation);
		// The Handler binds to the calling thread's looper, so this must run on a thread that has
		// one, such as the UI thread.
		new Handler().postDelayed(new HideHintRunnable(this), 1000);
	}
	
	public void setNews(KPNews news) {
		// Segments are cleared first so a recycled row doesn't keep the previous item's text
		// views.
		contentContainer.removeAllViews();
		// With a null news the fields keep their old values, and only the listeners below are
		// reset.
		if (news != null) {
			this.news = news;
			topicView.setText(news.topic + "");
			originView.setText(news.origin + "");
			String[] contentArray = news.getContentSegment();
			for (int i = 0; i < contentArray.length; i++) {
				contentContainer
						.addView(
								createContentView(contentArray[i]),
								new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			summaryView.setText(news.summary + "");
			if(news.isUp){
				upIcon.setImageResource(R.drawable.small_icon_like_pressed);
				upCountView.setTextColor(getResources().getColor(R.color.news_comment_like));
			}else{
				upCountView.setTextColor(getResources().getColor(R.color.font_gray_70));
				upIcon.setImageResource(R.drawable.small_icon_like);
			}
			// A count of zero or less shows the label text instead of a number.
			if(news.upcount>0){
				upCountView.setText(news.upcount+"");	
			}else{
				upCountView.setText("赞");
			}
			if(news.commentcount>0){
				commentCountView.setText(news.commentcount+"");	
			}else{
				commentCountView.setText("评论");
			}
			// createtime must match yyyy-MM-dd HH:mm:ss. On any failure the time view keeps its
			// previous text, which on a recycled row belongs to another item.
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = simpleDateFormat.parse(news.createtime);
				String timeString = TimeFormatter.formatTimeAgo(date);
				timeView.setText(timeString + "");
			} catch (Exception e) {
			}
			if(!TextUtils.isEmpty(news.pic)){
				picView.setVisibility(View.VISIBLE);
				// Options are built once per row and reused. RGB_565 takes two bytes per pixel,
				// and resetViewBeforeLoading clears a recycled row's old picture.
				if(imageOptions ==null){
					imageOptions = new DisplayImageOptions.Builder()
					 	.cacheInMemory(true)
			            .cacheOnDisk(true)
			            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			            .bitmapConfig(Bitmap.Config.RGB_565)
			            .resetViewBeforeLoading(true)
			            .build();
				}
				ImageLoader.getInstance().displayImage(news.pic, picView,imageOptions);
			}else{
				// Rows without a picture hide the image view entirely.
				picView.setVisibility(View.GONE);
			}
		}
		
		//添加监听事件
		detailLayout.setOnClickListener(new OpenDetailListener(this,news));
		// Each area's listener holds this row and item. The detail area calls upvoteItem, the
		// comment area opens the detail with the comment flag, the title opens the share dialog,
		// and the picture opens the image.
		commentLayout.setOnClickListener(new OpenCommentsListener(this,news));
		titleLayout.setOnClickListener(new OpenNewsListener(this,news));
		picView.setOnClickListener(new ViewImageListener(this,news));
	}
}
