/*
 * Loads images over HttpURLConnection from a server that sets a session cookie. fetchBitmapCookie
 * downloads one image, shows it and returns the Set-Cookie header of the reply. loadBitmap sends a
 * saved cookie back while fetching another image. Both methods attach a JSON description of the
 * client in a request header and decode the stream with BitmapFactory. They then post the bitmap,
 * or a placeholder on any error, to the ImageView. Both block on network I/O, which Android does
 * not allow on the main thread.
 */
package cn.torvarex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieImageLoader {
	/**
	 * Returns null when the reply has no Set-Cookie header or when any step fails before that
	 * header is read.
	 */
	public static String fetchBitmapCookie(String url,ImageView view) {
		String cookie = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		String jsonPatameter = null;
		try {
			URL picUrl = new URL(url);
			conn = (HttpURLConnection) picUrl.openConnection();
			conn.setDoInput(true);
			JSONObject json = new JSONObject();
			if (json != null) {
				try {
					json.put("version", "1.2");
					json.put("appversion", "");
					json.put("platform", "Android");
				} catch (JSONException e) {
					e.printStackTrace();

				}
				jsonPatameter = json.toString();
			}

			// The client description is sent as JSON in the custom "caiyu" header and carries
			// version, appversion and platform.
			conn.setRequestProperty("caiyu", jsonPatameter);
			conn.connect();
			is = conn.getInputStream();
			// 获取图片返回的cookie
			cookie = conn.getHeaderField("Set-Cookie");
			BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        options.inPurgeable = true;
	        options.inInputShareable = true;

			// decodeStream returns null for data it cannot decode, and that null is still posted
			// to the view.
			final Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			if(view != null){
				// The view is updated through post because views may only be changed on the UI
				// thread.
				view.post(new BitmapUpdateTask(view, bitmap));
			}
			
		} catch (Exception e) {
			System.out.println("[getNetWorkBitmap->]IOException");
			e.printStackTrace();
			if(view != null){
				// Any failure, including a malformed URL or an HTTP error status that makes
				// getInputStream throw, posts the placeholder task instead.
				view.post(new PlaceholderTask(view));
			}
		} finally {
			// The connection is released first; an IOException from closing the stream is only
			// printed.
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					
				}
			}
			
		}
		return cookie;

	}
	
	/**
	 * Expects a cookie string, such as one returned by fetchBitmapCookie, and returns nothing.
	 */
	public static void loadBitmap(String url,String cookie,ImageView view) {
		HttpURLConnection conn = null;
		InputStream is = null;
		String jsonPatameter = null;

		try {
			URL picUrl = new URL(url);
			conn = (HttpURLConnection) picUrl.openConnection();
			conn.setDoInput(true);
			JSONObject json = new JSONObject();
			if (json != null) {
				try {
					json.put("version", "1.2");
					json.put("appversion", "");
					json.put("platform", "Android");
				} catch (JSONException e) {
					e.printStackTrace();

				}
				jsonPatameter = json.toString();
			}

			conn.setRequestProperty("caiyu", jsonPatameter);
			// A null cookie is appended as the text "null", so a Cookie header is always sent.
			conn.setRequestProperty("Cookie", new StringBuilder().append(cookie).toString());
			conn.connect();
			is = conn.getInputStream();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

			opt.inPurgeable = true;
			opt.inInputShareable = true;

			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
			if(view != null){
				// This method uses the invalidate variants of the update and placeholder tasks,
				// unlike fetchBitmapCookie.
				view.post(new BitmapInvalidateTask(view,bitmap));
			}
			is.close();
		} catch (Exception e) {
			System.out.println("[getNetWorkBitmap->]IOException");
			e.printStackTrace();
			if(view != null){
				view.post(new PlaceholderInvalidateTask(view));
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
