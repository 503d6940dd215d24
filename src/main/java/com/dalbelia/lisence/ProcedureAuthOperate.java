/*
 * Decides whether the device holds a valid license for a project type and, when it does not,
 * builds a new license record from a serial number, a local authorization file or a SQLite
 * database. getDalbeliaAuth is the entry point: it checks a legacy per-project file or the stored
 * license through DalbeliaLSCOperateTools, and only on failure picks a source. Serial activation
 * runs on one AsyncTask created in the constructor, which posts encrypted identifiers to
 * CallWebService; file activation goes through createDalbeliaLSCByAuthFile. Both paths fill a
 * DalbeliaLSCXMLInformation, write it with CreateAuthFile, read it back and let
 * accordTypeDateNumber give the final code, 0 meaning authorized and negative values naming the
 * failure.
 */
package com.dalbelia.lisence;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.dalbelia.cipher.AESWithoutJCE;
import com.dalbelia.cipher.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ProcedureAuthOperate {
	private Context context;
	/**
	 * Created once per instance; an AsyncTask can be executed only once, so each
	 * ProcedureAuthOperate can run serial activation a single time.
	 */
	private AsyncTask snTask;

	public ProcedureAuthOperate(Context context){	
		this.snTask = new AsyncTask<Object, Object, Integer>() {

			@Override
			protected Integer doInBackground(Object... params) {
				// Parameter order must match the array built in getDalbeliaAuth: project type,
				// serial, mno, androidID, devID, smsno, patramID.
				String projectType = (String)params[0];
				String sno = (String)params[1];
				String mno = (String)params[2];
				String androidID = (String)params[3];
				String devID = (String)params[4];
				String smsno = (String)params[5];
				String patramID = (String)params[6];

				int type_int = createDalbeliaLSCBySerialNumber(projectType, sno, mno, androidID,
						devID, smsno, patramID);
				return type_int;
			}

		};	
		// Sets the shared context that DalbeliaLSCOperateTools uses, before any license file is
		// written or read through this instance.
		DalbeliaLSCOperateTools.setContext(context);
	}	

	/**
	 * método para criar lsc por arquivo de autorização
	 * @param projectType
	 * @param typeInt
	 * @param filePath
	 * @param mno
	 * @param androidID
	 * @param devID
	 * @param smsno
	 * @return
	 */
	private int createDalbeliaLSCByAuthFile(String projectType, int typeInt,
			String filePath, String mno, String androidID, String devID,
			String smsno) {

		// -10012 is returned for an empty or missing path, -10015 for a failed key check or
		// unknown type, -10013 when the license cannot be written.
		int result = -10012;	
		DalbeliaLSCXMLInformation info;
		info = new DalbeliaLSCXMLInformation();
		info.mnoString = mno;
		info.androidIdString = androidID;
		info.deviceIdString = devID;
		info.simnoString = smsno;

		//verifica o caminho
		File tF = new File(filePath);
		if(filePath==null || filePath.equals("")){
			result = -10012;
			return result;
		}else if(!tF.exists()){
			result = -10012;
			return result;
		}else{
			CDKey key = new CDKey();
			String snoString = "", anoString = "";

			String content = "";
			String[] typeStrings0,duedateStrings0,sumStrings0;
			String typeStringsFild = "",duedateStringsFild = "",sumStringsFild = "";
			String deviceIdString;

			// typeInt selects the parser: 1 is the project-specific text file, 2 the per-device
			// text file, 3 the SQLite database; any other value, including 4 from the type probes,
			// returns -10015.
			switch (typeInt) {
			//from txt
			case 1:
				try {
					FileReader fr = new FileReader(filePath); 
					BufferedReader br = new BufferedReader(fr);

					String line = br.readLine(); 
					while (line!= null) {
						content += line; 
						line = br.readLine();
					}
					br.close();
					fr.close();
				} catch (FileNotFoundException e) {
					content = "";
				} catch (IOException e) {
					content = "";
				}

				// The text is split on '*': field 0 is the serial, field 1 the activation code.
				// The type comes from the file name suffix, so a path ending in "abc_cp.txt"
				// yields type "10"; due date and count are fixed values instead of being read from
				// the file.
				String[] strs = content.split("\\*");
				if(strs.length >= 2){

					snoString = strs[0];
					anoString = strs[1];
					info.snoString = strs[0];
					info.anoString = strs[1];

					String typStro = getTypeByAuthFilePathString(filePath);
					info.typeStrings[0] = typStro;

					String duedateStr = "2113-01-01";
					info.duedateStrings[0] = duedateStr;

					String sumStr = "2147483647";
					info.sumStrings[0] = sumStr;
				}

				// If the file had fewer than two fields, serial and code stay empty and the key
				// check decides; a mismatch returns -10015 before anything is written.
				if (key.checkjhm(anoString.toString().toUpperCase(), mno.toString(), snoString.toString().toUpperCase())) {					
				} else {
					result = -10015;
					return result;
				}

				break;

				//from文本
			case 2:
				// The device id falls back to androidID when devID is null, empty or the literal
				// text "null"; its last character becomes the key for decoding the encoded fields.
				deviceIdString = devID;
				if(devID==null || devID.equals("") || devID.equals("null")){
					deviceIdString = androidID;
				}

				try {
					FileReader fr = new FileReader(filePath); 
					BufferedReader br = new BufferedReader(fr);

					String line = br.readLine(); 
					while (line!= null) {
						content += line; 
						line = br.readLine();
					}
					br.close();
					fr.close();
				} catch (FileNotFoundException e) {
					content = "";
				} catch (IOException e) {
					content = "";
				}

				String[] strs_txt = content.split("\\*");
				if(strs_txt.length >= 4){

					// Field 0 is skipped; fields 1 and 2 are serial and activation code, and
					// fields 3 to 5 each decode to a '#'-separated list, giving parallel type, due
					// date and count arrays.
					snoString = strs_txt[1];
					anoString = strs_txt[2];
					info.snoString = strs_txt[1];
					info.anoString = strs_txt[2];

					typeStringsFild = strs_txt[3];
					typeStrings0 = DalbeliaAuthOperateTools.decodeBase64StringWithSecretKey(deviceIdString.charAt(deviceIdString.length()-1)+"",typeStringsFild).split("#");  
					info.typeStrings = typeStrings0;
					duedateStringsFild = strs_txt[4];
					duedateStrings0 = DalbeliaAuthOperateTools.decodeBase64StringWithSecretKey(deviceIdString.charAt(deviceIdString.length()-1)+"",duedateStringsFild).split("#");
					info.duedateStrings = duedateStrings0;
					sumStringsFild = strs_txt[5];
					sumStrings0 = DalbeliaAuthOperateTools.decodeBase64StringWithSecretKey(deviceIdString.charAt(deviceIdString.length()-1)+"",sumStringsFild).split("#");
					info.sumStrings = sumStrings0;

					if (key.checkjhm(anoString.toString().toUpperCase(), mno.toString(), snoString.toString().toUpperCase())) {						
					} else {
						result = -10015;
						return result;
					}					
				}

				break;

				//from SQLite
			case 3:
				String[] inf;
				if(devID==null || devID.equals("") || devID.equals("null")){
					// The database lookup is keyed by devID, or androidID when devID is missing; a
					// non-null result holds serial, activation code and the three '#'-separated
					// lists in that order.
					inf = AuthFileReadDB.getInformationStringsByDB(filePath, androidID);
				}else{
					inf = AuthFileReadDB.getInformationStringsByDB(filePath, devID);
				}

				if (inf != null) {
					snoString = inf[0];
					anoString = inf[1];
					info.snoString = inf[0];
					info.anoString = inf[1];

					typeStrings0 = inf[2].split("#");
					info.typeStrings = typeStrings0;
					duedateStrings0 = inf[3].split("#");
					info.duedateStrings = duedateStrings0;
					sumStrings0 = inf[4].split("#");
					info.sumStrings = sumStrings0;

					if (key.checkjhm(anoString.toString().toUpperCase(), mno.toString(), snoString.toString().toUpperCase())) {					
					} else {
						result = -10015;
						return result;
					}					
				}else{
					result = -10015;
					return result;
				}

				break;
			default:
				result = -10015;
				return result;
			}

			//文件写入
			boolean iswritefile = false;		
			// Every successful case ends here: the record is persisted, then read back and checked
			// again, so the result reflects what was actually stored rather than the in-memory
			// info.
			System.out.println("开始创建授权文件");
			iswritefile = DalbeliaLSCOperateTools.CreateAuthFile(info);

			if (iswritefile) {
				DalbeliaLSCXMLInformation information = DalbeliaLSCOperateTools.ReadAuthFile();
				if (key.checkjhm(information.anoString.toUpperCase(), information.mnoString.toString(), information.snoString.toString().toUpperCase())) {	
					result = DalbeliaAuthOperateTools.accordTypeDateNumber(
							projectType, information.typeStrings,
							information.duedateStrings, information.sumStrings);
				} else {
					result = -10015;
				}
			}else{
				result = -10013;
			}

		}
		return result;
	}

	/**
	 * Método para criar wt.lsc através Services Numéro de Sério
	 * Esta operação é muito demorado
	 * @param projectType
	 * @param sno
	 * @param mno
	 * @param androidID
	 * @param devID
	 * @param smsno
	 * @param patramID
	 */
	final int createDalbeliaLSCBySerialNumber(String projectType, String sno,
			String mno, String androidID, String devID, String smsno,
			String patramID) {
		int result = -10014;
		DalbeliaLSCXMLInformation info;
		info = new DalbeliaLSCXMLInformation();
		info.mnoString = mno;
		info.snoString = sno;
		info.deviceIdString = devID;
		info.androidIdString = androidID;
		info.simnoString = smsno;

		// Same device id fallback as the file path: androidID replaces a null, empty or "null"
		// devID.
		String deviceIdString = devID;
		if(devID==null || devID.equals("") || devID.equals("null")){
			deviceIdString = androidID;
		}

		//criptografia
		AESWithoutJCE aes = new AESWithoutJCE();  
		String byte_encode_sno = "";
		String byte_encode_mno = "";
		String byte_encode_devID = "";
		String jhm = "";
		// Each identifier is UTF-8 encoded, AES-encrypted with a fixed key, Base64-encoded, and
		// then has '+' turned into '*' and '/' into '-'. Any exception, including a null serial or
		// mno, leaves jhm empty and so yields -10006.
		try {
			byte[] byte_sno = sno.toString().getBytes("UTF-8");
			byte[] byte_mno = mno.toString().getBytes("UTF-8");
			byte[] byte_devID = deviceIdString.toString().getBytes("UTF-8");
			String key="wtversion5_5";
			byte[] byte_sno_etmp = aes.Encrypt(byte_sno, key.getBytes());
			byte[] byte_mno_etmp = aes.Encrypt(byte_mno, key.getBytes());
			byte[] byte_devID_etmp = aes.Encrypt(byte_devID, key.getBytes());
			Base64 b = new Base64();
			byte_encode_sno = b.encodeStrFromArray(byte_sno_etmp).replace("+", "*").replace("/", "-");
			byte_encode_mno = b.encodeStrFromArray(byte_mno_etmp).replace("+", "*").replace("/", "-");
			byte_encode_devID = b.encodeStrFromArray(byte_devID_etmp).replace("+", "*").replace("/", "-");
			//Chamar obter informações de autorização rede serviços
			jhm = CallWebService.post(byte_encode_sno, byte_encode_mno,
					projectType, byte_encode_devID, patramID);
			System.out.println("jhm="+jhm);
		} catch (Exception e) {
		}		

		// The server's plain-text replies map to fixed codes: empty is -10006, a serial complaint
		// -10007, "Used" -10008, and -10021 to -10026 for timeout, unknown key, quota, key error,
		// empty serial and unknown type.
		if (jhm==null || jhm.equals("")) {
			result = -10006;
			return result;
		} else if (jhm.equals("Please check Serial Number") || jhm == "Please check Serial Number") {
			result = -10007;
			return result;
		}else if(jhm.equals("Used") || jhm == "Used"){
			result = -10008;
			return result;
		}else if(jhm.equals("Timeout")){
			result = -10021; //Timeout
			return result;
		}else if(jhm.equals("NoSuchKey")){
			result = -10022; //NoSuchKey
			return result;
		}else if(jhm.equals("AboveQuota")){
			result = -10023; //AboveQuota
			return result;
		}else if(jhm.equals("KeyError")){
			result = -10024; //KeyError
			return result;
		}else if(jhm.equals("EmptySno")){
			result = -10025; //EmptySno
			return result;
		}else if(jhm.equals("NoSuchType")){
			result = -10026; //NoSuchType
			return result;
		}
		
		// Any other reply is parsed as activation code, types, due dates and counts separated by
		// '*', each list split on '#'. With fewer than four fields the index error is swallowed
		// and -10015 stays the result.
		result = -10015;
		try {
			String[] arrstr = jhm.split("\\*");
			info.anoString = arrstr[0];
			info.typeStrings = arrstr[1].split("#");
			info.duedateStrings = arrstr[2].split("#");
			info.sumStrings = arrstr[3].split("#");

			CDKey key = new CDKey();
			// Unlike the file path, serial and code are checked as received, without upper-casing.
			if (key.checkjhm(arrstr[0], mno.toString(), sno.toString())) {
				boolean iswritefile = false;
				iswritefile = DalbeliaLSCOperateTools.CreateAuthFile(info);

				if (iswritefile) {
					//检查类型,日期，数量几个是否合法
					DalbeliaLSCXMLInformation information = DalbeliaLSCOperateTools.ReadAuthFile();
					//结果对比
					result = DalbeliaAuthOperateTools.accordTypeDateNumber(
							projectType, information.typeStrings,
							information.duedateStrings, information.sumStrings);
				}else{
					result = -10013;
				}
			} else {
				result = -10015;
			}
		} catch (Exception e) {
		}		

		return result;
	}

	/**
	 * Retorna o tipo de arquivo de autorização (código)
	 * @param projectType
	 * @param devID
	 * @return
	 */
	private int getAuthFileTypeFromRootDirectly(String projectType,String devID){

		// Probes external storage in priority order: the project-specific text file, then <device
		// id>.txt, then authfile.db, returning 1, 2 or 3, and 4 when none exists.
		String authFilePathStr = getOriginalAuthActivationFilePathStringByProjectType(projectType,devID);
		String txtAuthFilePathStr = Environment.getExternalStorageDirectory().toString() + "/"+devID+".txt";
		String sqliteAuthFilePathStr = Environment.getExternalStorageDirectory().toString() + "/authfile.db";

		if (new File(authFilePathStr).exists()) {
			return 1;
		} else if(new File(txtAuthFilePathStr).exists()){
			return 2;
		}else if(new File(sqliteAuthFilePathStr).exists()){
			return 3;
		}else{
			return 4;
		}		
	}

	/**
	 * Retorna o caminho do authfile, com base no tipo de aplicação
	 * @param projectType
	 * @param devID
	 * @return
	 */
	private String getOriginalAuthActivationFilePathStringByProjectType(
			String projectType,String devID) {
		// Only project types "10" and "11" have a per-project file name; any other type gives an
		// empty path.
		String result = "";
		//CP
		if (projectType.equals("10")) {			
			result = Environment.getExternalStorageDirectory().toString() + "/"+devID+"_cp.txt";
		}
		//ZJ
		else if (projectType.equals("11")) {
			result = Environment.getExternalStorageDirectory().toString() + "/"+devID+"_zj.txt";
		}
		return result;
	}

	/**
	 * Método para obter o caminho do arquivo de autorização e obter o tipo de arquivo de autorização
	 * @param filepath
	 * @param devID
	 * @return
	 */
	private int getParameterAuthFileType(String filepath,String devID){		
		// Classifies a caller-supplied path. With device id ABC: "/sdcard/authfile.db" gives 3,
		// "/sdcard/x.db" gives 4, "/sdcard/ABC_cp.txt" gives 1 because '_' sits exactly three
		// characters before the last '.', "/sdcard/ABC.txt" gives 2, and a name for another device
		// gives 4.
		int inttype = 3; //db
		Log.e("auth.jar", "devID:"+devID);

		int endIndex = filepath.lastIndexOf(".");
		int startIndex = filepath.lastIndexOf("/");

		//DB
		if(filepath.substring(endIndex, filepath.length()).equals(".db")){
			String filename = filepath.substring(startIndex+1, endIndex);
			if(filename.equals("authfile")){
				inttype = 3;
				//outro db
			}else{
				inttype = 4;
			}		
		}else{
			int startIndex2 = 0;
			try {
				startIndex2 = filepath.lastIndexOf("_");
			} catch (Exception e) {
			}
			//CP/ZJ
			if(startIndex2 > 0 && ((endIndex - startIndex2) == 3)){
				String devidTXT = filepath.substring(startIndex+1, startIndex2);
				Log.e("auth.jar", "-3.deviceidTXT:"+devidTXT);
				if(devidTXT.equals(devID)){
					inttype = 1;
					//erro
				}else{
					inttype = 4;
				}
				//TXT
			}else{
				String devidTXT = filepath.substring(startIndex+1, endIndex);
				Log.e("auth.jar", "-else.deviceidTXT:"+devidTXT);
				if(devidTXT.equals(devID)){
					inttype = 2;
					//erro
				}else{
					inttype = 4;

				}
			}

		}
		return inttype;
	}

	/**
	 * Retorna o caminho do arquivo de autorização correspondente a string com base no código de tipo de arquivo
	 * @param typeint
	 * @param projectType
	 * @param devID
	 * @return
	 */
	private String getRootDirectlyAuthFileFromTypeInt(int typeint,String projectType,String devID){
		// Reverses getAuthFileTypeFromRootDirectly; type 4 or any unknown code gives an empty
		// path, which createDalbeliaLSCByAuthFile rejects with -10012.
		String str = "";
		switch (typeint) {
		case 1:
			str = getOriginalAuthActivationFilePathStringByProjectType(projectType,devID);
			break;
		case 2:
			str = Environment.getExternalStorageDirectory().toString() + "/"+devID+".txt";
			break;
		case 3:
			str = Environment.getExternalStorageDirectory().toString() + "/authfile.db";
			break;
		default:
			break;
		}
		return str;
	}

	/**
	 * Atividades [tipo] Obter o nome do arquivo a partir de caminho
	 * @param authFileStr
	 * @return
	 */
	private String getTypeByAuthFilePathString(String authFileStr){
		// Takes the text between the last '_' and the last '.'; with no '_' the substring starts
		// at index 0, and any exception leaves the empty string. "cp" becomes "10" and "zj"
		// becomes "11", while other suffixes are returned as is.
		String authTypeStr = "";
		try {
			int endIndexCP = authFileStr.lastIndexOf(".");
			int startIndexCP = authFileStr.lastIndexOf("_");
			authTypeStr = authFileStr.substring(startIndexCP+1, endIndexCP);
		} catch (Exception e) {
		}
		//10.cp
		//11.zj

		if (authTypeStr!=null && !authTypeStr.equals("") && authTypeStr.equals("cp")) {
			authTypeStr = "10";
		}
		if (authTypeStr!=null && !authTypeStr.equals("") && authTypeStr.equals("zj")) {
			authTypeStr = "11";
		}

		return authTypeStr;
	}

	/**
	 * Obter o caminho do arquivo de autorização originais através Aplicações
	 * @param projectType
	 * @return
	 */
	public String getOriginalAuthFilePathByProjectType(String projectType) {
		// Types "10", "11" and "12" map to separate files under the dalbelia directory; null,
		// empty, "null" and every other type share one fallback path.
		String oldFilePath = "";

		if (projectType == null || projectType.equals("") || projectType.equals("null")) {
			oldFilePath =  Environment.getExternalStorageDirectory().toString()
					+ "/" + "we/fdfsf/gdgdg" + "/ww.lsc";
		} else {
			//plate
			if (projectType.equals("10")) {
				oldFilePath = Environment.getExternalStorageDirectory().toString() + "/dalbelia/plateid.lsc";
				//idcard
			} else if (projectType.equals("11")) {
				oldFilePath = Environment.getExternalStorageDirectory().toString() + "/dalbelia/idcard.lsc";
				//namecard
			} else if (projectType.equals("12")) {
				oldFilePath = Environment.getExternalStorageDirectory().toString() + "/dalbelia/namecard.lsc";
				//patramtype
			} else {
				oldFilePath = Environment.getExternalStorageDirectory().toString()
						+ "/" + "we/fdfsf/gdgdg" + "/ww.lsc";
			}
		}
		return oldFilePath;
	}

	/**
	 * Criar arquivo de autorização por wt.lsc
	 * @param projectType
	 * @param sno
	 */
	public int getDalbeliaAuth(String projectType, String sno,String filePath,
			String mno, String devID, String androidID, String smsno) {				
		// Same as the full overload with an empty patramID.
		return getDalbeliaAuth(projectType, sno, filePath,
				mno, devID, androidID, smsno,"");
	}

	/**
	 * Verifica a autorização e, se necessário, cria wt.lsc
	 * @param projectType
	 * @param sno
	 * @param filePath
	 * @param mno
	 * @param devID
	 * @param androidID
	 * @param smsno
	 * @param patramID
	 * @return
	 */
	public int getDalbeliaAuth(String projectType, String sno,String filePath,
			String mno, String devID, String androidID, String smsno,String patramID) {		
		//verificacao chave
		CDKey key = new CDKey();

		// isRead records whether an existing license verified; isExecuteTask whether a new one
		// must be created. The result stays -10014 only if creation is needed and its task fails.
		int result = -10014;			
		boolean isRead = false; //flag
		boolean isExecuteTask = false; //flag

		String oldFilePath = getOriginalAuthFilePathByProjectType(projectType);
		String lscPath = Environment.getExternalStorageDirectory().toString()+ "/" + "AndroidWT" + "/wt.lsc";

		if ( !new File(oldFilePath).exists() && !new File(lscPath).exists() && new File(lscPath).exists()) {
			result = -1;
			isExecuteTask = true;
		}else{
			// A legacy file takes precedence: its decoded record holds the serial at index 1 and
			// the activation code at index 2, and only the key check is applied, with no type,
			// date or count check. A read failure leaves empty fields so the check fails.
			if(new File(oldFilePath).exists()){
				String[] record = {"","",""};
				try {					
					record = readOriginalAuthFileContent(oldFilePath);
				} catch (Exception e) {
				}

				isRead = key.checkjhm(record[2], mno,
						record[1]);
				isExecuteTask = false;
			}else if (!new File(lscPath).exists() && new File(lscPath).exists()) {
				isExecuteTask = true;
			}else {
				//获取wt.lsc文件并且验证
				System.out.println("授权开始");
				// Without a legacy file the stored license must both pass the key check and get 0
				// from accordTypeDateNumber to count as valid.
				DalbeliaLSCXMLInformation info = DalbeliaLSCOperateTools.ReadAuthFile();
				System.out.println("读取数据结束");
				if (info!=null) {
					isRead = key.checkjhm(info.anoString, mno, info.snoString);
					if (isRead) {
						int result_type = DalbeliaAuthOperateTools.accordTypeDateNumber(
								projectType, info.typeStrings,
								info.duedateStrings, info.sumStrings);

						if(result_type == 0){
							isRead = true;
							isExecuteTask = false;
						}else{
							isRead = false;
							isExecuteTask = false;
						}
					}else{
						isExecuteTask = false;
					}

				}else{
					isExecuteTask = false;
				}
			}

			// Any failed verification forces creation, with -1 as the result until creation
			// replaces it.
			if(!isRead){
				result = -1;
				isExecuteTask = true;
			}else{
				result = 0;
			}
		}

		if(isExecuteTask){
			//引入序列号，则使用序列号来创建
			if (sno!=null && !sno.equals("") && !sno.equals("null")) {
				//异步执行创建
				String[] att = {projectType,sno,mno,androidID,devID,smsno,patramID};

				try {
					result = -10014;
					// get() blocks the caller until the background work and its network call
					// finish, so this method is synchronous despite the task. On interruption or
					// an execution error the result stays -10014.
					snTask.execute(att);
					result = (Integer) snTask.get();
				} catch (InterruptedException e) {
				} catch (ExecutionException e) {
				}				
			}else {
				if(filePath!=null && !filePath.equals("") && !filePath.equals("null") && !filePath.equals(" ")){
					//获取使用的是哪种文件--1-old 2-txt 3-db
					int type_int_auth_file = getParameterAuthFileType(filePath,
							(devID==null || devID.equals("") || devID.equals("null")) ? androidID : devID);
					Log.e("auth.jar", "type_int:"+type_int_auth_file);
					//从该文件读取信息进行创建
					result = createDalbeliaLSCByAuthFile(projectType,type_int_auth_file,filePath, mno, androidID, devID, smsno);
				}else{
					//优先使用devID，否则使用androidID
					String deviDString = "";
					if (devID == null || devID.equals("") || devID.equals("null")) {
						deviDString = androidID;
					} else {
						deviDString = devID;
					}

					//获取文件类型
					int typeCode_base = getAuthFileTypeFromRootDirectly(projectType,deviDString);
					String filepath_base = getRootDirectlyAuthFileFromTypeInt(typeCode_base,projectType,deviDString);

					//用于获取文件内容
					result = createDalbeliaLSCByAuthFile(projectType, typeCode_base, filepath_base, mno, androidID, devID, smsno);
				}
			}			
		}

		return result;
	}

	/**
	 * Método de read file.（我们原先生成的权限文件）
	 * @param authFilePath
	 * @return
	 * @throws IOException
	 */
	public String[] readOriginalAuthFileContent(String authFilePath) throws IOException{
		Common com = new Common();
		String filecontent = "";

		// Lines are concatenated without separators before decoding. Any IOException, including a
		// missing file, propagates to the caller.
		FileReader fr = new FileReader(authFilePath); //创建FileReader对象，用来读取字符流
		BufferedReader br = new BufferedReader(fr);

		String line = br.readLine(); //读取一行数据
		while (line!= null) {
			filecontent += line; //对一些数据进行处理
			line = br.readLine();
		}
		br.close();
		fr.close();

		// Decodes with the same fixed key used for serial activation and splits on commas; callers
		// read indices 1 and 2, so a shorter result makes them fail.
		String resultpassstr = com.getSrcPassword(filecontent,"wtversion5_5");
		String resultpass[] = resultpassstr.split(",");	
		return resultpass;
	}

}
