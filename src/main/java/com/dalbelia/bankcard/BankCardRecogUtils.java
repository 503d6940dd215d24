/*
 * Wraps a native card-recognition engine with licence checks. The constructor gathers the Android
 * ID, IMEI and SIM serial, and initKernal starts the engine and binds AuthService, whose callback
 * stores an authority code and unbinds. getRecogResult recognises an NV21 frame but copies the
 * card number into its result only when either the project-mode check from the authmode.lsc asset
 * or an activation-code check against a generated machine code passes. getBankInfo and
 * intiCopyrightLogo repeat the project-mode check before parsing bank details or building a logo.
 * intiDevCode returns the devCode that intiCopyrightLogo decoded, if it decoded one.
 */
package com.dalbelia.bankcard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dalbelia.cipher.Base64;
import com.dalbelia.lisence.CDKey;
import com.dalbelia.lisence.Common;
import com.dalbelia.lisence.DeviceFP;
import com.dalbelia.lisence.ProcedureAuthOperate;
import com.dalbelia.lisence.DalbeliaLSCOperateTools;
import com.dalbelia.lisence.DalbeliaLSCXMLInformation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import cn.albezo.kopak.R;

public class BankCardRecogUtils {

	Context context;
	private BankCardAPI api;
	private ResultMessage resultMessage;
	private ModeAuthFileResult mafr;
	private RecogParameterMessage rpm;
	/**
	 * The ids start empty and are appended to, so a null from the platform becomes the text
	 * "null", which MachineCode treats like an empty id.
	 */
	private String simId = "";
	private String androId = "";
	private String deviceId = "";

	public BankCardRecogUtils(Context context) {
		this.context = context;

		api = new BankCardAPI();
		resultMessage = new ResultMessage();
		mafr = new ModeAuthFileResult();
		rpm = new RecogParameterMessage();
	

		TelephonyManager TelephonyMgr = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		androId += Settings.Secure.getString(this.context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			deviceId += TelephonyMgr.getDeviceId(); // IMEI
			simId += TelephonyMgr.getSimSerialNumber(); // SIM
		} catch (SecurityException e) {
			// Android 10 and later keep IMEI and SIM serial from apps: the ids stay empty, which
			// MachineCode treats as invalid.
		}

	}

	/**
	 * Stays -1 until the AuthService callback runs, and getRecogResult reports it when the
	 * activation-code check fails.
	 */
	int ReturnAuthority = -1;
	AuthService.authBinder authBinder;
	/**
	 * Serial from initKernal, sent to AuthService once the connection is up.
	 */
	String sn1 = "";

