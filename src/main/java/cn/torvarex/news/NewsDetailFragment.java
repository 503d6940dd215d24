/*
 * Shows one news item in a WebView with like, share and comment actions. beforeInit builds the
 * news from a "detail" JSON argument or requests it by "id". initEvents then finds the views and
 * calls showNews, which sets the button listeners and loads the item's page after a short delay.
 * The comment dialog and the share dialog are each built once on first use and reused. While the
 * user types, CommentTextWatcher writes remainingChars and countHint. Network calls go through one
 * lazily created FinanceApi client.
 */
package cn.torvarex.news;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.ServerUrls;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.ShareDialog;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import org.json.JSONObject;

public class NewsDetailFragment extends BaseFragment{

	private ImageView shareButton;
	private TextView commentButton;
	/**
	 * Characters left before the 48-character limit; CommentTextWatcher writes this value.
	 */
	protected int remainingChars = 0;
	private String newsId;
	TextWatcher commentWatcher = new CommentTextWatcher(this);
	KPNews news;
	WebView webView;
	ImageView likeButton;
	TextView hintView;
	Animation hintAnimation;
	private boolean openCommentInput;
	ShareDialog shareDialog;
	private Dialog commentDialog;
	ImageView dialogIcon;
	EditText commentInput;
	TextView countHint;
	private FinanceApi apiClient;
	String summary;

	@Override
	protected void onHandleMessage(Message msg) {
		
	}

	@Override
	protected void onResponse(UMResponse resp) {
		
	}

