package cn.torvarex.framework;

/**
 * Receives choice codes: 0 confirm, 1 cancel, 2 clear.
 */
public interface OnChoiceListener {
    public void onChoice(int choice);
}
