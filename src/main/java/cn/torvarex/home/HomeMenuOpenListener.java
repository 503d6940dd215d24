package cn.torvarex.home;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;

class HomeMenuOpenListener implements OnOpenListener {
		HomeMenuOpenListener(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		public void onOpen() {
			if (!home.slidingMenu.isSecondaryMenuShowing()) {
				home.menuController.onMenuOpening();
				home.menuController.onMenuOpened();
			}
		}
	}
