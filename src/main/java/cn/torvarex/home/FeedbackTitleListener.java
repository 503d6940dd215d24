/*
 * Title bar callback for the feedback page: onOpen returns to home, onClose submits the typed
 * feedback, and onRefresh does nothing.
 */
package cn.torvarex.home;

import cn.torvarex.widget.PanelLifecycleCallback;

class FeedbackTitleListener implements PanelLifecycleCallback{

    final FeedbackFragment fragment;
    FeedbackTitleListener(FeedbackFragment fragment){this.fragment = fragment;}

    @Override
    public void onOpen() {
        fragment.backToHome();
    }

    @Override
    public void onClose() {
        fragment.submitFeedback();
    }

    @Override
    public void onRefresh() {

    }
}
