/*
 * Shows the detail of one ranking whose id comes from the fragment arguments: a header followed by
 * a list of ranked entries. The header holds a shortened description, a link to the model page,
 * three column titles and tag labels. The id is read in setupNavigation and sent by
 * getRankDetailData, so a request carries it only if setupNavigation ran first. Each load, at
 * start and on swipe-to-refresh, parses a status-0 reply into KPRankDetail and rebuilds the header
 * and a new adapter on the UI thread. Tapping an entry or the model link opens a url in a web
 * fragment.
 */
package cn.torvarex.articles;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.api.ExtApiWrapper;
import cn.torvarex.framework.AppContext;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPRankDetail;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class RankDetailFragment extends BaseFragment {
	/**
	 * Rank id taken from the "id" argument. It stays null when there are no arguments and is then
	 * sent as null.
	 */
	private String id;
	private SwipeRefreshLayout swipeLayout;
	private ListView mListView;
	private RankDetailListAdapter adapter;
	private View head;
	private TextView headText;
	private LinearLayout headLabelLinear;
	private TextView headRightText,headMiddleText,headLeftText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_rankdetail, container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void setupNavigation() {
		Bundle bundle = getArguments();
		if(bundle != null){
			this.id = bundle.getString("id");
		}
		nav = (UMTitleBar) rootView.findViewById(R.id.frag_rankdetail_nav);
		titleView = new TextView(getActivity());
		titleView.setTextSize(resolution.px2sp2px(32));
		titleView.setTextColor(Color.WHITE);
		nav.setTitleView(titleView);
		ImageView left = new ImageView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		nav.addTitleBarClickListener(new UMTitleBar.onTitleBarClickListener() {

			@Override
			public void onTitleClick() {
						
			}

			@Override
			public void onRightClick() {
				
			}

			@Override
			public void onLeftClick() {
				onBackNavigation();
			}
		});
	}

	@Override
	protected void setupViews() {
		swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rankdetail_swipe_refresh_layout);
		swipeLayout.setColorSchemeResources(R.color.detail_pull_color_1, R.color.detail_pull_color_2,R.color.detail_pull_color_3);
		// A pull reloads the whole detail, and the spinner is cleared from the request's onFinish.
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getRankDetailData();
			}
		});
		
		mListView = (ListView)rootView.findViewById(R.id.rankdetail_listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				JSONObject obj = (JSONObject)adapter.getItem(pos);
				if(obj != null){
					// Each entry is a JSONObject, and its url opens with its kpi1 value as the
					// page title.
					gotoWebFragment(obj.optString("url"), obj.optString("kpi1"));
				}
			}
		});
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The header is inflated against the list to get list layout params but is not attached
		// yet. setDataForListView adds it once data arrives.
		head = inflater.inflate(R.layout.rank_detail_head_layout, mListView,false);
		headText = (TextView) head.findViewById(R.id.frag_rankdetail_head_text);
		headLabelLinear = (LinearLayout) head.findViewById(R.id.frag_rankdetail_head_label_ll);
		headRightText = (TextView) head.findViewById(R.id.frag_rankdetail_right_text);
		headMiddleText = (TextView) head.findViewById(R.id.frag_rankdetail_middle_text);
		headLeftText = (TextView) head.findViewById(R.id.frag_rankdetail_left_text);
		getRankDetailData();
	}
	private void getRankDetailData(){

		ExtApiWrapper api = ExtApiWrapper.getInstance(getActivity());
		String uid = AppContext.getContext(getActivity()).getUserId();
		api.getRankDetailData(uid,id,new AsyncHttpResponseHandler(){

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				// Refreshing is turned off one second after the request ends, whether it succeeded
				// or failed.
				swipeLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeLayout.setRefreshing(false);
					}
				}, 1000);
				super.onFinish();
			}

			@Override
			public void onSuccess(String response) {
				getRankDetailSucess(response);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
			}
		});
	
	}
	protected void getRankDetailSucess(String response) {
		if(!TextUtils.isEmpty(response)){
			try {
				JSONObject json = new JSONObject(response);
				UMResponse resp = new UMResponse();
				resp.parseJson(json);
				// Only status 0 with a data object updates the screen. A negative status shows the
				// message as a toast while attached, and anything else, including a parse error,
				// changes nothing.
				if(resp.getStatus() == 0){
					JSONObject obj = json.optJSONObject("data");
					if(obj != null){
						final KPRankDetail kpRankDetail = new KPRankDetail();
						kpRankDetail.parseJson(obj);
						if (getActivity() != null) {
							// The UI rebuild is posted to the main thread and is skipped if the
							// fragment is no longer attached to an activity.
							getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if(kpRankDetail != null){
										setDataForListView(kpRankDetail);
									}									
								}
							});
						}
					}
				}else if(resp.getStatus() < 0 && getActivity() != null){
					Toast.makeText(getActivity(), ""+resp.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	protected void setDataForListView(KPRankDetail data) {
		titleView.setText(""+data.name);
		// Removing the header before re-adding it keeps a refresh from stacking a second copy of
		// it.
		if(mListView.getHeaderViewsCount() > 0){
			if(head != null){
				mListView.removeHeaderView(head);
			}
		}
		SpannableString msp = new SpannableString("详细甄选模型>>");
		// The link text gets an underline, a click handler opening model_url, a transparent
		// background and white text, each across its full length.
		msp.setSpan(new UnderlineSpan(), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new TextClickSpan1(data.model_url,data.name),0, msp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new BackgroundColorSpan(0x00000000),0, msp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white_def)),0, msp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String s = data.desc;
		// Keeps at most the first 60 characters, and "..." is appended in both branches. For
		// example, a 75-character description shows 60 characters plus "...", and a 20-character
		// one shows all 20 plus "...".
		if(s.length() >= 60){
			s = s.substring(0,60)+"...";
		}else{
			s = s+"...";
		}
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
		spannableStringBuilder.append(msp);
		headText.setText(spannableStringBuilder);
		// LinkMovementMethod is what lets the ClickableSpan in the header text receive taps.
		headText.setMovementMethod(LinkMovementMethod.getInstance());
		headLeftText.setText(data.head1);
		headMiddleText.setText(data.head2);
		headRightText.setText(data.head3);
		// Tags arrive as one comma-separated string, so "a,b,c" yields three labels, each after
		// the first with a left margin of 10 scaled by resolution. An empty string still splits
		// into one empty label.
		String [] split = data.tags.split(",");
		headLabelLinear.removeAllViews();
		for(int i =0;i<split.length;i++){
			View view = createLabel(split[i]);
			headLabelLinear.addView(view,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			if(i>0){
				LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				viewParams.leftMargin = resolution.px2dp2pxWidth(10);
			}
		}
		
		// The header is added before setAdapter is called, and false marks it as not selectable.
		mListView.addHeaderView(head,null,false);
		
		// A fresh adapter is built on every load, and the three KPI types are set before loadData
		// fills it with entries.
		adapter = new RankDetailListAdapter(getActivity());
		
		adapter.setCommonData(data.kpi_type1,data.kpi_type2,data.kpi_type3);
		mListView.setAdapter(adapter);
		
		adapter.loadData(data.array);
	}
	/**
	 * Captures the url and title when the header is built, so the link opens the model page of the
	 * data loaded at that time.
	 */
	class TextClickSpan1 extends ClickableSpan{

		private String url;
		private String title;
		
		public TextClickSpan1(String url, String title) {
			this.url = url;
			this.title = title;
		}

		@Override
		public void onClick(View widget) {
			gotoWebFragment(url,title);
		}
	}
	private View createLabel(String lable) {
		TextView tv = new TextView(getActivity());
		// Concatenating with an empty string shows a null tag as the text "null". The size 12 is
		// in scaled pixels, the default unit of setTextSize.
		tv.setText(""+lable);
		tv.setTextSize(12);
		tv.setAlpha(0.6f);
		tv.setTextColor(Color.WHITE);
		tv.setBackgroundResource(R.drawable.rankdetail_head_label);
		return tv;
	}
	public void gotoWebFragment(String url,String title) {
		Intent intent = new Intent(getActivity(),MyWebFragment.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		// Requires the host activity to be HomeActivity, and nothing opens when it has no current
		// fragment.
		HomeActivity act = (HomeActivity)getActivity();
		BaseFragment bg = act.getCurrentFragment();
		if(bg!=null&&intent!=null){
			FragmentUtils.startFragment(bg, intent, 4);
		}
	}
	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void onRefresh() {

	}

	@Override
	protected void onNullData() {

	}

	@Override
	protected void onError(UMResponse resp) {

	}

	@Override
	public void onFragmentUpdate() {

	}

}
