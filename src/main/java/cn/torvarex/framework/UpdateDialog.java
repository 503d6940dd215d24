/*
 * Shows an update prompt whose text comes from the description in AppState.rawJson. Cancel closes
 * it and clears skipSplash, while Update starts an APK download through ApkDownloader and closes
 * it.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.torvarex.util.ApkDownloader;

import org.json.JSONObject;
import cn.torvarex.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Button cancelButton;
    private Button updateButton;

    private TextView descriptionView;

    private ApkDownloader updater;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }


    private void initViews() {
        this.setContentView(R.layout.update_dialog);
        cancelButton = (Button) this.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        updateButton = (Button) this.findViewById(R.id.update_button);
        updateButton.setOnClickListener(this);
        descriptionView = (TextView)this.findViewById(R.id.textView_update_description);
        // Filled at construction, so the text reflects rawJson as it was when the dialog was
        // built.
        updateDescription();

    }

    private void skipUpdate() {
        this.dismiss();
        // Clearing skipSplash undoes the true value that the config reply sets when data arrives.
        AppState.getInstance(this.getContext()).skipSplash = false;
    }

    private void downloadUpdate() {
        Log.d("SAUSAGE", "onUpdae");

        try {
            // The downloader is created on first use and kept for later clicks.
            if (updater == null) {
                updater = new ApkDownloader(this.getContext());
            }

            updater.downloadApk();
            this.dismiss();
        }
        catch (Exception ex)
        {
            // If the download cannot start, a toast asks the user to make sure an SD card is
            // present, and the dialog closes either way.
            Log.d("SAUSAGE", ex.toString());
            UMApp.getInstance().showToast("请确保你存在sdcard");
            this.dismiss();
        }
    }

    public void updateDescription()
    {
        JSONObject data = AppState.getInstance(this.getContext()).rawJson;
        if (data != null && descriptionView != null)
        {
            // optString yields an empty string when "description" is absent, so the view is then
            // blanked rather than left unchanged.
            descriptionView.setText(data.optString("description"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cancelButton)) {
            skipUpdate();
        } else if (v.equals(updateButton)) {
            downloadUpdate();
        }
    }
}
