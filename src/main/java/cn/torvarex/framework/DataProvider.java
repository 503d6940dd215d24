/*
 * Base for data sources that pass IDataResponse callbacks on to an attached BaseFragment as
 * update, empty or error messages. With no fragment set, results are dropped. Subclasses supply
 * loadData and loadMoreData and keep their results in dataArray and their position in start and
 * target. Two helpers build error responses with distinct status codes.
 */
package cn.torvarex.framework;

import android.app.Activity;

import cn.torvarex.api.ApiWrapper;
import cn.torvarex.modal.UMResponse;

import java.util.ArrayList;

public abstract class DataProvider implements IDataResponse{
	protected BaseFragment fragment;
	protected Activity activity;
	protected ArrayList dataArray;
	protected ApiWrapper api;
	protected int start,target;
	
	public DataProvider(Activity ba) {
		super();
		activity = ba;
	}
	@Override
	public void onDataReceived(Object obj) {
		if (fragment != null)
			fragment.sendUpdateMessage(obj);
	}
	@Override
	public void onDataEmpty(Object obj) {
		if (fragment !=null) {
			fragment.sendEmptyMessage();
		}
	}
	@Override
	public void onDataError(UMResponse resp) {
		// An error is forwarded only when both the fragment and the response are non-null.
		if (fragment != null && resp != null) {
			fragment.sendErrorMessage(resp);
		}
	}
	protected abstract void loadData();
	protected abstract void loadMoreData();
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	
	public ArrayList getDataArray() {
		return dataArray;
	}
	public void setDataArray(ArrayList dataArray) {
		this.dataArray = dataArray;
	}
	public BaseFragment getFragment() {
		return fragment;
	}
	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}
	public int getTarget() {
		return target;
	}
	public void setTarget(int target) {
		this.target = target;
	}
	
	public boolean isDataEmpty() {
		// A null list and a list of size 0 both count as empty.
		return (dataArray==null || dataArray.size() <=0);
	}
	
	/*
	 * Make a network error
	 */
	protected UMResponse makeNetErrorResponse() {
		UMResponse resp = new UMResponse();
		// -100 marks a network error and -101 a data format error, so receivers can tell the two
		// apart.
		resp.setStatus(-100);
		resp.setMsg("网络错误");
		return resp;
	}
	
	/*
	 * make a data error
	 */
	protected UMResponse makeDataErrorResponse() {
		UMResponse resp = new UMResponse();
		resp.setStatus(-101);
		resp.setMsg("数据格式错误");
		return resp;
	}
}
