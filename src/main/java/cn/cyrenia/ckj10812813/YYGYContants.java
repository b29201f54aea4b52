/*
 * Static request settings: the server base address and the product service path segment.
 */
package cn.cyrenia.ckj10812813;

public class YYGYContants {
    // 服务地址，测试与启动时指向替身服务
    public static String SERVER_URL = "http://127.0.0.1:8090/";
    public static final String DYN_SUBURL_PRODUCT = "dynProduct";
}
