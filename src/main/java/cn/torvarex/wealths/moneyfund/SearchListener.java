/*
 * Reacts to typing in the search widget. Empty text shows the tips view. Any other text shows
 * loading, resets the model's status and data list, and starts a query whose result comes back
 * through FundListResponseHandler.
 */
package cn.torvarex.wealths.moneyfund;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class SearchListener implements SearchCallback {

	final MoneyFundListFragment outer;
	SearchListener(MoneyFundListFragment fundlistfragment) {
		outer = fundlistfragment;
	}

	@Override
	public void onReset() {
		outer.stateView.setViewState(ViewState.TIPS);
	}

	@Override
	public void onTextChanged(String query) {
		outer.query = query;
		if (TextUtils.isEmpty(query)) {
			outer.stateView.setViewState(ViewState.TIPS);
		} else {
			outer.stateView.setViewState(ViewState.LOADING);
			outer.listModel.setStatus(0);
			outer.listModel.setDataList((ArrayList) null);
			MoneyFundListModel listmodel = outer.listModel;
			outer.query = query;
			listmodel.loadFunds(query);
		}
	}

}
