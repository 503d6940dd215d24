/*
 * Shows the user's credit-card mail accounts in a list with a spacer header and footer. setupViews
 * creates a CreaditCardDataProvider once, registers it with setProvider and asks it for the mail
 * list. onRefresh then copies the provider's data into the adapter. Tapping a row opens
 * CreaditCardNewLoginFragment with that entry's JSON.
 */
package cn.torvarex.wealths.creadit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.api.ApiWrapper;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentUtils;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.albezo.kopak.R;

public class CreaditCardMailListFragment extends BaseFragment {

	private ListView mListView;
	private CreaditCardMailListAdapter resAdapter;
	private CreaditCardDataProvider provider;
	protected ApiWrapper api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_creadit_login_mail_list,
					container, false);
			super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
		nav = (UMTitleBar) rootView
				.findViewById(R.id.frag_creadit_mail_list_nav);
		titleView = new TextView(getActivity());
		nav.setTitleBarColor(getResources().getColor(R.color.title_purple));
		ImageView left = new ImageView(getActivity());
		left.setBackgroundResource(R.drawable.icon_title_back);
		nav.setLeftBar(left);
		TextView middle = new TextView(getActivity());
		middle.setText(getResources().getString(
				R.string.title_creadit_mail_list_desc));
		middle.setTextSize(resolution.px2sp2px(32));
		middle.setTextColor(Color.WHITE);
		nav.setTitleView(middle);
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
		mListView = (ListView) rootView
				.findViewById(R.id.frag_creadit_mail_list_lv);
		// Header and footer use the same spacer layout. The footer shows its top line and hides
		// its bottom line, so it closes off the last row, whose own separator the adapter hides.
		View headview = LayoutInflater.from(getActivity()).inflate(
				R.layout.common_listview_head_gap, mListView, false);
		View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.common_listview_head_gap, mListView, false);
		footerView.findViewById(R.id.listview_head_line).setVisibility(
				View.VISIBLE);
		footerView.findViewById(R.id.listview_bottom_line).setVisibility(
				View.GONE);
		// Added as non-selectable, so taps on the spacers do not reach the item listener. Only
		// entry rows produce click positions, starting at 1.
		mListView.addHeaderView(headview, null, false);
		mListView.addFooterView(footerView, null, false);
		resAdapter = new CreaditCardMailListAdapter(getActivity());
		mListView.setAdapter(resAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {
				// pos counts the header, and getItem subtracts one to match. Tapping the first
				// entry gives pos 1, which maps to index 0.
				KPMailList item = resAdapter.getItem(pos);
				if (item != null) {
					Intent intent = new Intent(getActivity(),
							CreaditCardNewLoginFragment.class);
					// The whole entry is passed on as its JSON string under "json", so the next
					// screen rebuilds it from that text.
					intent.putExtra("json", item.json.toString());
					HomeActivity act = (HomeActivity) getActivity();
					BaseFragment bg = act.getCurrentFragment();
					if (bg != null)
						FragmentUtils.startFragment(bg, intent, 4);
				}
			}
		});

		// The provider is kept across setupViews calls, so it is created and registered only once,
		// but a fresh query is issued on every call.
		if (provider == null) {
			provider = new CreaditCardDataProvider(getActivity());
			setProvider(provider);
		}
		provider.queryCreditMailList();
	}

	@Override
	protected void onRefresh() {
		// Replaces the current rows with the provider's latest array rather than appending. A null
		// array leaves the list empty.
		if (resAdapter != null)
			resAdapter.reloadData(provider.getDataArray(), false);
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
