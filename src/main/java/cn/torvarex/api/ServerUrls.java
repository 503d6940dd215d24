/*
 * Holds the server addresses as public static strings, filled once when the class first loads. A
 * static block sets defaults, replaces three of them, and then rebuilds all seven from one prefix
 * if a system property is given.
 */
package cn.torvarex.api;

public class ServerUrls {
	static public String apiBaseUrl;
	static public String baseUrl;
	static public String touServerUrl;
	static public String imageBaseUrl;
	static public String emailTaskUrl;
	static public String touIndexUrl;
	static public String rankDetailUrl;
	
	static {
		// Of these defaults, only imageBaseUrl, touServerUrl, emailTaskUrl and rankDetailUrl
		// survive when no property is set.
		apiBaseUrl = "http://203.0.113.5:8080/packetMaster/api/v1/";
		baseUrl = "http://203.0.113.5:8080/packetMaster/";
		imageBaseUrl = "http://api.example:8080/images/";
		touServerUrl = "http://203.0.113.5:8092/";
		emailTaskUrl = "http://203.0.113.5:8080/emailtask/";
		touIndexUrl = "http://203.0.113.5:8092/tou/index.php";
		rankDetailUrl = "http://web.example/tou/rankDetail.php?id=16";
		
		// These override the values set above
		apiBaseUrl = "https://api.example:8080/packetMaster/api/v1/";
		baseUrl = "http://web.example/";
		touIndexUrl = "http://web.example/tou/index.php";

		// 设置 kopak.server（如 http://127.0.0.1:8080/）时，所有地址指向这台服务器
		String server = System.getProperty("kopak.server");
		// The property is read only at class load, so setting it later changes nothing. Its value
		// is joined to each path as it is, so it needs a trailing slash.
		if (server != null) {
			apiBaseUrl = server + "packetMaster/api/v1/";
			baseUrl = server;
			imageBaseUrl = server + "images/";
			touServerUrl = server;
			emailTaskUrl = server + "emailtask/";
			touIndexUrl = server + "tou/index.php";
			rankDetailUrl = server + "tou/rankDetail.php?id=16";
		}
	}
}
