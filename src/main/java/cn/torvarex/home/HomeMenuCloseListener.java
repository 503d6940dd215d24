package cn.torvarex.home;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;

class HomeMenuCloseListener implements OnCloseListener {
		HomeMenuCloseListener(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		public void onClose() {
			home.menuController.onClose();
		}
	}
