/*
 * A BaseFragment subclass whose overrides are all empty: it sets up no navigation or views,
 * handles no messages and ignores refresh, empty-data and error callbacks.
 */
package cn.torvarex.scene.login;

import android.os.Message;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.UMResponse;

public class LoginFragment extends BaseFragment {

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
