package cn.torvarex.widget;

/**
 * States a single view can be in.
 */
public enum  ViewState{
    /**
     * Each value is one display state of a view.
     */
    CONTENT,
    LOADING,
    EMPTY,
    ERROR,
    TIPS
}
