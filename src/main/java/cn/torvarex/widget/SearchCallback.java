/*
 * Receives keyword changes and resets from a search input.
 */
package cn.torvarex.widget;

public interface SearchCallback {
	public void onTextChanged(String keyword);

	public void onReset();
}
