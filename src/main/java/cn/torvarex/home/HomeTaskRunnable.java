package cn.torvarex.home;

class HomeTaskRunnable implements Runnable {
	HomeTaskRunnable(HomeActivity home) {
		this.home = home;
	}
	final HomeActivity home;
	public void run() {
		home.refreshHome();
	}
}
