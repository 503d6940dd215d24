/*
 * Shows a credit card's points page from two fragment arguments. The "integral" argument holds the
 * total, and the "json" argument is parsed into an IntegralDetail with the bank name, the exchange
 * rate and three page links. initEvents reads integral, which initViews assigns, so initViews has
 * to run first. Each of the three items passes its link to gotoOtherFragment, which opens a web
 * page through FragmentNavigator. The data, message and response hooks are left empty because
 * everything shown comes from the arguments.
 */
package cn.torvarex.scene.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.WebViewFragment;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.PanelLifecycleCallback;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.R;

import org.json.JSONObject;

/**
 * 积分信息页
 */

public class BillIntegralFragment extends BaseFragment{
	/**
	 * Raw total points string from the "integral" argument; shown as-is and parsed as a float for
	 * the value estimate, so a null or non-numeric value only skips the estimate.
	 */
	private String intergalTotal;
	/**
	 * Holds the bank name, exchange rate and page links for this card. It is filled in initViews
	 * and read by the title, the value estimate and the click handlers.
	 */
	private KPCreaditNewWealth.IntegralDetail integral;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused; later calls return the same rootView, so setup in
		// super.onCreateView runs only on first inflation.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_creaditbill_integral,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	@Override
	protected void initViews() {
		// Without arguments intergalTotal stays null, so the estimate is skipped and the total
		// text is empty.
		Bundle b = getArguments();
		if(b != null){
			String billsJson = b.getString("json");
			intergalTotal = b.getString("integral");
			// Created even when the "json" argument is empty so later reads of its fields do not
			// hit a null object; its fields keep their defaults then.
			integral = new KPCreaditNewWealth.IntegralDetail();
			if (TextUtils.isEmpty(billsJson)) {
				// An empty detail is only reported with a short toast, and the page is still built
				// with default fields.
				Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
			}else{
				try {
					// A parse failure is only logged, leaving the detail partly or wholly
					// unfilled; the title and links then show whatever defaults remain.
					integral.parseJson(new JSONObject(billsJson));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		titleBar = (UMTitleBar) rootView.findViewById(R.id.frag_creaditbill_integral_nav);
		titleBar.setTitleBarColor(0);

		titleView = new TextView(getActivity());
		// integral is only assigned when arguments exist, so without arguments this line
		// dereferences null.
		titleView.setText(integral.bank+"信用卡积分");
		titleView.setTextColor(getResources().getColor(R.color.text_color_item_deep));
		titleView.setTextSize(displayHelper.scaleTextSize(32));
		
		titleBar.setTitleView(titleView);
		TextView left = new TextView(getActivity());
		left.setBackgroundResource(R.drawable.icon_login_back_black);

		titleBar.setLeftBar(left);
		
		titleBar.setListener(new PanelLifecycleCallback() {
			
			@Override
			public void onRefresh() {
				
				
			}
			
			@Override
			public void onClose() {
				
				
			}
			
			@Override
			public void onOpen() {
				// Only onOpen acts here, returning to the home screen; refresh and close do
				// nothing on this page.
				backToHome();
			}
		});

	}

	@Override
	protected void initEvents() {
		// These lookups rely on rootView, which onCreateView has already inflated.
		TextView integralTextView = (TextView) rootView.findViewById(R.id.frag_creaditbill_integral_text);
		TextView exchangeTextView = (TextView) rootView.findViewById(R.id.frag_creaditbill_integral_exchange_worth);
		TextView worthTextView = (TextView) rootView.findViewById(R.id.frag_creaditbill_integral_integral_worth);
		
		CreaditBillIntegralItem mallItem = (CreaditBillIntegralItem) rootView
				.findViewById(R.id.frag_creaditbill_integral_mall);
		CreaditBillIntegralItem promotItem = (CreaditBillIntegralItem) rootView
				.findViewById(R.id.frag_creaditbill_integral_promot);
		CreaditBillIntegralItem ruleItem = (CreaditBillIntegralItem) rootView
				.findViewById(R.id.frag_creaditbill_integral_rule);
		
	
		try {
			// Estimated value = total / exchange_worth, e.g. 5000 points at 500 per yuan gives
			// 10.00 yuan. Any parse failure skips both labels; a zero exchange_worth gives
			// Infinity or NaN rather than an exception.
			float total = Float.parseFloat(intergalTotal);
			float exchangeWorth = Float.parseFloat(integral.exchange_worth);
			float num = total/exchangeWorth;
			// Both labels are set only after both parses succeed, so any failure leaves them at
			// their layout text. The rate is shown as its raw string, while the value uses two
			// decimals.
			exchangeTextView.setText(String.format("%s积分可兑换1元礼品", integral.exchange_worth));
			worthTextView.setText(String.format("价值约%.2f元", num));
		} catch (Exception e) {
		}
		
		// The total is shown even when the estimate failed; TextView shows a null total as empty
		// text.
		integralTextView.setText(intergalTotal);
		mallItem.setData(R.drawable.icon_intergal_mall, "积分商城");
		promotItem.setData(R.drawable.icon_intergal_promot, "积分活动");
		ruleItem.setData(R.drawable.icon_intergal_rule, "积分规则");
		
		mallItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// Each link is read from integral when the item is tapped, not when the
					// listener is set.
					gotoOtherFragment(integral.mall,"积分商城");
			}
		});
		
		promotItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					gotoOtherFragment(integral.activities,"积分活动");
			}
		});
		
		ruleItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					gotoOtherFragment(integral.rule,"积分规则");
			}
		});
	}
	/**
	 * 在当前fragment之上打开网页fragment
	 * @param url 网页地址
	 * @param title 页面标题
	 */
	private void gotoOtherFragment(String url,String title)
	{
		// Empty or null URLs are ignored, so a card item without a link does nothing on click.
		if(!TextUtils.isEmpty(url))
		{
			// The Intent only carries the url and title to FragmentNavigator; it is not passed to
			// startActivity.
			Intent intent = new Intent(getActivity(),WebViewFragment.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
	        HomeActivity act = ((HomeActivity) getActivity());
	        // Opens the web page on top of whatever fragment HomeActivity reports as current, not
	        // necessarily this one; assumes the host activity is a HomeActivity.
	        BaseFragment bg =  act.getCurrentFragment();
	        if(bg != null)
	        {
	        	// When HomeActivity reports no current fragment, nothing opens and no message is
	        	// shown.
	        	FragmentNavigator.startFragment(bg, intent, 4);
	        }
		}
	}
		
	
	
	@Override
	protected void refreshUI() {
		
	}

	@Override
	protected void onError() {
		
	}

	@Override
	protected void onResponse(UMResponse response) {
		
	}

	/**
	 * Nothing is fetched here; the page depends only on its arguments.
	 */
	@Override
	public void loadData() {
		
		
	}

	

}
