package cn.torvarex.home;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;

class HomeMenuOpenListener implements OnOpenListener {
		HomeMenuOpenListener(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		public void onOpen() {
			if (!home.slidingMenu.isSecondaryMenuShowing()) {
				home.menuController.refreshUserInfo();
				home.menuController.onOpen();
			} else {
				home.rightMenu.refresh();
			}
		}
	}
