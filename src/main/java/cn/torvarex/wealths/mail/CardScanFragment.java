/*
 * Screen with two rows for adding a bank card. Tapping the bank_card_scan row opens
 * MailListFragment through ManualEntryClickListener. Tapping manual_entry shows an option dialog
 * through ScanOptionClickListener, and the dialog's choices call back into startCardScan or
 * openNextPage. startCardScan launches an external scanning activity by intent action, and
 * openNextPage opens CreditCardFragment through FragmentNavigator.
 */
package cn.torvarex.wealths.mail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.FragmentNavigator;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;
import cn.torvarex.wealths.CreditCardFragment;

/**
 * 银行卡扫描界面
 */
public class CardScanFragment extends BaseFragment {
	private RelativeLayout scanButton;
	private RelativeLayout manualButton;

	@Override
	protected void initViews() {
		titleBar = (UMTitleBar) rootView.findViewById(R.id.card_scan_titlebar);
		titleView = new TextView(this.getActivity());
		titleView.setText(this.getString(R.string.title_scan_bank_account));
		titleView.setTextSize(displayHelper.scaleTextSize(34f));
		titleView.setTextColor(this.getResources().getColor(R.color.white));
		titleBar.setTitleView(titleView);
		TextView left = new TextView(this.getActivity());
		left.setBackgroundResource(R.drawable.action_back);
		titleBar.setLeftBar(left);
		titleBar.setListener(new CardScanTitleListener(this));
	}

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void onResponse(UMResponse response) {
	}

	@Override
	protected void initEvents() {
		scanButton = (RelativeLayout) rootView
				.findViewById(R.id.bank_card_scan);
		scanButton.setOnClickListener(new ManualEntryClickListener(this));
		manualButton = (RelativeLayout) rootView
				.findViewById(R.id.manual_entry);
		manualButton.setOnClickListener(new ScanOptionClickListener(this));
	}

	@Override
	protected void refreshUI() {
	}

	@Override
	protected void onError() {
	}

	@Override
	public void loadData() {
	}

	/**
	 * Hides the keyboard and sets the shared AppState retryCount to 1. It then starts the scanner
	 * as an implicit intent by action name, with devCode and ReturnAciton extras. startActivity is
	 * used, so no result comes back to this fragment.
	 */
	public void startCardScan() {
		((HomeActivity) getActivity()).hideKeyboard();
		AppState.getInstance(getActivity()).retryCount = 1;
		Intent intent = new Intent("com.dalbelia.bankcard.ScanCamera");
		intent.putExtra("devCode", "YOUR_DEV_CODE");
		intent.putExtra("ReturnAciton", "android.intent.action.MAIN");
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike BorrowFragment, this fragment inflates its layout anew on every call.
		rootView = inflater.inflate(R.layout.fragment_card_scan, container,
				false);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * Opens CreditCardFragment on top of the fragment HomeActivity reports as current, passing the
	 * same code 4 as the other mail screens. Nothing happens if no fragment is current.
	 */
	public void openNextPage() {
		Intent intent = new Intent(this.getActivity(), CreditCardFragment.class);
		BaseFragment source = ((HomeActivity) this.getActivity()).getCurrentFragment();
		if (source != null) {
			FragmentNavigator.startFragment(source, intent, 4);
		}
	}
}
