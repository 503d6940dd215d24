/*
 * Callbacks for a data request's result: data received, empty data, or an error response.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.UMResponse;

//数据请求结果的回调
public interface IDataResponse {
	public void onDataReceived(Object json);
	public void onDataEmpty(Object json);
	public void onDataError(UMResponse resp);
}
