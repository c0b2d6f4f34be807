// Stand-in for okhttputils' Callback (com.zhy.http.okhttp.callback): the answer to one request.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unlike okhttputils' Callback, has no onBefore, onAfter or inProgress hooks.
 */
public abstract class Callback<T> {

    /** Turns a successful response into the answer; runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread; response is null when no answer came. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    /** Runs on the main thread. */
    public abstract void onResponse(T response, int id);
}