	/* 与AuthService的连接 */
	public ServiceConnection authConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			authBinder = null;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			authBinder = (AuthService.authBinder) service;
			try {
				// The query runs at most once per bind, because the finally block unbinds straight
				// after it.
				AuthParameterMessage apm = new AuthParameterMessage();
				apm.sn = sn1;
				ReturnAuthority = authBinder.getIDCardAuth(apm);
				System.out.println("ReturnAuthority:" + ReturnAuthority);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (authBinder != null) {
					context.unbindService(authConn);
				}
			}
		}

	};

	// 绑定AuthService
	private void AuthService() {

		// Binding is asynchronous, so ReturnAuthority is not yet set when initKernal returns.
		Intent start_service = new Intent(context, AuthService.class);
		context.bindService(start_service, authConn,
				Context.BIND_AUTO_CREATE);

	}

	/**
	 * 初始化引擎
	 * 
	 * @param sn
	 */
	public void initKernal(String sn) {
		api.WTInitCardKernal("", 0);
		sn1 = sn;
		AuthService();
	}

	/**
	 * 识别函数
	 * 
	 * @param pNV21Data
	 * @param imageLen
	 * @param imageHeight
	 * @param LineFlag
	 * @param imageAngle
	 * @return
	 */

	public String[] getRecogResult(byte[] pNV21Data, int imageLen,
			int imageHeight, int[] LineFlag, int[] imageAngle, int[] iskenal,
			String sn) {
		// The engine fills at most 30 chars, and all 30, unfilled ones included, are later joined
		// into the card string.
		char[] pBankCardData = new char[30];
		// Slot 0 holds the engine return code, slot 1 the card number only when authorised, and
		// slot 2 an error code otherwise.
		String[] ResultArr = new String[3];
		int rust = api.RecognizeNV21(pNV21Data, imageLen, imageHeight,
				LineFlag, pBankCardData, 30, imageAngle, iskenal);
		// LineFlag must have at least four elements, or these reads throw.
		System.out.println("LineFlag0:" + LineFlag[0]);
		System.out.println("LineFlag1:" + LineFlag[1]);
		System.out.println("LineFlag2:" + LineFlag[2]);
		System.out.println("LineFlag3:" + LineFlag[3]);
		ResultArr[0] = rust + "";
		// The asset is re-read on every call, and readAssetFile yields null if it is missing or
		// unreadable.
		String authcode = readAssetFile(context.getAssets(), "authmode.lsc");
		mafr = new ModeAuthFileOperate().ReadAuthFile(authcode);

		// Stays 0 unless a device-type check applies, and a non-zero value withholds the card
		// number even when the project check passes.
		int isdevtype = 0;
		// 判断该程序是否需要验证设备型号
		if (mafr.isCheckDevType("14") || rpm.isCheckDevType) {
			isdevtype = mafr.isAllowDevTypeAndDevCode("14",
					rpm.devcode);
		}
		if (authcode != null && mafr.isCheckPRJMode("14")) {
			String packname = context.getPackageName();
			PackageInfo packInfo = null;
			try {
				packInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			String label = packInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			String unitname = "";
			// If the company_name string resource is absent, the method returns at once with
			// -10607 in slot 2 and no card number.
			try {
				// Context里面去访问和项目相关的资源要加上context.前缀
				int id = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());
				unitname = context.getResources().getString(id);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				ResultArr[2] = -10607 + "";
				return ResultArr;
			}
			if (label != null && unitname != null) {
				// Checks the serial against the package name, the app label and the company name.
				resultMessage.ReturnAuthority = mafr.isCheckPRJOK(
						"14", sn, packname, label, unitname);
				if (resultMessage.ReturnAuthority == 0 && isdevtype == 0) {

					for (int i = 0; i < 30; i++) {
						if (i == 0)
							ResultArr[1] = pBankCardData[i] + "";
						else
							ResultArr[1] = ResultArr[1] + pBankCardData[i] + "";

					}

				}
				// When the authority is 0 but isdevtype is not, neither slot 1 nor slot 2 is set.
				if (resultMessage.ReturnAuthority != 0) {
					ResultArr[2] = resultMessage.ReturnAuthority + "";
				}
			}
		}

		else if (authcode != null && !authcode.equals("")) {
			// 动态生成的机器码
			String machineno = new MachineCode().MachineNO("1.0", deviceId,
					androId, simId);

			Common common = new Common();
			String[] strArrays = new String[] { "", "", "", "" };
			DeviceFP deviceFP = new DeviceFP();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			ProcedureAuthOperate procedureAuthOperate = new ProcedureAuthOperate(
					context);

			// 授权文件路径
			String sdname = procedureAuthOperate
					.getOriginalAuthFilePathByProjectType("11");
			String sdPath = common.getSDPath() + "/AndroidWT/wt.lsc";

			File originalAuthFile = new File(sdname);
			File oldOriginalAuthFile = new File(sdPath);
			CDKey cdKey = new CDKey();
			boolean checkjhm = false;
			if (!originalAuthFile.exists() && !oldOriginalAuthFile.exists()
					&& oldOriginalAuthFile.exists()) {
				checkjhm = false;
			} else if (originalAuthFile.exists()) {
				try {
					strArrays = procedureAuthOperate
							.readOriginalAuthFileContent(sdname);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Fields 2 and 1 of the file content are checked against the machine code; if
				// reading failed, strArrays keeps its four empty strings.
				checkjhm = cdKey.checkjhm(strArrays[2], machineno,
						strArrays[1]);
				// The file's device id is used only when deviceFP has none, or holds " " or
				// "null".
				if (deviceFP.deviceid == null
						|| deviceFP.deviceid.equals(" ")
						|| deviceFP.deviceid.equals("null")) {
					deviceFP.deviceid = strArrays[3];
				}
			} else {
				System.out.println("读取授权文件");
				// 读取授权文件
				DalbeliaLSCXMLInformation mDalbeliaLSCXMLInformation = DalbeliaLSCOperateTools
						.ReadAuthFile();
				if (mDalbeliaLSCXMLInformation != null) {
					checkjhm = cdKey.checkjhm(mDalbeliaLSCXMLInformation.anoString,
						machineno, mDalbeliaLSCXMLInformation.snoString);
					if (deviceFP.deviceid == null
							|| deviceFP.deviceid.equals(" ")
							|| deviceFP.deviceid.equals("null")) {
						deviceFP.deviceid = mDalbeliaLSCXMLInformation.deviceIdString;
					}
				} else {

					checkjhm = false;
				}
			}

			if (checkjhm) {
				for (int i = 0; i < 30; i++) {
					if (i == 0)
						ResultArr[1] = pBankCardData[i] + "";
					else
						ResultArr[1] = ResultArr[1] + pBankCardData[i] + "";

				}
			} else
				ResultArr[2] = ReturnAuthority + "";
		}

		else {
			// Reached when authmode.lsc is missing or empty.
			ResultArr[2] = -10401 + "";
		}

		return ResultArr;
	}

	/**
	 * Returns a four-slot array. All slots stay null if project mode is off, filename is null or
	 * number is null or empty, or a decoded retry fails. On success it holds getString's fields;
	 * on another rejection, slot 0 is "-1" and slot 1 is the error text followed by the code.
	 */
	public String[] getBankInfo(String filename, String number) {

		ModeAuthFileResult mafr = new ModeAuthFileResult();
		String authcode = readAssetFile(context.getAssets(), "authmode.lsc");
		mafr = new ModeAuthFileOperate().ReadAuthFile(authcode);
		String[] arrStr = new String[4];

		if (authcode != null && mafr.isCheckPRJMode("14")) {
			String packname = context.getPackageName();
			PackageInfo packInfo = null;
			try {
				packInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			String label = packInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			String unitname = null;
			try {
				int id = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());
				unitname = context.getResources().getString(id);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}

			if (filename != null && number != null && !number.equals("")) {
				int isauth = mafr.isCheckPRJOK("14", filename,
						packname, label, unitname);
				if (isauth == 0) {
					arrStr = getString(number);
					
				} else if (isauth == -10601) {
					Base64 base64 = new Base64();
					try {
						String filname = base64.decodeStrFromStr(filename);
						int isauth1 = mafr.isCheckPRJOK("14",
								filname, packname, label, unitname);
						if (isauth1 == 0) {
							arrStr = getString(number);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					arrStr[0] = "-1";
					arrStr[1] = context.getResources().getString(R.string.ERRORCODE) + isauth;
				}
			}
		}
		return arrStr;
	}

	/**
	 * 处理识别的结果
	 * 
	 * @param number
	 * @return
	 */
	private String[] getString(String number) {
		// Splits the engine's '$'-delimited reply, with the first field taken to start after a
		// leading '$'. For "$A$B$C$D$", the second '$' (index 2) gives str[0]=substring(1,2)="A",
		// and the third, fourth and fifth give "B", "C" and "D". Fields without a closing '$' stay
		// null.
		String[] str = new String[4];
		BankCardAPI hw = new BankCardAPI();
		StringBuffer buffer = new StringBuffer(hw.GetBankInfo(number));
		int num = 0;
		int firstindex = 0;

		for (int i = 0; i < buffer.length(); i++) {
			if (buffer.charAt(i) == '$') {
				num++;
				if (num == 2) {
					str[0] = buffer.substring(1, i);
					firstindex = i + 1;
				} else if (num == 3) {
					str[1] = buffer.substring(firstindex, i);
					firstindex = i + 1;
				} else if (num == 4) {
					str[2] = buffer.substring(firstindex, i);
					firstindex = i + 1;
				} else if (num == 5) {
					str[3] = buffer.substring(firstindex, i);
				}
			}
		}
		return str;
	}

	/**
	 * Base64解码后通过授权的devCode
	 */
	private String decode_devCode = null;

	public ImageView intiCopyrightLogo(String devCode, String copyrightstr) {
		// 动态设置ImageView的Logo
		int logoHeight = 57;
		ImageView logo = new ImageView(context);

		String Copyright;
		// Used as the text baseline y, not the font size, which is set to logoHeight (57 px).
		int textSize = 51;

		if (copyrightstr == null || copyrightstr.equals("")) {
			String languageToLoad = context.getResources().getConfiguration().locale.getLanguage();
			Log.i("TAG", languageToLoad);
			if (languageToLoad.equals("zh")) {
				// 中文版
				Copyright = "银行卡识别技术由 样例软件 提供";
			} else if (languageToLoad.equals("en")) {
				// english
				textSize = 43;
				Copyright = "Copyright © 2015 by Samplesoft";
			} else {
				Copyright = "Copyright © 2015 by Samplesoft";
			}
		} else {
			Copyright = copyrightstr;
		}

		int copyrightWidth = 846;
		int strartWidth = 0;
		// The text is drawn in white onto an 846x57 transparent bitmap starting at x=0, so longer
		// text is clipped at the right edge.
		Bitmap mBitmap = Bitmap.createBitmap(copyrightWidth, logoHeight,
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		Paint paint = new Paint();
		mCanvas.drawColor(Color.TRANSPARENT);
		// 设置 Paint 对象颜色
		paint.setColor(Color.WHITE);
		// 设置字体大小
		paint.setTextSize(logoHeight);
		// 抗锯齿
		paint.setAntiAlias(true);
		mCanvas.drawText(Copyright, strartWidth, textSize, paint);

		logo.setImageBitmap(mBitmap);
		ModeAuthFileResult mafr = new ModeAuthFileResult();
		String authcode = readAssetFile(context.getAssets(), "authmode.lsc");
		mafr = new ModeAuthFileOperate().ReadAuthFile(authcode);
		if (authcode != null && mafr.isCheckPRJMode("14")) {
			String packname = context.getPackageName();
			PackageInfo packInfo = null;
			try {
				packInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
			String label = packInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
			String unitname = null;
			try {
				int id = context.getResources().getIdentifier("company_name",
						"string", context.getPackageName());
				unitname = context.getResources().getString(id);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			// 判断是base64加密的，还是不加密
			if (devCode != null) {
				// A directly accepted devCode makes the logo visible, while a devCode accepted
				// only after Base64 decoding hides it.
				if (mafr.isCheckPRJOK("14", devCode, packname,
						label, unitname) == 0) {
					logo.setVisibility(View.VISIBLE);
				} else if (mafr.isCheckPRJOK("14", devCode,
						packname, label, unitname) == -10601) {
					// base64 解码
					Base64 base64 = new Base64();
					try {
						// The decoded value is kept for intiDevCode even if the decoded check then
						// fails.
						String filname = this.decode_devCode = base64.decodeStrFromStr(devCode);
						int isauth1 = mafr.isCheckPRJOK("14",
								filname, packname, label, unitname);
						if (isauth1 == 0) {
							logo.setVisibility(View.INVISIBLE);

						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return logo;
	}

	public String intiDevCode(String DevCode) {
		// Returns the devCode as given until intiCopyrightLogo has decoded one.
		return decode_devCode != null ? decode_devCode : DevCode;
	}

	/**
	 * 
	 * @param am
	 *            AssetManager
	 * @param filename
	 *            filename just in the path 'assets'
	 * @return the fie data
	 */
	public String readAssetFile(AssetManager am, String filename) {
		String resultString = null;
		try {
			InputStream ins = am.open(filename);
			// Sizes the buffer from available() and reads once; any exception leaves the result
			// null.
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ins.close();
			resultString = new String(buffer);
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return resultString;
	}
}
