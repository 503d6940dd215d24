/*
 * Callbacks for a request's outcome: success, failure, or empty.
 */
package cn.torvarex.framework;

public interface BaseActivityObserver {
	public void onRequestSuccesss(Object obj);
	public void onRequestFailure(Object obj);
	public void onRequestEmpty(Object obj);
}
