package cn.torvarex.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.util.ScreenAdapter;
import cn.torvarex.wealths.CustomWealthFragment;
import cn.torvarex.R;

public class ListViewNoResultView extends RelativeLayout {
	
	private ScreenAdapter app;

	public ListViewNoResultView(Context context) {
		super(context);
		this.initView();
	}
	
	public ListViewNoResultView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.initView();
	}
	
	public ListViewNoResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}
	
	private void initView(){
		this.app = UMApp.getInstance().settings;
		LinearLayout tipsView = this.buildLayout();
		this.addView(tipsView);
		LayoutParams layoutParams = (LayoutParams)tipsView.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	}
	
	public LinearLayout buildLayout(){
		LinearLayout layout = new LinearLayout(this.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		
		//hint1
		TextView hint1 = new TextView(this.getContext());
		hint1.setGravity(Gravity.CENTER);
		hint1.setTextSize(15);
		hint1.setTextColor(this.getResources().getColor(R.color.deep_gray));
		SpannableString spanableInfo = new SpannableString("没找到结果,试试 添加自定义资产\n或调整一下搜索词"+"\u0003"); 
		int start = 9;
		int end = 16;
		spanableInfo.setSpan(new ColoredClickSpan(this, "添加自定义资产"), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableInfo.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		//背景色
		spanableInfo.setSpan(new BackgroundColorSpan(this.getResources().getColor(R.color.half_transparent)), 0,spanableInfo.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置超链接文本颜色
		spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#33b5e5")), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		hint1.setText(spanableInfo);
		hint1.setMovementMethod(LinkMovementMethod.getInstance());
		layout.addView(hint1);
		LinearLayout.LayoutParams hint1Layout = (LinearLayout.LayoutParams)hint1.getLayoutParams();
		hint1Layout.height = LayoutParams.WRAP_CONTENT;
		hint1Layout.width = LayoutParams.MATCH_PARENT;
		hint1Layout.topMargin = app.dpToHeightPx(100);
		hint1Layout.bottomMargin = app.dpToHeightPx(120);
		
		TextView hint2 = new TextView(this.getContext());
		hint2.setGravity(Gravity.CENTER);
		hint2.setTextColor(this.getResources().getColor(R.color.gray));
		hint2.setText("财鱼会关注每次无结果记录，并尽快收录");
		hint2.setTextSize(15);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(hint2,params2);
		
		return layout;
	}
	
	protected void openWealthPage(){
		Intent intent = new Intent(getContext(), CustomWealthFragment.class);
		HomeActivity homeActivity = (HomeActivity)this.getContext();
		BaseFragment rootfragment = homeActivity.getRootFragment();
		if(rootfragment != null){
			FragmentNavigator.startFragment(rootfragment, intent, 4);
		}
	}

}
