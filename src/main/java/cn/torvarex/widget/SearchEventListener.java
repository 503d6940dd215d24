/*
 * Receives open, close and animated size events from a search.
 */
package cn.torvarex.widget;

public interface SearchEventListener {
	void onOpen();

	void onClose();

	void onSelect(int animHeight);
}
