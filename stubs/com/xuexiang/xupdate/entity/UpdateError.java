// Stand-in for XUpdate (com.xuexiang.xupdate): why an update check failed; toString() is the readable reason.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_NET_REQUEST = 2002;
    public static final int CHECK_PARSE = 2003;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_IGNORED_VERSION = 2005;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return getMessage() + " (" + code + ")";
    }
}
