package cn.torvarex.framework;

/**
 * Receives choice codes: 1 confirm, 0 cancel, 2 clear.
 */
public interface OnChoiceListener {
    public void onChoice(int choice);
}
