/*
 * Receives a submitted search keyword.
 */
package cn.torvarex.widget;

public interface SearchQueryListener {
	public void onQuery(String keyword);
}
