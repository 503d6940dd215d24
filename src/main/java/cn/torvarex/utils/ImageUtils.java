/*
 * Maps a bank id to a PNG in the app's assets through lookup tables held on AppContext: bankHash
 * for loadBitmap and bankHomeHash for loadHomeBitmap. The id is looked up as given and, on a miss,
 * again with its first two characters removed; the matching entry's "resource" value plus ".png"
 * names the asset, which is decoded into a Bitmap. A missing table, empty id, lookup miss or asset
 * read error yields null.
 */
package cn.torvarex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.torvarex.framework.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONObject;

public class ImageUtils {
	public static Bitmap loadBitmap(Context context,String bankId){
		try {
			AppContext appContext = AppContext.getContext(context);
			if(appContext.bankHash == null || TextUtils.isEmpty(bankId)){
				return null;
			}else{
				if(!appContext.bankHash.containsKey(bankId)){
					// 未命中时去掉前两个字符再查一次
					HashMap<String, JSONObject> bankHash = appContext.bankHash;
					// An id of one character throws StringIndexOutOfBoundsException here, which
					// the IOException catch does not handle; "XY123" is retried as "123".
					bankId = bankId.substring(2, bankId.length());
					if(!bankHash.containsKey(bankId)){
						return null;
					}
				}

				JSONObject obj = appContext.bankHash.get(bankId);
				if(obj != null){
					// optString gives "" for a missing key, so the asset ".png" is tried and its
					// IOException ends in null.
					InputStream fileStream=context.getResources().getAssets().open(obj.optString("resource")+".png");
					// decodeStream returns null for undecodable data, and that null is returned as
					// is.
					SoftReference<Bitmap> bt=new SoftReference<Bitmap>(BitmapFactory.decodeStream(fileStream));
					if(bt != null){
						return  bt.get();
					}	
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	/**
	 * Same lookup as loadBitmap, against bankHomeHash.
	 */
	public static Bitmap loadHomeBitmap(Context context,String bankId){
		try {
			AppContext appContext = AppContext.getContext(context);
			if(appContext.bankHomeHash == null || TextUtils.isEmpty(bankId)){
				return null;
			}else{
				if(!appContext.bankHomeHash.containsKey(bankId)){
					// 未命中时去掉前两个字符再查一次
					HashMap<String, JSONObject> bankHomeHash = appContext.bankHomeHash;
					bankId = bankId.substring(2, bankId.length());
					if(!bankHomeHash.containsKey(bankId)){
						return null;
					}
				}

				JSONObject obj = appContext.bankHomeHash.get(bankId);
				if(obj != null){
					InputStream fileStream=context.getResources().getAssets().open(obj.optString("resource")+".png");
					SoftReference<Bitmap> bt=new SoftReference<Bitmap>(BitmapFactory.decodeStream(fileStream));
					if(bt != null){
						return  bt.get();
					}	
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;	
	}
}
