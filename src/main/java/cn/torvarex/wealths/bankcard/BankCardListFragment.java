/*
 * Shows the banks that support card binding. initEvents sets up the ListView with a non-selectable
 * header and a footer holding a hint, and attaches a BankCardListAdapter. On first use it also
 * creates a BankCardLoader, registers it as presenter and requests banks; later calls only refresh
 * from the loader's existing data. refreshUI copies the loader's whole list into the adapter, and
 * BankCardItemClickListener reads the adapter field to handle taps.
 */
package cn.torvarex.wealths.bankcard;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.R;
import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class BankCardListFragment extends BaseFragment {

    @Override
    protected void initViews() {
        titleBar = (UMTitleBar)rootView.findViewById(R.id.titleBar);
        titleView = new TextView(getActivity());
        titleView.setText(getString(R.string.text_supported_banks));
        titleView.setTextSize(displayHelper.scaleTextSize(34.0F));
        titleView.setTextColor(getResources().getColor(R.color.fileNaviColor));
        titleBar.setTitleView(titleView);
        TextView backView = new TextView(getActivity());
        backView.setBackgroundResource(R.drawable.button_bg_back);
        titleBar.setLeftBar(backView);
        titleBar.setListener(new ListBackListener(this));
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse response) {

    }

    private ListView listView;

    @Override
    protected void initEvents() {
        listView = (ListView)rootView.findViewById(R.id.listView);
        // List dividers are removed; each row draws its own separator through
        // BankCardListItemView.setShowLine.
        listView.setDividerHeight(0);
        listView.setDivider(null);

        // The header and footer both inflate new_bank_item. The footer also makes its line1 view
        // visible and adds a single-line hint at text size 13 in the secondary text colour.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.new_bank_item, listView, false);
        RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.new_bank_item, listView, false);
        View first = bottomView.findViewById(R.id.line1);
        first.setVisibility(View.VISIBLE);
        TextView hintView = new TextView(getActivity());
        hintView.setText(getResources().getString(R.string.text_card_hint));
        hintView.setTextSize(13);
        hintView.setTextColor(getResources().getColor(R.color.textSecondColor));
        hintView.setSingleLine(true);
        bottomView.addView(hintView);
        // addView without params gives the hint default RelativeLayout.LayoutParams, which is why
        // the cast holds and CENTER_IN_PARENT can be added.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hintView.getLayoutParams();

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Passing false keeps the header and footer from being selectable items. The header takes
        // list position 0, matching the adapter's getItem subtracting one from the position.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(bottomView, null, false);
        // The footer height is set after addFooterView, when its layout params exist; 150 goes
        // through displayHelper.dpToPx.
        bottomView.getLayoutParams().height = displayHelper.dpToPx(150.0F);
        // When the fragment instance is given a new view, the existing adapter is kept and bound
        // to the new ListView.
        if (this.adapter == null){
            this.adapter = new BankCardListAdapter(getActivity());
            this.listView.setAdapter(adapter);
        }else{
            this.listView.setAdapter(this.adapter);
        }

        listView.setOnItemClickListener(new BankCardItemClickListener(this));

        // Only the first initEvents creates a loader and requests banks; later calls redisplay
        // what the loader already holds.
        if (this.loader == null){
            this.loader = new BankCardLoader(getActivity());
            this.setPresenter(this.loader);
            this.loader.loadBanks();
        }else{
            this.refreshUI();
        }
    }

    BankCardListAdapter adapter;
    private BankCardLoader loader;

    @Override
    protected void refreshUI() {
        // Nothing happens before initEvents has created the adapter.
        if (adapter != null){
            // The adapter's contents are replaced with the loader's whole list.
            adapter.setItems(loader.getDataList(), false);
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
        rootView = inflater.inflate(R.layout.fragment_bank_list,
                container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
