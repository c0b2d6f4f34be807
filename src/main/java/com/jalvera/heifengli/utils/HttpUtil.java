/*
 * Every method builds a request on the shared OkHttpUtils singleton and passes the callback to
 * execute. Whatever client was installed with OkHttpUtils.initClient therefore serves them all.
 */
package com.jalvera.heifengli.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * describe:网络请求
 * Requests run asynchronously and their callbacks run on the main thread. Bodies go out as given
 * (JSON), a token goes in the "token" header, and calls tagged with a Context can be cancelled
 * together: a cancelled call gives no callback.
 */
public class HttpUtil {

    public static void getRequestString(String url, StringCallback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    public static void getRequestString(Context tag, String url, StringCallback callback) {
        OkHttpUtils.get().url(url).tag(tag).build().execute(callback);
    }

    /**
     * This sends the same request as the (Context, String) form; only the argument order differs.
     */
    public static void getRequestString(String url, Context tag, StringCallback callback) {
        getRequestString(tag, url, callback);
    }

    /**
     * The overload is chosen by argument types: here two Strings come first, the token and then
     * the url.
     */
    public static void getRequestString(String token, String url, StringCallback callback) {
        OkHttpUtils.get().url(url).addHeader("token", token).build().execute(callback);
    }

    public static void postRequestString(String url, String json, StringCallback callback) {
        OkHttpUtils.post().url(url).content(json).build().execute(callback);
    }

    /**
     * Here the url comes first and the token second, the reverse of the GET overload that takes a
     * token.
     */
    public static void postRequestString(String url, String token, String body, StringCallback callback) {
        OkHttpUtils.post().url(url).addHeader("token", token).content(body).build().execute(callback);
    }

    public static void putRequestString(String url, String json, StringCallback callback) {
        OkHttpUtils.put().url(url).content(json).build().execute(callback);
    }

    /**
     * The FileCallBack decides where the body is written; this method only issues the GET.
     */
    public static void downloadFile(String url, FileCallBack callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * This cancels only requests issued with this same tag. Requests from the untagged overloads
     * cannot be reached this way.
     */
    public static void cancelRequest(Context tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
