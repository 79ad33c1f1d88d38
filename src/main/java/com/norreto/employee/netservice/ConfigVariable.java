/*
 * Holds the request parameter names, header name, fixed values and server addresses that the
 * network layer shares, all as static constants. Every field is a compile-time constant except
 * BASE_URL, which copies DataCenter's base URL once, when this class is initialized.
 */
package com.norreto.employee.netservice;

public class ConfigVariable {
    public static final String REQ_TOKEN = "req_token";
    public static final String REQ_NO = "req_no";
    public static final String SAAS = "saas";

    public static final String APP_TYPE = "willsstaff";

    /**
     * Debug
     */
    public static final String DEBUG_URL = "http://debug.example:8989/mbapp/";
    public static final String DEBUG_RELEASE_URL = "http://release.example";

    /**
     * Release
     */
    public static final String RELEASE_URL = "http://release.example";

    public static final String LOCAL_URL = "http://192.168.3.66:8081/guigongInterface-employee/";
    public static final String H5BaseUrl="http://192.168.3.160:8080/";
    public static final String IMGIE_URL = "http://img.example/";


    public static final String STRACKER_URL = "https://tracker.example/";
    public static final int STRACKER_SITEID = 3;

    public static final String SIGN = "sign";
    public static final String SIGN_TYPE = "sign_type";
    public static final String VALUE = "1";
    public static final String REQ_TIME = "req_time";
    public static final String HEADER = "tag_sign";
    public static final String FROM_TYPE = "from_type";
    public static final String INFO = "info";
    public static final String TOKEN = "token";

    /**
     * Read only once, at class initialization. setBaseUrl must run before this class is first
     * initialized, or BASE_URL stays null, and later setBaseUrl calls never change it.
     */
    public static final String BASE_URL = DataCenter.getInstance().getBaseUrl();
}
