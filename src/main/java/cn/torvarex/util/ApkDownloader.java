/*
 * Queues the update's APK with the system DownloadManager, which then runs the download outside
 * this class.
 */
package cn.torvarex.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.torvarex.framework.AppState;

/**
 * Downloads the new version's APK named in the update reply ("url" of AppState.rawJson) to the
 * sdcard's download folder through the system download manager.
 */
public class ApkDownloader {
	private final Context context;

	public ApkDownloader(Context context) {
		this.context = context;
	}

	public void downloadApk() {
		// Checked first so that no request is queued without mounted external storage; callers
		// must catch the IllegalStateException.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new IllegalStateException("no sdcard");
		}
		// The address comes from the update reply held in AppState, so that reply must be loaded
		// before this call.
		String url = AppState.getInstance(context).rawJson.optString("url");
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The fixed file name means every download targets the same file in the public Downloads
		// folder.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "kopak.apk");
		request.setMimeType("application/vnd.android.package-archive");
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
