// Stand-in for okhttputils' request builders (com.zhy.http.okhttp): url, tag, headers and a JSON body for one request.
package com.zhy.http.okhttp;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String method;
    private final Request.Builder builder = new Request.Builder();
    private String content = "";

    OkHttpRequestBuilder(String method) {
        this.method = method;
    }

    public OkHttpRequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public OkHttpRequestBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** The body of a POST or PUT, sent as given with the JSON media type. */
    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        if ("GET".equals(method)) {
            builder.get();
        } else {
            builder.method(method, RequestBody.create(JSON, content));
        }
        return new RequestCall(builder.build());
    }
}
