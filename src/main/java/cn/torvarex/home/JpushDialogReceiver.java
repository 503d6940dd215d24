package cn.torvarex.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class JpushDialogReceiver extends BroadcastReceiver{
		JpushDialogReceiver(HomeActivity home){
			this.home = home;
		}
		final HomeActivity home;
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null&&"JpushDialog".equals(intent.getAction())){
				if(!home.isFinishing()&&home.resumed){
					Bundle bundle = intent.getExtras();
					home.handleJpushDialog(bundle);
				}else{
					Log.i("msg", "home--------");
				}
			}
		}
	}
