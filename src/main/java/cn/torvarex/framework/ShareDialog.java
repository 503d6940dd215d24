/*
 * Offers three share targets, each an image view sized to 100 dp converted through the app's
 * width-based screen adapter. A tap reports a target code to the registered ShareListener, then
 * closes the dialog: 1 for the friends view, 2 for moments, 3 for qq. The dialog itself shares
 * nothing on tap. shareToWechat is a separate helper that passes title, content and url to
 * WeChatShare with a newly created API object.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.torvarex.R;
import cn.torvarex.wechat.WeChatShare;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class ShareDialog extends Dialog implements View.OnClickListener{
    private ImageView wechatFriendsView;
    private ImageView wechatMomentsView;
    private ShareListener listener;
    private ImageView qqView;
    public int shareType = 0;

    public ShareDialog(Context context, int style) {
        super(context, style);
        initViews();
    }

    private void initViews() {
        this.setContentView(R.layout.share_dialog);

        wechatFriendsView = (ImageView) this.findViewById(R.id.wechat_friends);
        wechatMomentsView = (ImageView) this.findViewById(R.id.wechat_moment);
        qqView = (ImageView) this.findViewById(R.id.qq);

        // The casts require each image view's parent in share_dialog to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wechatFriendsView.getLayoutParams();
        params.width = UMApp.getInstance().settings.dpToWidthPx(100.0F);
        params.height = UMApp.getInstance().settings.dpToWidthPx(100.0F);

        LinearLayout.LayoutParams momentsParams = (LinearLayout.LayoutParams) wechatMomentsView.getLayoutParams();
        momentsParams.width = UMApp.getInstance().settings.dpToWidthPx(100.0F);
        momentsParams.height = UMApp.getInstance().settings.dpToWidthPx(100.0F);

        LinearLayout.LayoutParams qqParams = (LinearLayout.LayoutParams)qqView.getLayoutParams();
        qqParams.width = UMApp.getInstance().settings.dpToWidthPx(100.0F);
        qqParams.height = UMApp.getInstance().settings.dpToWidthPx(100.0F);

        wechatFriendsView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        wechatMomentsView.setOnClickListener(this);
    }

    /**
     * cancel also triggers any cancel listener before dismissing; a dialog that is not showing is
     * left alone.
     */
    public void dismissDialog() {
        if (this.isShowing()) {
            this.cancel();
        }
    }

    /**
     * The flag goes to WeChatShare unchanged, and the last argument is always null here.
     */
    public void shareToWechat(int flag, String title, String content, String url) {
        IWXAPI API = WeChatShare.createApi(this.getContext());
        WeChatShare.share(flag, this.getContext(), API, title, content, url, null);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_friends: {
                // setListener must be called before the dialog is shown, or a tap throws on the
                // null listener.
                listener.onShare(1);
                dismissDialog();
                break;
            }
            case R.id.qq: {
                listener.onShare(3);
                dismissDialog();
                break;
            }
            case R.id.wechat_moment: {
                listener.onShare(2);
                dismissDialog();
                break;
            }
            default:
                break;
        }
    }
}
