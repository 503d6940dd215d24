package cn.torvarex.home;

import android.os.Bundle;
import android.view.View;

class ResultClickListener implements View.OnClickListener{
		ResultClickListener(HomeActivity home,Bundle bundle){
			this.home = home;
			this.bundle = bundle;
		}
		final HomeActivity home;
		private final Bundle bundle;
		public void onClick(View v) {
			home.handleResult(bundle);
			home.resultDialog.dismiss();
		}
		
	}