	final void dismissCommentDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if(commentDialog == null || !commentDialog.isShowing())
            return;
        // The keyboard is hidden first, while the input is still attached, and only then is the
        // dialog dismissed.
        hideKeyboard(getActivity() ,commentInput);
        commentDialog.dismiss();
    }
	
	@Override
	protected void initEvents() {
		hintAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.hint_translate);
		
		webView = (WebView) rootView.findViewById(R.id.detail_web_view);
		commentButton = (TextView)rootView.findViewById(R.id.detail_comment);
		hintView = (TextView)rootView.findViewById(R.id.news_item_like_hint);
		shareButton = (ImageView)rootView.findViewById(R.id.detail_share);
		likeButton = (ImageView)rootView.findViewById(R.id.detail_like);
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		// Caching is off, so each visit fetches the page again.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// news is the KPNews built in beforeInit. When it was requested by id, this may run before
		// any reply has filled it.
		showNews(news);
		// The isComment argument opens the comment dialog straight away.
		if(openCommentInput)
			ensureHandler();
	}

	public void showNews(final KPNews news) {
		// The like icon shows whether the user already liked this item.
		if(news.isUp){
			likeButton.setImageResource(R.drawable.small_icon_like_pressed);
		}else{
			likeButton.setImageResource(R.drawable.small_icon_like);
		}
		shareButton.setOnClickListener(new UpvoteClickListener(this,news));
		likeButton.setOnClickListener(new ShareClickListener(this,news));
		commentButton.setOnClickListener(new RetryClickListener(this));
		webView.setWebViewClient(new NewsWebViewClient(this));
		// The page URL is rebuilt from the server base and the item id, replacing any url the item
		// carried. For example, id 42 gives baseUrl + "post.php?id=42".
		news.url = ServerUrls.baseUrl+"post.php?id="+news.identify;
		// Loading is posted 300 ms later rather than run at once.
		webView.postDelayed(new LoadUrlRunnable(this,news), 300);
	}
	
	public void showShareDialog(KPNews detailNews){
		summary = detailNews.summary;
		// Summaries of 15 or more characters are cut to their first 15 plus "...". A 20-character
		// summary becomes 18 characters, and one of exactly 15 also gains the dots.
		if(summary.length()>=15)
			summary = summary.substring(0,15)+"...";
		// The dialog is built once, and its choice listener keeps the news passed on that first
		// call.
		if(shareDialog == null){
			shareDialog = new ShareDialog(getActivity(),R.style.loading_dialog_style);
			shareDialog.setListener(new ShareChoiceListener(this,detailNews));
			shareDialog.setOnCancelListener(new EmptyCancelListener(this));
		}
		if(!shareDialog.isShowing()){
			shareDialog.show();
			// Gravity is set after show so the dialog sits at the bottom of the screen.
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}
	
	@Override
	protected void initViews() {
		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom comment dialog
		// stays visible.
		this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		titleBar = (UMTitleBar) rootView.findViewById(R.id.news_detail_title_bar);
		ImageView leftView = new ImageView(getActivity());
		leftView.setScaleType(ImageView.ScaleType.FIT_XY);
		leftView.setBackgroundResource(R.drawable.title_bar_back);
		titleBar.setLeftBar(leftView);
		TextView titleView = new TextView(getActivity());
		titleView.setText("每日资讯");
		titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
		titleView.setTextColor(getResources().getColor(R.color.white));
		titleBar.setTitleView(titleView);
		titleBar.setListener(new NewsPanelListener(this));
	}

	@Override
	protected void refreshUI() {
		
	}
	
	public void likeNews(KPNews detailNews) {
		// The API client is created on first use by any of the three request methods.
		if(apiClient ==null)
	    	apiClient = FinanceApi.getInstance(getActivity());
	    apiClient.upvoteComment(AppState.getInstance(getActivity()).getUserId(), detailNews.identify, new DetailLikeResponseHandler(this));
	}
	
	public void postComment(String commentCompat){
		if(apiClient ==null)
	    	apiClient = FinanceApi.getInstance(getActivity());
		// Concatenating "" turns a null comment into the text "null".
		apiClient.postComment(AppState.getInstance(getActivity()).getUserId(), news.identify, commentCompat+"", new CommentSubmitHandler(this));
				
	}
	
	public void ensureHandler(){
		if(commentDialog == null){
			// Built only once; later calls just show the existing dialog.
			commentDialog = new Dialog(getActivity(),R.style.loading_dialog_style);
			View root = LayoutInflater.from(getActivity()).inflate(R.layout.comment_input_dialog, null,true);
			LinearLayout hintConatainer = (LinearLayout)root.findViewById(R.id.comment_hint_layout);
			LinearLayout sendLayout = (LinearLayout)root.findViewById(R.id.comment_send);
			dialogIcon = (ImageView)root.findViewById(R.id.comment_icon);
			commentInput = (EditText)root.findViewById(R.id.comment_input);
			commentInput.addTextChangedListener(commentWatcher);
			countHint = (TextView)root.findViewById(R.id.comment_hint_text);
			// The initial hint matches the 48-character limit that CommentTextWatcher counts
			// against.
			countHint.setText("最多可输入48字");
			hintConatainer.setOnClickListener(new UpvoteCurrentClickListener(this));
			sendLayout.setOnClickListener(new CommentSendClickListener(this));
			// Width is 720 scaled by displayHelper, and height wraps the content.
			commentDialog.setContentView(root,new ViewGroup.LayoutParams(displayHelper.scaleWidth(720.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
			commentDialog.setOnCancelListener(new ReplyCancelListener(this));
		}
		if(commentDialog!=null && !commentDialog.isShowing()){
			commentDialog.show();
			hideKeyboardDelayed(commentInput);
			commentDialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	@Override
	protected void onError() {
		
	}

	
	public void loadNewsById(String id){
		if(apiClient ==null)
	    	apiClient = FinanceApi.getInstance(getActivity());
		apiClient.getCommunityItems(AppState.getInstance(getActivity()).getUserId(), id, new NewsDetailHandler(this));
	}
	
	
	@Override
	public void loadData() {
		
	}
	
	@Override
	public void beforeInit() {
		super.beforeInit();
		// Any failure, including bad detail JSON, is swallowed, leaving news with whatever was
		// parsed so far.
		try {
			Bundle extras = getArguments();
			news = new KPNews();
			if (extras != null) {
				String detail = extras.getString("detail");
				openCommentInput = extras.getBoolean("isComment", false);
				// A non-empty detail string wins; the id is read only when it is absent.
				if (!TextUtils.isEmpty(detail)) {
					JSONObject jObject = new JSONObject(detail);
					news.parseJson(jObject);
				}
				else {
					newsId = extras.getString("id");
					loadNewsById(newsId);
				}
			}
		} catch (Exception e) {
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView survives view recreation, so inflating and the base setup run only the first
		// time.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.activity_news_detail, container,false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}
	
}
