/*
 * Dialog offering an app update, showing the change log from the shared AppContext version JSON.
 * Skipping dismisses it and clears the AppContext flag that asks for the prompt. Updating starts a
 * download and install through a lazily created VersionUpdateManager, and the dialog is dismissed
 * whether or not that succeeds.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.torvarex.utils.VersionUpdateManager;
import cn.albezo.kopak.R;

import org.json.JSONObject;

public class VersionUpDialog extends Dialog implements View.OnClickListener {
	private Button omitButton;
	private Button updateButton;
	private TextView changeLogTextView;
	public VersionUpDialog(Context context, int theme) {
		super(context, theme);
		init();
	}
	public VersionUpDialog(Context context) {
		super(context);
		init();
	}
	private void init(){
		setContentView(R.layout.frag_versionup);
		omitButton = (Button)findViewById(R.id.frag_versionup_omit);
		omitButton.setOnClickListener(this);
		updateButton = (Button)findViewById(R.id.frag_versionup_update);
		updateButton.setOnClickListener(this);
		changeLogTextView = (TextView)findViewById(R.id.frag_versionup_changelog);
		updateViews();
	}
	public void updateViews(){
		JSONObject j = AppContext.getContext(getContext()).versionJson;
		if(j != null && changeLogTextView != null){
			// optString returns an empty string instead of throwing when the description key is
			// missing.
			changeLogTextView.setText(j.optString("description"));
		}
	}
	private VersionUpdateManager upManager;
	private void onOmit(){
		dismiss();
		AppContext.getContext(getContext()).needShowVersionUp = false;
	}
	private void onUpdate(){
		Log.d("SAUSAGE", "onUpdae");
		try {

			if (upManager == null)
				upManager = new VersionUpdateManager(getContext());
			upManager.downloadAndInstall();
			dismiss();
		} catch (Exception e) {
			Log.d("SAUSAGE", e.toString());
			Toast.makeText(getContext(), "请确保你存在sdcard", Toast.LENGTH_LONG).show();
			dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		if(v.equals(omitButton)){
			onOmit();
		}else if(v.equals(updateButton)){
			onUpdate();
		}
	}
	
}
