/*
 * Read-only model nesting one code string under a code object, so the value is reached as
 * getCode().getCode(); getCode() is null when the object is absent.
 */
package com.jalvera.heifengli.module.settting;

/**
 * Answer to a matching verification code check: the code record sits under "code". A mismatch
 * answer has no such object and is read as SMSResVerCodeB2 instead.
 */
public class SMSResVerCodeB {
    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
