/*
 * Default callback: calls reset, which runs the widget's timed refresh display.
 */
package cn.torvarex.widget;

public class PullRefreshListener {

    public void onPullRefresh(PullRefreshScrollView widget) {
        widget.reset();
    }

}
