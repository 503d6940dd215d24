/*
 * Holds the base URLs the app builds requests from, set once by the static block when the class
 * loads, where a kopak.server system property overrides all four.
 */
package cn.torvarex.api;

/**
 * Store all api url
 */

public class ApiConstants {

    /**
     * Not final, so other code can still reassign these after the static block has run.
     */
    public static String BaseApiUrl;
    public static String BaseAppUrl;

    public static String BaseImageUrl;
    public static String BaseCreaditEmailUrl;
    public static final String HTTP_VERSION = "1.1";

    public static final int AppMode = 1;
    static {
        BaseApiUrl = "http://203.0.113.5:8080/packetMaster/api/v1/";
        BaseAppUrl = "http://203.0.113.5:8080/packetMaster/";
        BaseImageUrl = "http://api-host.example:8080/images/";
        BaseCreaditEmailUrl = "http://203.0.113.5:8080/emailtask/";
        // These replace the API and app URLs assigned just above, so they are the defaults when
        // kopak.server is unset.
        BaseApiUrl = "https://api-host.example:8080/packetMaster/api/v1/";
        BaseAppUrl = "http://203.0.113.218:6501";

        // 设置 kopak.server（如 http://127.0.0.1:8080/）时，所有地址指向这台服务器
        String server = System.getProperty("kopak.server");
        if (server != null) {
            // The property is joined with no separator, so it must end in a slash.
            BaseApiUrl = server + "packetMaster/api/v1/";
            BaseAppUrl = server;
            BaseImageUrl = server + "images/";
            BaseCreaditEmailUrl = server + "emailtask/";
        }
    }
  
}
