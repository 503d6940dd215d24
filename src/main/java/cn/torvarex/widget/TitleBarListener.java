package cn.torvarex.widget;

/**
 * Title bar clicks: left bar onOpen, right bar onClose, title onRefresh.
 */
public interface TitleBarListener extends PanelLifecycleCallback {
}
