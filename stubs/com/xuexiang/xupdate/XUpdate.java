// Stand-in for XUpdate (com.xuexiang.xupdate): global update settings and the entry to an update check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    boolean debug;
    boolean wifiOnly = true;
    boolean get = true;
    boolean autoMode;
    final Map<String, Object> params = new LinkedHashMap<>();
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;
    Application application;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager newBuild(Context context) {
        return new UpdateManager(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    void fail(int code, String message) {
        if (debug) {
            android.util.Log.d("XUpdate", code + " " + message);
        }
        if (failureListener != null) {
            failureListener.onFailure(new UpdateError(code, message));
        }
    }
}
