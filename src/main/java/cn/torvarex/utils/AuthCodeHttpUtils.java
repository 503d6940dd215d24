/*
 * Downloads an image over HTTP and shows it in an ImageView. Both methods send the same JSON
 * request header built from version, appversion and platform values, block while reading the
 * response, decode it with BitmapFactory and hand the bitmap to the view through post, so the view
 * is updated on its own thread. loadAuthCodeImage also returns the response's Set-Cookie header,
 * which a caller can pass as the cookie argument of loadCreaditAuthCode so it is sent back in a
 * Cookie header.
 */
package cn.torvarex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCodeHttpUtils {
    /**
     * Returns the Set-Cookie value, or null when the header is absent or a MalformedURLException
     * or IOException occurs; errors are only printed. HttpURLConnection yields a single value
     * here, the last one if the server sends several.
     */
    public static String loadAuthCodeImage(final String destUrl, final ImageView ig){
        String cooike = null;
        try {
            //连接网络的相关处理代码
            URL imgUrl = new URL(destUrl);
            HttpURLConnection urlConn = (HttpURLConnection)imgUrl.openConnection();
            urlConn.setDoInput(true);
            JSONObject obj = new JSONObject();
            if (obj != null) {
                try {
                    obj.put("version", "1.1");
                    obj.put("appversion", "");
                    obj.put("platform", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Request headers must be set before connect(); setting them afterwards throws
            // IllegalStateException.
            urlConn.setRequestProperty("caiyu",obj.toString());
            urlConn.connect();
            // getInputStream throws IOException for an error status, so the cookie stays null and
            // nothing is posted to the view.
            InputStream is = urlConn.getInputStream();
            cooike = urlConn.getHeaderField("Set-Cookie");
            // decodeStream returns null when the body is not a decodable image, and that null is
            // still posted, leaving the view with no bitmap.
            final Bitmap bitmap = BitmapFactory.decodeStream(is);
            if(ig != null){
                ig.post(new Runnable() {
                    @Override
                    public void run() {
                        if(ig != null){
                            ig.setImageBitmap(bitmap);
                        }
                    }
                });
            }
            is.close();
        } catch (MalformedURLException e) {
            System.out.println("[getNetWorkBitmap->]MalformedURLException");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("[getNetWorkBitmap->]IOException");
            e.printStackTrace();
        }
        return cooike;
    }

    /**
     * Same flow as loadAuthCodeImage but returns nothing; a null cookie goes out as the text
     * "null" because of String.valueOf.
     */
    public static void loadCreaditAuthCode(final String destUrl, final String cookie, final ImageView ig){
        try {
            //连接网络的相关处理代码
            URL imgUrl = new URL(destUrl);
            HttpURLConnection urlConn = (HttpURLConnection)imgUrl.openConnection();
            urlConn.setDoInput(true);
            JSONObject obj = new JSONObject();
            if (obj != null) {
                try {
                    obj.put("version", "1.1");
                    obj.put("appversion", "");
                    obj.put("platform", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            urlConn.setRequestProperty("caiyu",obj.toString());
            urlConn.setRequestProperty("Cookie",String.valueOf(cookie));
            urlConn.connect();
            InputStream is = urlConn.getInputStream();
            final Bitmap bitmap = BitmapFactory.decodeStream(is);
            if(ig != null){
                ig.post(new Runnable() {
                    @Override
                    public void run() {
                        if(ig != null){
                            ig.setImageBitmap(bitmap);
                        }
                    }
                });
            }
            is.close();
        } catch (MalformedURLException e) {
            System.out.println("[getNetWorkBitmap->]MalformedURLException");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("[getNetWorkBitmap->]IOException");
            e.printStackTrace();
        }
    }
}
