package cn.torvarex.framework;

/**
 * Receives the target code chosen in ShareDialog: 1, 2 or 3.
 */
public interface ShareListener {
    void onShare(int shareType);
}
