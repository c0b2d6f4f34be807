/*
 * URL-decodes and URL-encodes strings as UTF-8 through java.net, giving null or an empty string if
 * the charset lookup fails.
 */
package com.jalvera.heifengli.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 编码
 */
public class CodeUTF8String {

    //解码
    public static String transcodingUtf8(String encoded) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(encoded, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    //编码
    public static String getUTF8XMLString(String text) {
        // 按UTF-8进行URL编码
        StringBuffer sb = new StringBuffer();
        sb.append(text);
        String encoded = "";
        try {
            // Spaces encode as '+'; rebuilding the String with the default charset keeps the text
            // only when that default is UTF-8.
            encoded = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + encoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
