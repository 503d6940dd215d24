/*
 * Fragment that fills each BaseFragment hook it overrides with an empty body, so navigation, view
 * setup, messages, refresh, empty data, errors and updates do nothing here.
 */
package cn.torvarex.home;

import android.os.Message;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;

public class AssetFragment extends BaseFragment{

	@Override
	protected void onHandleMessage(Message msg) {
	}

	@Override
	protected void setupNavigation() {
	}

	@Override
	protected void setupViews() {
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
