package com.jalvera.heifengli.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 编码
 */
public class CodeUTF8String {

    //解码
    public static String transcodingUtf8(String sanTransPermissionUrl) {
        String strTransUTF8 = null;
        try {
            // Returns null only if UTF-8 is unsupported. "+" decodes to a space, and malformed "%"
            // sequences throw.
            strTransUTF8 = URLDecoder.decode(sanTransPermissionUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strTransUTF8;
    }

    //编码
    public static String getUTF8XMLString(String xml) {
        // 按UTF-8进行URL编码
        StringBuffer sb = new StringBuffer();
        sb.append(xml);
        String xmString = "";
        try {
            // URLEncoder turns spaces into "+", not "%20".
            xmString = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + xmString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmString;
    }

}
