package com.example.modulequanminfu.constant;

public class Constant {

    /** The app's WeChat app id: a placeholder that the integrating app replaces with its own. */
    public static final String WeiXinAPPID = "wx0000000000000000";

    /** true: the module requests the order itself; false: the caller passes a ready appPayRequest. */
    public static boolean isSelfRequest = false;

    /** The order gateway's URL, a setting. */
    public static String ORDER_URL = "http://127.0.0.1:8099/order";
}
