/*
 * Adapts XUpdate's IUpdateHttpService to HttpUtil. Each XUpdate callback is wrapped in an
 * okhttputils callback that forwards the error or the response text or file, and the request id is
 * ignored.
 */
package com.jalvera.heifengli.utils;

import android.net.Uri;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * XUpdate's network: the version check and the apk download go through HttpUtil. GET params go
 * in the query string, POST params as a JSON body.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // buildUpon keeps any query already in url, and appendQueryParameter encodes each value,
        // so params {versionCode=12} add versionCode=12 after a ? or an &.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // params must not be null; an empty map sends url unchanged. A null value becomes the text
        // "null" through String.valueOf.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        HttpUtil.getRequestString(builder.build().toString(), toStringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final Callback callBack) {
        // Gson writes the map as one JSON object, e.g. {"versionCode":12}; by Gson's default,
        // entries with null values are left out.
        HttpUtil.postRequestString(url, new Gson().toJson(params), toStringCallback(callBack));
    }

    /**
     * Progress is reported once, when the whole file has arrived.
     */
    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // onStart fires before the request is queued, so XUpdate sees the start even when the
        // download fails at once.
        callback.onStart();
        HttpUtil.downloadFile(url, new FileCallBack(path, fileName) {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                callback.onError(e);
            }

            @Override
            public void onResponse(File response, int id) {
                // 1 is the fraction done and the file's byte length is the total.
                callback.onProgress(1, response.length());
                callback.onSuccess(response);
            }
        });
    }

    private static StringCallback toStringCallback(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(response);
            }
        };
    }
}
