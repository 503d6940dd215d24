package cn.torvarex.home;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{
		DialogCancelListener(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		public void onCancel(DialogInterface dialog) {
		}
	}
