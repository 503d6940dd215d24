/*
 * Receives Umeng feedback sync results for FeedbackFragment. Once a user reply is sent, it shows a
 * success message and posts FeedbackCloseTask on the input view to leave the page 800 ms later;
 * developer replies are ignored.
 */
package cn.torvarex.home;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener{

    final FeedbackFragment fragment;
    FeedbackSyncListener(FeedbackFragment fragment){this.fragment = fragment;}

    @Override
    public void onSendUserReply(List<Reply> replies) {
        ((HomeActivity)fragment.getActivity()).showMessage(1, "提交成功");
        fragment.feedbackInput.postDelayed(new FeedbackCloseTask(this), 800L);
    }

    @Override
    public void onReceiveDevReply(List<Reply> replies) {

    }
}
