/*
 * Shows a feedback form whose title bar submits the trimmed text to the Umeng feedback
 * conversation. initViews builds the title bar and hands its callbacks to FeedbackTitleListener.
 * initEvents fetches the default conversation and the input field, and submitFeedback uses both,
 * so it only works after initEvents has run. A successful send reaches FeedbackSyncListener, which
 * shows a confirmation and then, through FeedbackCloseTask, returns to home shortly after.
 */
package cn.torvarex.home;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import cn.albezo.kopak.R;

public class FeedbackFragment extends BaseFragment {

    /**
     * Default conversation from FeedbackAgent. It is null until initEvents runs, and each
     * non-empty submit appends one user reply to it.
     */
    private Conversation conversation;
    /**
     * Package-visible so that FeedbackSyncListener can read it and post its delayed close task on
     * this view.
     */
    EditText feedbackInput;

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse resp) {

    }

    @Override
    protected void initViews() {
        setKeyboardAdjust();
        titleBar = (UMTitleBar) rootView.findViewById(R.id.feedback_ltm_net_title_bar);
        titleView = new TextView(getActivity());
        titleBar.setTitleBarColor(getResources().getColor(R.color.um_bg_top_red));
        ImageView fliper = new ImageView(getActivity());
        fliper.setBackgroundResource(R.drawable.ic_btn_menu_up);
        titleBar.setLeftBar(fliper);
        TextView titleView = new TextView(getActivity());
        titleView.setText(getResources().getString(R.string.title_bar_tag_feedback));
        titleView.setTextSize(displayHelper.scaleTextSize(34));
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleBar.setTitleView(titleView);
        RelativeLayout layout = new RelativeLayout(getActivity());
        TextView saveBtn = new TextView(getActivity());
        saveBtn.setText("提交");
        saveBtn.setTextColor(getResources().getColor(R.color.white));
        saveBtn.setTextSize(displayHelper.scaleTextSize(30));
        // RelativeLayout converts the plain ViewGroup params into RelativeLayout.LayoutParams when
        // the view is added, which is why the cast below holds; the margin and the centring rule
        // are set on those converted params.
        layout.addView(saveBtn, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) saveBtn.getLayoutParams();
        lp.rightMargin = displayHelper.scaleSize(10);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBar.setRightBar(layout);
        // FeedbackTitleListener maps onOpen to backToHome and onClose to submitFeedback.
        titleBar.setListener(new FeedbackTitleListener(this));
    }

    @Override
    protected void initEvents() {
        FeedbackAgent agent = new FeedbackAgent(getActivity());
        conversation = agent.getDefaultConversation();
        feedbackInput = (EditText) rootView.findViewById(R.id.feedback_edit_text);
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected void onError() {

    }

    @Override
    public void loadData() {

    }

    public void submitFeedback() {
        // Trimming makes whitespace-only input count as empty: "  ok " is sent as "ok", while "
        // " becomes "" and only shows the toast.
        String reply = feedbackInput.getText().toString().trim(); // 获取用户反馈内容
        if (!TextUtils.isEmpty(reply)) {
            hideKeyboard(getActivity(), feedbackInput);
            ((HomeActivity)getActivity()).showLoading("");
            // The reply is added before sync so that this sync sends it;
            // FeedbackSyncListener.onSendUserReply then reports success and schedules the close.
            conversation.addUserReply(reply);
            conversation.sync(new FeedbackSyncListener(this));
        } else {
            // Nothing is sent; the toast asks the user to type feedback before submitting.
            UMApp.getInstance().showToast("请输入您的反馈再提交");
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation comes first so that rootView is already set when super.onCreateView runs.
        rootView = inflater.inflate(R.layout.fm_feedback, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // feedbackInput stays null until initEvents assigns it, hence the check; when it is set,
        // it takes focus while the keyboard is hidden after a delay.
        if(feedbackInput != null){
            feedbackInput.requestFocus();
            hideKeyboardDelayed(feedbackInput);
        }
    }
}
