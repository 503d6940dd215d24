/*
 * Runnable that sends the feedback page back to home, unless the fragment has been detached in the
 * meantime.
 */
package cn.torvarex.home;

class FeedbackCloseTask implements Runnable {

    final FeedbackSyncListener listener;
    FeedbackCloseTask(FeedbackSyncListener listener){this.listener = listener;}

    @Override
    public void run() {
        if(!listener.fragment.isDetached()){
            listener.fragment.backToHome();
        }
    }
}
