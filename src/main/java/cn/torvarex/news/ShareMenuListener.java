package cn.torvarex.news;

import cn.torvarex.framework.ShareListener;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

/**
 * Share choice handler: 1 and 2 both share to WeChat, using scene 0 and scene 1 respectively.
 * Other platform values only notify the activity.
 */
class ShareMenuListener implements ShareListener {
	final NewsListFragment fragment;
	private final KPNews news;

	ShareMenuListener(NewsListFragment fragment, KPNews news) {
		this.fragment = fragment;
		this.news = news;
	}

	@Override
	public void onShare(int platform) {
		if (fragment.getActivity() != null)
			((HomeActivity) fragment.getActivity()).onShareSelected();
		switch (platform) {
		case 1:// 微信
			fragment.loadingDialog.shareToWechat(0, news.topic,
					fragment.shareSummary, news.url + "&from=weixin");
			break;
		case 2:
			fragment.loadingDialog.shareToWechat(1, news.topic,
					fragment.shareSummary, news.url + "&from=weixin");
			break;
		}
	}
}
