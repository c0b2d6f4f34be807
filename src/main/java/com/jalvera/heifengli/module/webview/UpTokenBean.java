/*
 * Holds the upload token read from the token answer; nothing in this class sets it.
 */
package com.jalvera.heifengli.module.webview;

/**
 * Answer of the upload token request; uptoken authorises one Qiniu upload.
 */
public class UpTokenBean {
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }
}
