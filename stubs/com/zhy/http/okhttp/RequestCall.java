// Stand-in for okhttputils' RequestCall (com.zhy.http.okhttp): sends one request asynchronously and answers on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private Call call;

    RequestCall(Request request) {
        this.request = request;
    }

    Object getTag() {
        return request.tag();
    }

    void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Runs the request on OkHttp's threads. The body is read there by the callback's
     * parseNetworkResponse; onResponse or onError then runs on the main thread, unless the call
     * was cancelled before. A status outside 2xx is an error.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        utils.calls.add(this);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(() -> callback.onError(c, null, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code: " + response.code());
                        deliver(() -> callback.onError(c, response, e, 0));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, 0);
                    deliver(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    deliver(() -> callback.onError(c, response, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OkHttpUtils.getInstance().calls.remove(this);
            if (!call.isCanceled()) {
                answer.run();
            }
        });
    }
}
