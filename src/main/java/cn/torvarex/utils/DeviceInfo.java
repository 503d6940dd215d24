/*
 * Collects device and locale attributes from Android system services, Build fields and settings;
 * most lookups catch failures and return null, or an empty string for the serial. generateUUID
 * combines the telephony device id, ANDROID_ID, the hardware serial and the Wi-Fi MAC address into
 * a numeric hash, and getDeviceInfo joins the serial, screen resolution, OS release and model into
 * one underscore-separated string. No state is kept between calls; each call queries the system
 * again.
 */
package cn.torvarex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

	public static String getDeviceSerial() {
		String serial="";
		try {
			Class<?> clazz = Class.forName(Build.class.getName());
			Class paraTypes = Class.forName(String.class.getName());
			// Build's static getString is reached by reflection with setAccessible so a non-public
			// method can still be invoked; the Build receiver is ignored for a static method, and
			// any of the caught reflection failures leaves the result empty.
			Method getString = clazz.getDeclaredMethod("getString", paraTypes);
			if (getString.isAccessible() == false) {
				getString.setAccessible(true);
			}
			serial = (String)getString.invoke(new Build(), "ro.serialno");
		} catch (ClassNotFoundException cnfex) {
			cnfex.printStackTrace();
		} catch (NoSuchMethodException nsmex) {
			nsmex.printStackTrace();
		} catch (InvocationTargetException itex) {
			itex.printStackTrace();
		} catch (IllegalAccessException iaex) {
			iaex.printStackTrace();
		}
		return serial;
	}


	/**
	 * Returns String.hashCode of the four identifiers concatenated, widened to long, so the value
	 * stays in int range and different devices can share it. Each missing part is replaced by ""
	 * so no "null" text enters the string; the concatenation order fixes the value, so changing it
	 * changes every id.
	 */
	@SuppressLint("NewApi")
	public static long generateUUID(Context context) {
		// getDeviceId needs READ_PHONE_STATE; getDeviceId(Context) checks it and returns null
		// when it is missing.
		String deviceId = getDeviceId(context);
		if (deviceId == null) {
			deviceId = "";
		}


		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(android_id == null){
			android_id = "";
		}
		String serial_id = "";
		// Build.SERIAL exists from API level 9; older releases fall back to the reflective lookup.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			serial_id = Build.SERIAL;
			if(serial_id == null){
				serial_id = "";
			}
		}else{
			serial_id = getDeviceSerial();
		}

		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		String macAddress = "";
		WifiInfo wifiInfo = wm.getConnectionInfo();
		if(wifiInfo != null){
			// Connection info without a MAC leaves this part empty.
			macAddress = wifiInfo.getMacAddress();
			if(macAddress == null){
				macAddress = "";
			}
		}

		return (  deviceId + android_id + serial_id + macAddress  ).hashCode();
	}
	
	/**
	 * Null when there is no telephony service, when READ_PHONE_STATE is not granted, or when the
	 * lookup throws.
	 */
	public static String getDeviceId(Context context) {
        String ret = null;
        //Checks if device has android.permission.READ_PHONE_STATE permission
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager == null) {
        	ret = null;
        } else {
        	try {
				// checkCallingOrSelfPermission passes if either the calling process or this app
				// holds the permission.
				if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
				    ret = telephonyManager.getDeviceId();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
        
        return ret;
    }

	public static String getDevice(Context context){
        return Build.MODEL;
    }
    
    /**
     * Same guards as getDeviceId, returning the network operator name or null.
     */
    public static String getCarrier(Context context) {
        String ret = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager == null) {
        	ret = null;
        } else {
        	try {
        		 if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
					    ret = telephonyManager.getNetworkOperatorName();
				 }
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
        
        return ret;
    }
    
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
    
   /**
    * Reads a Configuration from system settings and takes its locale's country code, falling back
    * to the default Locale's when that locale is null; null only if an exception is caught.
    */
   public static String getCountry(Context context) {
        String ret = null;
        try {
			Configuration config = new Configuration();
	        Settings.System.getConfiguration(context.getContentResolver(), config);
	        if(config != null) {
	        	Locale locale = null;
	        	if(config.locale != null) {
	        		ret = config.locale.getCountry();
	        	} else {
	                locale = Locale.getDefault();
	                ret = locale.getCountry();
	        	}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        return ret;
    }
    
    /**
     * Same lookup as getCountry, returning the language code instead.
     */
    public static String getLanguage(Context context) {
        String ret = null;
        
        try {
        Configuration config = new Configuration();
        Settings.System.getConfiguration(context.getContentResolver(), config);
        if(config != null) {
            Locale locale = null;
        	if(config.locale != null) {
        		ret = config.locale.getLanguage();
        	} else {
                locale = Locale.getDefault();
                ret = locale.getLanguage();
        	}
        }
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        return ret;
    }

    /**
     * Whole hours of the default time zone's raw UTC offset as a string;
     * Calendar.getInstance(locale) keeps the default zone, so both branches read the same zone.
     * Integer division truncates toward zero and daylight saving is excluded: +05:30 (19800000 ms)
     * gives "5", -03:30 gives "-3". "8" is used when no zone or calendar is found.
     */
    public static String getTimeZome(Context context) {
        String ret = null;
        
        try {
        Configuration config = new Configuration();
        Settings.System.getConfiguration(context.getContentResolver(), config);
        if(config != null&&config.locale != null) {
            Calendar c = Calendar.getInstance(config.locale);
            if(null != c) {
                TimeZone zone = c.getTimeZone();
                if(zone != null) {
                    ret = "" + (zone.getRawOffset()/3600000);
                } else {
                    ret = "8";
                }
            }
        } else {
            Locale locale = Locale.getDefault();
            Calendar c = Calendar.getInstance(locale);
            if(null != c) {
                TimeZone zone = c.getTimeZone();
                if(zone != null){
                    ret = "" + (zone.getRawOffset()/3600000);
                } else {
                    ret = "8";
                }
            } else {
                ret = "8";
            }
        }
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        return ret;
    }

    /**
     * Pixel size as "width x height", e.g. "1080 x 1920"; null if the window service lookup
     * throws.
     */
    public static String getResolution(Context context) {
        String ret = null;
        
        try {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        ret = String.valueOf(dm.widthPixels) + " x " + String.valueOf(dm.heightPixels);
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        return ret;
    }
    
    /**
     * Without a context only the serial is returned; otherwise serial_resolution_release_model,
     * where a null resolution is appended as the text "null".
     */
    public static String getDeviceInfo(Context context) {
    	StringBuffer sb = new StringBuffer();
    	if(context == null) {
    		sb.append(getDeviceSerial());
    		return sb.toString();
    	} 
        if(sb != null) {
        	sb.append(getDeviceSerial());
            sb.append("_");
            sb.append(getResolution(context));
            sb.append("_");
            sb.append(getOsVersion(context));
            sb.append("_");
            sb.append(getDevice(context));
        }
        return sb.toString();
    }
}
