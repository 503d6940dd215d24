/*
 * Share listener for the title-bar share menu.
 */
package cn.torvarex.home;

import cn.torvarex.framework.ShareListener;

class ShareOptionHandler implements ShareListener {
    final WebViewFragment host;

    ShareOptionHandler(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onShare(int position) {
        // Option 1 (friends) passes 0 and option 2 (Moments) passes 1 to shareToWechat. Other options do nothing.
        switch (position) {
            // The host's shareTitle, shareSummary and shareUrl are read when the option is tapped,
            // so they reflect the latest metadata, not the values held when the dialog was built.
            case 1:
                this.host.shareDialog.shareToWechat(0, this.host.shareTitle, this.host.shareSummary, this.host.shareUrl);
                break;
            case 2:
                this.host.shareDialog.shareToWechat(1, this.host.shareTitle, this.host.shareSummary, this.host.shareUrl);
                break;
            default:
                break;
        }
    }
}
