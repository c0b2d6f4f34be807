// Stand-in for okhttputils (com.zhy.http.okhttp): holds the OkHttp 3 client, builds requests and cancels them by tag.
package com.zhy.http.okhttp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@link #get()}, {@link #post()} and {@link #put()} start a request; every call
 * goes through the one client set by {@link #initClient(OkHttpClient)} (a plain client if none).
 */
public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private OkHttpClient client;
    /** Calls sent and not yet answered on the main thread. */
    final List<RequestCall> calls = new CopyOnWriteArrayList<>();

    private OkHttpUtils() {
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (INSTANCE) {
            INSTANCE.client = client;
        }
        return INSTANCE;
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder("GET");
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder("POST");
    }

    public static OkHttpRequestBuilder put() {
        return new OkHttpRequestBuilder("PUT");
    }

    /** Cancels every unanswered call with this tag; a cancelled call gets no callback. */
    public void cancelTag(Object tag) {
        for (RequestCall call : calls) {
            if (tag != null && tag.equals(call.getTag())) {
                call.cancel();
            }
        }
    }
}
