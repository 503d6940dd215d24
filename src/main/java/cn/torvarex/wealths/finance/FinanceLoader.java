/*
 * Presenter that issues the bank and product requests through FinanceApi and keeps the received
 * rows in its inherited data list. mode records which request was started last, and sendResult
 * uses it: after loadBanks the rows are appended, and after search they replace the list.
 */
package cn.torvarex.wealths.finance;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.framework.FragmentPresenter;

import java.util.ArrayList;

public class FinanceLoader extends FragmentPresenter {

	/**
	 * 0 after loadBanks and 1 after search; any other value leaves dataList untouched in
	 * sendResult.
	 */
	public int mode;
	

	public FinanceLoader(Activity activity) {
		super(activity);
		this.initApi();
	}

	private void initApi() {
		this.userSession = FinanceApi.getInstance(this.activity);
	}

	@Override
	public void sendResult(Object o) {
		if(o!=null && o instanceof ArrayList){
			if(mode==0){
				ArrayList list = (ArrayList)o;
				if(this.dataList==null){
					this.dataList = new ArrayList();
				}
				for (int i = 0; i < list.size(); i++) {
					this.dataList.add(list.get(i));
				}
			}else if(mode==1){
				ArrayList list = (ArrayList)o;
				if(this.dataList==null){
					this.dataList = new ArrayList();
				}
				this.dataList.clear();
				for (int i = 0; i < list.size(); i++) {
					this.dataList.add(list.get(i));
				}
			}
		}
		// The base sendResult is called for every input, including null or non-list values.
		super.sendResult(o);
	}
	
	public void search(String bank,String key){
		mode = 1;
		((FinanceApi) this.userSession).queryFinance(bank,key,this.status,20,new FinanceResponseHandler(this));
	}
	
	
	public void loadBanks(){
		mode = 0;
		((FinanceApi) this.userSession).getBanks(new BankResponseHandler(this));
	}
}
