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
		apiBaseUrl = "http://203.0.113.5:8080/packetMaster/api/v1/";
		baseUrl = "http://203.0.113.5:8080/packetMaster/";
		imageBaseUrl = "http://api.example:8080/images/";
		touServerUrl = "http://203.0.113.5:8092/";
		emailTaskUrl = "http://203.0.113.5:8080/emailtask/";
		touIndexUrl = "http://203.0.113.5:8092/tou/index.php";
		rankDetailUrl = "http://web.example/tou/rankDetail.php?id=16 ";
		
		// These override the values set above
		apiBaseUrl = "http://api.example:8080/packetMaster/api/v1/";
		baseUrl = "http://web.example/";
		touIndexUrl = "http://web.example/tou/index.php";
	}
}
