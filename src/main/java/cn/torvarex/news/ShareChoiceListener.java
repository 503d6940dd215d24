package cn.torvarex.news;

import cn.torvarex.framework.ShareListener;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPNews;

class ShareChoiceListener implements ShareListener {
	/**
	 * Shares the given news to WeChat; type 1 and type 2 choose the first argument 0 or 1, other
	 * types do nothing.
	 */
	final NewsDetailFragment	fragment;
	private final KPNews		news;

	@Override
	public void onShare(int type) {
		if (fragment.getActivity() != null) {
			((HomeActivity) fragment.getActivity()).hideMenu();
		}
		switch (type) {
			case 1:
				// The share link is the news url with "&from=weixin" appended, so the url is
				// expected to already hold a query string.
				fragment.shareDialog.shareToWechat(0, news.topic, fragment.summary, news.url + "&from=weixin");
				break;
			case 2:
				fragment.shareDialog.shareToWechat(1, news.topic, fragment.summary, news.url + "&from=weixin");
				break;
			default:
				break;
		}
	}

	ShareChoiceListener(NewsDetailFragment fragment, KPNews news) {
		super();
		this.fragment = fragment;
		this.news = news;
	}

}
