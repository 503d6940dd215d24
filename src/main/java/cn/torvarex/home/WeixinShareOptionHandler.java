package cn.torvarex.home;

import cn.torvarex.framework.ShareListener;

class WeixinShareOptionHandler implements ShareListener {
    final WebViewFragment host;
    private final String title;
    private final String summary;
    private final String url;

    WeixinShareOptionHandler(WebViewFragment actualHost, String shareTitle, String shareSummary, String shareUrl) {
        this.host = actualHost;
        this.title = shareTitle;
        this.summary = shareSummary;
        this.url = shareUrl;
    }

    @Override
    public void onShare(int position) {
        // The activity is notified for every option, including ones that share nothing, and only
        // while attached.
        if (this.host.getActivity() != null) {
            ((HomeActivity) this.host.getActivity()).onShareSelected();
        }
        switch (position) {
            case 1:
                // The suffix always starts with '&', whatever the url holds. For example, "a?id=3"
                // becomes "a?id=3&from=weixin", and a null url becomes "null&from=weixin".
                this.host.shareDialog.shareToWechat(0, this.title, this.summary, String.valueOf(this.url) + "&from=weixin");
                break;
            case 2:
                this.host.shareDialog.shareToWechat(1, this.title, this.summary, String.valueOf(this.url) + "&from=weixin");
                break;
            default:
                break;
        }
    }
}
