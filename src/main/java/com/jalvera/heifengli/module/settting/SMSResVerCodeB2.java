/*
 * Carries one message string, readable only through getMsg().
 */
package com.jalvera.heifengli.module.settting;

/**
 * Answer to a failed verification code check; msg is the text shown to the user.
 */
public class SMSResVerCodeB2 {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
