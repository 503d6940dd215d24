/*
 * Lists the user's credit mail entries between a header and a footer built from the same layout.
 * MailListLoader fetches the list through FinanceApi. refreshUI copies the loader's stored
 * dataList into MailListAdapter, replacing what was shown. A tap on an entry goes to
 * MailItemClickListener, and the title bar's back action returns home.
 */
package cn.torvarex.wealths.mail;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class MailListFragment extends BaseFragment {
	MailListAdapter adapter;
	private ListView listView;
	private MailListLoader loader;

	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.mail_list_titlebar);
		titleView = new TextView(this.getActivity());
		titleBar.setTitleBarColor(this.getResources().getColor(
				R.color.bainlan_deep));
		ImageView left = new ImageView(this.getActivity());
		left.setBackgroundResource(R.drawable.action_back);
		titleBar.setLeftBar(left);
		TextView titleView = new TextView(this.getActivity());
		titleView.setText(this.getResources().getString(
				R.string.title_mail_list));
		titleView.setTextSize(displayHelper.scaleTextSize(34f));
		titleView.setTextColor(this.getResources().getColor(R.color.white));
		titleBar.setTitleView(titleView);
		titleBar.setListener(new MailListTitleListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void onResponse(UMResponse response) {
	}

	@Override
	protected void initEvents() {
		listView = (ListView) rootView.findViewById(R.id.mail_list);
		// The header and footer inflate the same layout, and the footer shows car_select_layout
		// and hides add_other_layout. Both are added as non-selectable, so taps on them do not
		// reach the item listener.
		View header = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.view_card_scan_header, listView, false);
		View footer = LayoutInflater.from(this.getActivity()).inflate(
				R.layout.view_card_scan_header, listView, false);
		View select = footer.findViewById(R.id.car_select_layout);
		select.setVisibility(View.VISIBLE);
		footer.findViewById(R.id.add_other_layout).setVisibility(View.GONE);
		listView.addHeaderView(header, null, false);
		listView.addFooterView(footer, null, false);
		adapter = new MailListAdapter(this.getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MailItemClickListener(this));
		// The loader outlives the view. The first run creates it, registers it as presenter and
		// starts the request. A later view creation only redraws from the data the loader already
		// holds.
		if (loader == null) {
			loader = new MailListLoader(this.getActivity());
			this.setPresenter(loader);
			loader.loadMailList();
		} else {
			this.refreshUI();
		}
	}

	@Override
	protected void refreshUI() {
		if (adapter != null) {
			// merge is false, so the adapter always mirrors the loader's latest list.
			adapter.setMails(this.loader.getDataList(), false);
		}
	}

	@Override
	protected void onError() {
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mail_list, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
}
