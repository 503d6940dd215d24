/*
 * Presenter that asks FinanceApi for the credit mail list and keeps the last list it received in
 * dataList. sendResult copies an ArrayList result in, replacing the previous contents. Other
 * values, such as error responses, leave dataList untouched and are passed on unchanged.
 */
package cn.torvarex.wealths.mail;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class MailListLoader extends FragmentPresenter {

	public MailListLoader(Activity act) {
		super(act);
		initApiClient();
	}

	private void initApiClient() {
		userSession = FinanceApi.getInstance(activity);
	}

	public void sendResult(Object data) {
		if (data != null) {
			if (data instanceof ArrayList) {
				ArrayList list = (ArrayList) data;
				if (dataList == null) {
					dataList = new ArrayList();
				}
				dataList.clear();
				for (int i = 0; i < list.size(); i++) {
					this.dataList.add(list.get(i));
				}
			}
		}
		super.sendResult(data);
	}

	public void loadMailList() {
		((FinanceApi) userSession).getCreditMailList(new MailListResponseHandler(
				this));
	}
}
