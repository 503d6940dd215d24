/*
 * Entry screen for binding a bank card, with a title bar holding a back control, a row that opens
 * the supported-bank list and a row that offers scanning or manual entry. initViews builds the
 * title bar, and initEvents wires the two rows to OpenBankListListener and ShowAddOptionsListener.
 * Those listeners call back into ensureHandler and openManualInput. The fragment loads no data of
 * its own, so its message, response, refresh, error and load hooks are empty.
 */
package cn.torvarex.wealths.bankcard;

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
import cn.torvarex.wealths.BankCardFragment;

public class BankCardEntryFragment extends BaseFragment {

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar)rootView.findViewById(R.id.titleBar);
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.text_bind_card));
        // The title size goes through displayHelper.scaleTextSize, so 34 is scaled for the device
        // instead of being used as a raw value.
        titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
        titleView.setTextColor(getResources().getColor(R.color.fileNaviColor));
        titleBar.setTitleView(titleView);
        TextView backView = new TextView(getActivity());
        backView.setBackgroundResource(R.drawable.button_bg_back);

        titleBar.setLeftBar(backView);
        // Pressing the back control reaches EntryBackListener.onOpen, which calls backToHome.
        titleBar.setListener(new EntryBackListener(this));
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    RelativeLayout bankListLayout;
    RelativeLayout addLayout;

    @Override
    protected void initEvents() {
        bankListLayout = (RelativeLayout)rootView.findViewById(R.id.listLayout);
        bankListLayout.setOnClickListener(new OpenBankListListener(this));
        
        addLayout = (RelativeLayout)rootView.findViewById(R.id.addLayout);
        addLayout.setOnClickListener(new ShowAddOptionsListener(this));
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
     * Lets the host HomeActivity prepare for a scan, then sets the shared AppState retry counter
     * to 0 so this scan counts from zero. Last, it launches the scanner activity by an implicit
     * action intent. The cast means this fragment must be hosted by HomeActivity.
     */
    public void ensureHandler(){
        HomeActivity activity = (HomeActivity)this.getActivity();
        activity.prepareCardScan();
        AppState sharedState = AppState.getInstance(getActivity());
        sharedState.retryCount = 0;

        Intent intent1 = new Intent("com.dalbelia.bankcard.ScanCamera");
        // The scanner receives a developer code and the action it is given for returning.
        intent1.putExtra("devCode", "YOUR_DEV_CODE");
        intent1.putExtra("ReturnAciton", "android.intent.action.MAIN");
        startActivity(intent1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated into rootView before the base onCreateView is called; initViews
        // and initEvents find their views through rootView.
        rootView = inflater.inflate(R.layout.fragment_bank_entry,
                container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Opens BankCardFragment through FragmentNavigator, starting from HomeActivity's current
     * fragment and passing 4 as the other navigation calls in this package do. If there is no
     * current fragment, nothing happens.
     */
    public void openManualInput(){
        Intent intent = new Intent(getActivity(), BankCardFragment.class);
        BaseFragment fragment = ((HomeActivity)getActivity()).getCurrentFragment();
        if (fragment != null) FragmentNavigator.startFragment(fragment, intent, 4);
    }
}
